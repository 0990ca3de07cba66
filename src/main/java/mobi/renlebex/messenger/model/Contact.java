package mobi.renlebex.messenger.model;

import java.util.Map;
import java.util.TreeMap;

/**
 * A class representing a contact of a user: another user or a group. It is also the body of the
 * contact list and block/unblock requests.
 */
public class Contact extends CommonRestParams {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = 2671521945691753783L;
	/**
	 * A name of the user who owns this contact
	 */
	private String userName;
	/**
	 * A name of the other user or group
	 */
	private String contactId;
	/**
	 * True if the contact is blocked by the user
	 */
	private boolean blocked;
	/**
	 * Contact type: 1 for a user, 2 for a group
	 */
	private int type;
	/**
	 * True if the user is the admin of this group contact
	 */
	private boolean groupAdmin;
	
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
	
	/**
	 * @return the contactId
	 */
	public String getContactId() {
		return contactId;
	}
	
	/**
	 * @param contactId the contactId to set
	 */
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	
	/**
	 * @return the blocked
	 */
	public boolean isBlocked() {
		return blocked;
	}
	
	/**
	 * @param blocked the blocked to set
	 */
	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}
	
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * @return the groupAdmin
	 */
	public boolean isGroupAdmin() {
		return groupAdmin;
	}
	
	/**
	 * @param groupAdmin the groupAdmin to set
	 */
	public void setGroupAdmin(boolean groupAdmin) {
		this.groupAdmin = groupAdmin;
	}

	/* (non-Javadoc)
	 * @see mobi.renlebex.messenger.model.CommonRestParams#getSignatureParameters()
	 */
	@Override
	public Map<String, Object> getSignatureParameters() {
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("userName", userName);
		params.put("contactId", contactId);
		params.put("blocked", blocked);
		params.put("clientId", clientId);
		params.put("requestTimeStamp", requestTimeStamp);
		
		return params;
	}
}
