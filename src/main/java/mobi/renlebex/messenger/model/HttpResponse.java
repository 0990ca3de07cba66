package mobi.renlebex.messenger.model;

/**
 * A class representing a response sent from Blackhole server.
 */
public class HttpResponse extends CommonResponseParams {

	/**
	 * Auto generated serialVersionUID to be used for Serializable
	 */
	private static final long serialVersionUID = -8436629317417885491L;
}
