package mobi.renlebex.messenger.model;

import java.util.Map;
import java.util.TreeMap;

/**
 * A class representing a body of the get messages request.
 */
public class GetMessagesRequest extends CommonRestParams {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = -3720958657989204912L;
	/**
	 * A name of the user who fetches the messages
	 */
	private String userName;
	/**
	 * A name of the user or group the messages came from
	 */
	private String fromUserName;
	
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

	/* (non-Javadoc)
	 * @see mobi.renlebex.messenger.model.CommonRestParams#getSignatureParameters()
	 */
	@Override
	public Map<String, Object> getSignatureParameters() {
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("userName", userName);
		params.put("fromUserName", fromUserName);
		params.put("clientId", clientId);
		params.put("requestTimeStamp", requestTimeStamp);
		
		return params;
	}
}
