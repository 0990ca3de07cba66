package mobi.renlebex.messenger.model;

import java.io.Serializable;

/**
 * A class of parameters common for all responses sent from Blackhole server.
 */
public abstract class CommonResponseParams implements Serializable {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = -3521289658049934810L;
	/**
	 * Status of the processing of the request
	 */
	private RequestStatus requestStatus;
	
	/**
	 * @return the requestStatus
	 */
	public RequestStatus getRequestStatus() {
		return requestStatus;
	}
	
	/**
	 * @param requestStatus the requestStatus to set
	 */
	public void setRequestStatus(RequestStatus requestStatus) {
		this.requestStatus = requestStatus;
	}
}
