/*
 * Gson TypeToken that captures the MessageResponse type so a message list response can be
 * deserialized into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.MessageResponse;

public class MessageResponseTypeToken extends TypeToken<MessageResponse> {
	public MessageResponseTypeToken(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}
	
	final MessageDetailFragment fragment;
}
