package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;

/**
 * Gson TypeToken carrying the HttpResponse type, used to deserialize a text message send response.
 */
public class SendMessageResponseType extends TypeToken<HttpResponse> {
	public SendMessageResponseType(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}
	
	final MessageDetailFragment fragment;
}
