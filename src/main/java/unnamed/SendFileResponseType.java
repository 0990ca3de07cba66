package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;

/**
 * Gson TypeToken carrying the HttpResponse type, used to deserialize a photo message send response.
 */
public class SendFileResponseType extends TypeToken<HttpResponse> {
	public SendFileResponseType(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	final MessageDetailFragment fragment;
}
