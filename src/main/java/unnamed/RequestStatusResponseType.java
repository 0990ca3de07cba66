package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;

/**
 * Gson TypeToken carrying the HttpResponse type, used to deserialize a message status update response.
 */
public class RequestStatusResponseType extends TypeToken<HttpResponse> {
	public RequestStatusResponseType(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}
	
	final MessageDetailFragment fragment;
}
