package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;

/**
 * Gson TypeToken carrying the HttpResponse type, used to deserialize a response body.
 */
public class GroupResponseType extends TypeToken<HttpResponse> {
	public GroupResponseType(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}
	
	final MessageDetailFragment fragment;
}
