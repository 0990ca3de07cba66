package mobi.renlebex.messenger.model;

import java.util.List;

/**
 * A class representing a response with the members of a group sent from Blackhole server.
 */
public class UserResponse extends CommonResponseParams {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = -172237242060633201L;
	/**
	 * User names of the group members
	 */
	private List<String> userNames;
	
	/**
	 * @return the userNames
	 */
	public List<String> getUserNames() {
		return userNames;
	}
	
	/**
	 * @param userNames the userNames to set
	 */
	public void setUserNames(List<String> userNames) {
		this.userNames = userNames;
	}
}
