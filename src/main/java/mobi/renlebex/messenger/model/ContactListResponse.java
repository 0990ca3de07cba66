package mobi.renlebex.messenger.model;

import java.util.List;

/**
 * A class representing a response with the contact list sent from Blackhole server.
 */
public class ContactListResponse extends CommonResponseParams {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = 3102228744887297882L;
	/**
	 * Contacts of the user
	 */
	private List<Contact> contacts;
	
	/**
	 * @return the contacts
	 */
	public List<Contact> getContacts() {
		return contacts;
	}
	
	/**
	 * @param contacts the contacts to set
	 */
	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}
}
