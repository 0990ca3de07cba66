/*
 * Opens one message row when it is clicked, handing the row's holder and message to the fragment
 * of the owning adapter. Type 2 messages go through the image load path; all other types are bound
 * directly.
 */
package unnamed;

import android.view.View;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.Message;

public class MessageClickListener implements View.OnClickListener {

	/**
	 * Message and holder are final and set at construction, so each click acts on the pair given
	 * when the listener was built.
	 */
	private final Message message;
	private final MessageViewHolder holder;

	public MessageClickListener(MessageListAdapter adapter, Message message, MessageViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// An image message is opened once its image has loaded; a text message at once.
		if (message.getType() == 2) {
			MessageDetailFragment.loadMessageImage(adapter.fragment, holder, message);
		} else {
			MessageDetailFragment.bindMessageView(adapter.fragment, holder, message);
		}
	}

	final MessageListAdapter adapter;
}
