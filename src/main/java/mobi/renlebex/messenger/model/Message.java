package mobi.renlebex.messenger.model;

import java.util.Map;
import java.util.TreeMap;

/**
 * A class representing a message sent from/to Blackhole server.
 */
public class Message extends CommonRestParams {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = 1745156882032463843L;

	/**
	 * A name of the user whom the message is send to
	 */
	private String forUserName;
	/**
	 * A name of the user or group that the message came from
	 */
	private String fromUserName;
	/**
	 * Usually equal to fromUserName. In case of a group message this will
	 * contain sender's username, so we could keep grouping messages by forUserName
	 */
	private String actualSender;
	/**
	 * Unique identifier for the message
	 */
	private String messageId;
	/**
	 * Text string for the message
	 */
	private String message;
	/**
	 * Message type
	 */
	private int type = 1;
	/**
	 * Message status on server
	 */
	private int status = 1;
	/**
	 * In case of a message becoming a disappearing message, this value will indicate
	 * the time from message sending time to be disappeared.
	 */
	private int expireAfter;
	/**
	 * Indicates whether 'new' message push notification has been sent to the client
	 */
	private boolean pushSent;
	
	/**
	 * Timestamp when the message was sent from client
	 */
	private long messageTimeStamp;
	
	/**
	 * Indicates whether message is encrypted
	 */
	private boolean encrypted;
	
	/**
	 * File name of the file attachment for this message
	 */
	private String fileName;
	
	/**
	 * File content type of the file attachment for this message
	 */
	private String fileContentType;
	
	/**
	 * File URL of the file attachment for this message
	 */
	private String fileUrl;
	/*
	 * The transient fields below are not sent to the server
	 */
	/**
	 * Expiration time of the message.
	 */ 
	private transient Long expirationTime;
	/**
	 * This flag indicates when message opened first and could be expired
	 */
	private transient boolean opened;
	
	/**
	 * Newly added message indicator
	 */
	private transient boolean newlyAdded;
	
	/**
	 * This field is set to true when message should be removed
	 */
	private transient boolean markedForRemoval;
	
	/**
	 * Transient field to store the username extracted from the {@link #fromUserName} 
	 */
	private transient String onlyFromUserName;
	
	/**
	 * True if message was sent to a group, false otherwise
	 */
	private boolean forGroup;
	
	/**
	 * @return the forUserName
	 */
	public String getForUserName() {
		return forUserName;
	}

	/**
	 * @param forUserName the forUserName to set
	 */
	public void setForUserName(String forUserName) {
		this.forUserName = forUserName;
	}

	/**
	 * @return the fromUserName
	 */
	public String getFromUserName() {
		return fromUserName;
	}

