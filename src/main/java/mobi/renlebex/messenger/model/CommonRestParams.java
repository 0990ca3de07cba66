package mobi.renlebex.messenger.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A class of parameters common for all requests sent to Blackhole server.
 */
public abstract class CommonRestParams implements Serializable {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = -7841754847958922853L;
	/**
	 * Unique identifier for client (mobile device)
	 */
	protected String clientId;
	/**
	 * Request timestamp
	 */
	protected String requestTimeStamp;
	/**
	 * Request signature
	 */
	protected String signature;

	/**
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * @param clientId the clientId to set
	 */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * @return the requestTimeStamp
	 */
	public String getRequestTimeStamp() {
		return requestTimeStamp;
	}

	/**
	 * @param requestTimeStamp the requestTimeStamp to set
	 */
	public void setRequestTimeStamp(String requestTimeStamp) {
		this.requestTimeStamp = requestTimeStamp;
	}

	/**
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * @param signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * Returns a map of the parameters used in signature calculation
	 * 
	 * @return a map of the parameters used in signature calculation
	 */
	public abstract Map<String, Object> getSignatureParameters();
	
	@Override
	public String toString() {
		// The signature is printed along with the other fields.
		return "RestParams [clientId=" + clientId + ", requestTimeStamp="
				+ requestTimeStamp + ", signature=" + signature + "]";
	}

	/**
	 * Uses the same three fields as equals, with multiplier 31. A null field contributes 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((clientId == null) ? 0 : clientId.hashCode());
		result = prime
				* result
				+ ((requestTimeStamp == null) ? 0 : requestTimeStamp.hashCode());
		result = prime * result
				+ ((signature == null) ? 0 : signature.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This is an exact class match, so instances of two different subclasses with identical
		// common fields are never equal. Subclass fields are not compared here.
		if (getClass() != obj.getClass())
			return false;
		CommonRestParams other = (CommonRestParams) obj;
		if (clientId == null) {
			if (other.clientId != null)
				return false;
		} else if (!clientId.equals(other.clientId))
			return false;
		if (requestTimeStamp == null) {
			if (other.requestTimeStamp != null)
				return false;
		} else if (!requestTimeStamp.equals(other.requestTimeStamp))
			return false;
		if (signature == null) {
			if (other.signature != null)
				return false;
		} else if (!signature.equals(other.signature))
			return false;
		return true;
	}
}
