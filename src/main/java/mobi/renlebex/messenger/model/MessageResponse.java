package mobi.renlebex.messenger.model;

import java.util.List;

/**
 * A class representing a response with messages sent from Blackhole server.
 */
public class MessageResponse extends CommonResponseParams {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = -3026239342489546536L;
	/**
	 * Messages sent to the user
	 */
	private List<Message> messages;
	
	/**
	 * @return the messages
	 */
	public List<Message> getMessages() {
		return messages;
	}
	
	/**
	 * @param messages the messages to set
	 */
	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}
}
