package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;

/**
 * Gson TypeToken carrying the HttpResponse type, used to deserialize an unblock response.
 */
public class UnblockResponseType extends TypeToken<HttpResponse> {
	public UnblockResponseType(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	final MessageDetailFragment fragment;
}
