package mobi.renlebex.messenger.model;

import java.util.Map;
import java.util.TreeMap;

/**
 * A class representing a body of the group get request.
 */
public class GetGroupRequest extends CommonRestParams {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = 6011832118170439867L;
	/**
	 * Group name
	 */
	private String groupUserName;
	/**
	 * User name for which we will get group information
	 */
	private String userName;
	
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
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/* (non-Javadoc)
	 * @see mobi.renlebex.messenger.model.CommonRestParams#getSignatureParameters()
	 */
	@Override
	public Map<String, Object> getSignatureParameters() {
		// TreeMap orders keys by String order (clientId, groupUserName, requestTimeStamp,
		// userName), so iteration order does not depend on insertion order. The signature field
		// itself is not included. TreeMap accepts null values, so unset fields still appear as
		// keys.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("groupUserName", groupUserName);
		params.put("userName", userName);
		params.put("clientId", clientId);
		params.put("requestTimeStamp", requestTimeStamp);
		
		return params;
	}

	/* (non-Javadoc)
	 * @see mobi.renlebex.messenger.model.CommonRestParams#toString()
	 */
	@Override
	public String toString() {
		return "GetGroupRequest [groupUserName=" + groupUserName
				+ ", userName=" + userName + ", clientId=" + clientId
				+ ", requestTimeStamp=" + requestTimeStamp + ", signature="
				+ signature + "]";
	}
}