	/**
	 * @param fromUserName the fromUserName to set
	 */
	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}
	/**
	 * Returns the part of fromUserName before the first '#'
	 * @return username of the sender
	 */
	public String getOnlyFromUserName() {
		// The result is stored in the transient field on every call. For example, "alice#team"
		// gives "alice", and a name without '#' is returned whole. Null stays null. For "#" or
		// "##", split returns an empty array, so the whole value is returned. "#x" gives an empty
		// string.
		onlyFromUserName = fromUserName;
		if (fromUserName != null && fromUserName.split("#").length > 0) {
			onlyFromUserName = fromUserName.split("#")[0];
		} 
		return onlyFromUserName;
	}

	/**
	 * @return the actualSender
	 */
	public String getActualSender() {
		return actualSender;
	}

	/**
	 * @param actualSender the actualSender to set
	 */
	public void setActualSender(String actualSender) {
		this.actualSender = actualSender;
	}

	/**
	 * @return the messageId
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * @param messageId the messageId to set
	 */
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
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
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the expireAfter
	 */
	public int getExpireAfter() {
		return expireAfter;
	}

	/**
	 * @param expireAfter the expireAfter to set
	 */
	public void setExpireAfter(int expireAfter) {
		this.expireAfter = expireAfter;
	}

	/**
	 * @return the pushSent
	 */
	public boolean isPushSent() {
		return pushSent;
	}

	/**
	 * @param pushSent the pushSent to set
	 */
	public void setPushSent(boolean pushSent) {
		this.pushSent = pushSent;
	}

	/**
	 * @return the messageTimeStamp
	 */
	public long getMessageTimeStamp() {
		return messageTimeStamp;
	}

	/**
	 * @param messageTimeStamp the messageTimeStamp to set
	 */
	public void setMessageTimeStamp(long messageTimeStamp) {
		this.messageTimeStamp = messageTimeStamp;
	}

	/**
	 * @return the encrypted
	 */
	public boolean isEncrypted() {
		return encrypted;
	}

	/**
	 * @param encrypted the encrypted to set
	 */
	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the fileContentType
	 */
	public String getFileContentType() {
		return fileContentType;
	}

	/**
	 * @param fileContentType the fileContentType to set
	 */
	public void setFileContentType(String fileContentType) {
		this.fileContentType = fileContentType;
	}

	/**
	 * @return the fileUrl
	 */
	public String getFileUrl() {
		return fileUrl;
	}

	/**
	 * @param fileUrl the fileUrl to set
	 */
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	/**
	 * @return the expirationTime
	 */
	public Long getExpirationTime() {
		// This field is transient, so Gson neither reads nor writes it. On a message parsed from a
		// push it is null until set.
		return expirationTime;
	}

	/**
	 * @param expirationTime the expirationTime to set
	 */
	public void setExpirationTime(Long expirationTime) {
		this.expirationTime = expirationTime;
	}

	/**
	 * @return the opened
	 */
	public boolean isOpened() {
		// Transient like expirationTime, so it is false after parsing with Gson.
		return opened;
	}

	/**
	 * @param opened the opened to set
	 */
	public void setOpened(boolean opened) {
		this.opened = opened;
	}

	/**
	 * @return the newlyAdded
	 */
	public boolean isNewlyAdded() {
		return newlyAdded;
	}

	/**
	 * @param newlyAdded the newlyAdded to set
	 */
	public void setNewlyAdded(boolean newlyAdded) {
		this.newlyAdded = newlyAdded;
	}

	/**
	 * @return the markedForRemoval
	 */
	public boolean isMarkedForRemoval() {
		return markedForRemoval;
	}

	/**
	 * @param markedForRemoval the markedForRemoval to set
	 */
	public void setMarkedForRemoval(boolean markedForRemoval) {
		this.markedForRemoval = markedForRemoval;
	}
	
	/**
	 * Unlike the transient flags above, forGroup is not transient, so Gson includes it when
	 * reading and writing JSON.
	 */
	public boolean isForGroup() {
		return forGroup;
	}

	public void setForGroup(boolean forGroup) {
		this.forGroup = forGroup;
	}

	/* (non-Javadoc)
	 * @see mobi.renlebex.messenger.model.CommonRestParams#getSignatureParameters()
	 */
	@Override
	public Map<String, Object> getSignatureParameters() {
		// Key order is actualSender, clientId, expireAfter, forUserName, fromUserName, message,
		// requestTimeStamp, type. Type and expireAfter are boxed Integers. MessageId, status, file
		// fields, encrypted, forGroup, messageTimeStamp and signature are not part of the signed
		// set.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("fromUserName", fromUserName);
		params.put("forUserName", forUserName);
		params.put("actualSender", actualSender);
		params.put("message", message);
		params.put("type", type);
		params.put("expireAfter", expireAfter);
		params.put("clientId", clientId);
		params.put("requestTimeStamp", requestTimeStamp);
		
		return params;
	}
	
	@Override
	public String toString() {
		// File content type, file URL, forGroup and the transient fields are not printed.
		return "Message [forUserName=" + forUserName + ", fromUserName="
				+ fromUserName + ", actualSender=" + actualSender
				+ ", messageId=" + messageId + ", message=" + message
				+ ", type=" + type + ", status=" + status + ", expireAfter="
				+ expireAfter + ", pushSent=" + pushSent
				+ ", messageTimeStamp=" + messageTimeStamp + ", encrypted="
				+ encrypted + ", fileName=" + fileName + ", clientId="
				+ clientId + ", requestTimeStamp=" + requestTimeStamp
				+ ", signature=" + signature + "]";
	}

	@Override
	public int hashCode() {
		// Hashes the fields that equals compares. The long timestamp is folded by XORing its high
		// and low 32 bits, as Long.hashCode does.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((forUserName == null) ? 0 : forUserName.hashCode());
		result = prime * result
				+ ((fromUserName == null) ? 0 : fromUserName.hashCode());
		result = prime * result
				+ ((messageId == null) ? 0 : messageId.hashCode());
		result = prime * result
				+ (int) (messageTimeStamp ^ (messageTimeStamp >>> 32));
		return result;
	}

	/**
	 * Identity is forUserName, fromUserName, messageId and messageTimeStamp only. Text, status,
	 * type and the transient flags are ignored, so a copy with a changed status still equals the
	 * original.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Message other = (Message) obj;
		if (forUserName == null) {
			if (other.forUserName != null)
				return false;
		} else if (!forUserName.equals(other.forUserName))
			return false;
		if (fromUserName == null) {
			if (other.fromUserName != null)
				return false;
		} else if (!fromUserName.equals(other.fromUserName))
			return false;
		if (messageId == null) {
			if (other.messageId != null)
				return false;
		} else if (!messageId.equals(other.messageId))
			return false;
		if (messageTimeStamp != other.messageTimeStamp)
			return false;
		return true;
	}
}
