package mobi.renlebex.messenger.model;

import java.util.Map;
import java.util.TreeMap;

/**
 * A class representing a body of the request to add/remove user from a group.
 */
public class UpdateGroupMemberRequest extends CommonRestParams {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = 6011832118170439867L;
	/**
	 * Group name
	 */
	private String groupUserName;
	/**
	 * User name to be added/removed
	 */
	private String userToAddRemove;
	/**
	 * True if we should add the user, false if we should remove him
	 */
	private boolean add;
	
	/**
	 * @return the groupUserName
	 */
	public String getGroupUserName() {
		return groupUserName;
	}
	
	/**
	 * @param groupUserName the groupUserName to set
	 */
	public void setGroupUserName(String groupUserName) {
		this.groupUserName = groupUserName;
	}

	/**
	 * @return the userToAddRemove
	 */
	public String getUserToAddRemove() {
		return userToAddRemove;
	}
	
	/**
	 * @param userToAddRemove the userToAddRemove to set
	 */
	public void setUserToAddRemove(String userToAddRemove) {
		this.userToAddRemove = userToAddRemove;
	}

	/**
	 * @return the add
	 */
	public boolean isAdd() {
		return add;
	}

	/**
	 * @param add the add to set
	 */
	public void setAdd(boolean add) {
		// True adds the user and false removes them. Because a boolean defaults to false, a
		// request where this is never set asks for removal.
		this.add = add;
	}

	/* (non-Javadoc)
	 * @see mobi.renlebex.messenger.model.CommonRestParams#getSignatureParameters()
	 */
	@Override
	public Map<String, Object> getSignatureParameters() {
		// Add is stored as a Boolean, so the signed input differs between add and remove. Key
		// order is add, clientId, groupUserName, requestTimeStamp, userToAddRemove.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("groupUserName", groupUserName);
		params.put("userToAddRemove", userToAddRemove);
		params.put("add", add);
		params.put("clientId", clientId);
		params.put("requestTimeStamp", requestTimeStamp);
		
		return params;
	}

	/* (non-Javadoc)
	 * @see mobi.renlebex.messenger.model.CommonRestParams#toString()
	 */
	@Override
	public String toString() {
		// The add flag is not printed, so add and remove requests give the same text.
		return "UpdateGroupMemberRequest [groupUserName=" + groupUserName
				+ ", userToAddRemove=" + userToAddRemove + ", clientId="
				+ clientId + ", requestTimeStamp=" + requestTimeStamp
				+ ", signature=" + signature + "]";
	}
}
