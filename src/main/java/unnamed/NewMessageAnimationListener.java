/*
 * Watches a message row's slide-in animation and, when it ends, clears the message's newly-added
 * flag. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import mobi.renlebex.messenger.model.Message;

public class NewMessageAnimationListener implements Animation.AnimationListener {

	private final Message message;

	public NewMessageAnimationListener(MessageListAdapter adapter, Message message) {
		this.adapter = adapter;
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
		// The slide-in plays once: later binds show the row in place.
		message.setNewlyAdded(false);
	}

	final MessageListAdapter adapter;
}
