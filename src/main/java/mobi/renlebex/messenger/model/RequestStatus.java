package mobi.renlebex.messenger.model;

/**
 * Status of the processing of the request obtained from the Blackhole server
 */
public enum RequestStatus {
	/**
	 * Request processed successfully
	 */
	OK, 
	/**
	 * Error while processing the request for unknown reason
	 */
	FAILED,
	/**
	 * User already exists
	 */
	USER_ALREADY_EXISTS, 
	/**
	 * Email already exists
	 */
	EMAIL_ALREADY_EXISTS, 
	/**
	 * User is blocked
	 */
	USER_BLOCKED,
	/**
	 * User not found
	 */
	USER_NOT_FOUND,
	/**
	 * Can't add user because group is full, i.e. exceed group size limit
	 */
	GROUP_SIZE_LIMIT_EXCEEDED
}
