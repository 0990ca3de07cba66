package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;

/**
 * Gson TypeToken carrying the HttpResponse type, used to deserialize a block or unblock response.
 */
public class ContactBlockResponseType extends TypeToken<HttpResponse> {
	public ContactBlockResponseType(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}
	
	final MessageDetailFragment fragment;
}
