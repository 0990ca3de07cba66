package mobi.renlebex.messenger.model;

import java.util.Map;
import java.util.TreeMap;

/**
 * A class representing a body of the update message request.
 */
public class UpdateMessageRequest extends CommonRestParams {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = 4900882437773300827L;
	/**
	 * A name of the user to mark the message as fetched
	 */
	private String forUserName;
	/**
	 * A name of the user who sent the message
	 */
	private String fromUserName;
	/**
	 * Message status on server.
	 */
	private int status;
	/**
	 * Transient, so it is left out of both Java serialization and Gson output.
	 */
	private transient Map<String, Object> signatureParameters;
	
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
	 * Status starts at 3 rather than the int default of 0. Callers that never call setStatus send
	 * 3.
	 */
	public UpdateMessageRequest() {
		status = 3;
	}

	/* (non-Javadoc)
	 * @see mobi.renlebex.messenger.model.CommonRestParams#getSignatureParameters()
	 */
	@Override
	public Map<String, Object> getSignatureParameters() {
		// A new map is built on every call. Key order is clientId, forUserName, fromUserName,
		// requestTimeStamp, status, with status boxed as an Integer.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("forUserName", forUserName);
		params.put("fromUserName", fromUserName);
		params.put("status", status);
		params.put("clientId", clientId);
		params.put("requestTimeStamp", requestTimeStamp);
		return params;
	}
}
