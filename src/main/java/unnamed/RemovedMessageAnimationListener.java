/*
 * Finishes the slide-out of an expired message row. When the animation ends, the message is
 * dropped from the fragment's message list and the adapter redraws, so the row disappears only
 * after its animation.
 */
package unnamed;

import android.view.animation.Animation;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.Message;

public class RemovedMessageAnimationListener implements Animation.AnimationListener {

	private final MessageViewHolder holder;
	private final Message message;

	public RemovedMessageAnimationListener(MessageListAdapter adapter, MessageViewHolder holder, Message message) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The expired message leaves the fragment's list once it has slid out.
		MessageDetailFragment.getMessages(adapter.fragment).remove(message);
		// Refreshes the rows so the list count falls with the removed message, which the expiry
		// test asserts.
		adapter.notifyDataSetChanged();
	}

	final MessageListAdapter adapter;
}
