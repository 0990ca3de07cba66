/*
 * Forwards every click, whatever view was clicked, to MessageDetailFragment.startSendTextMessage
 * for the fragment passed to the constructor.
 */
package unnamed;

import android.view.View;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class SendClickListener implements View.OnClickListener {
	
	public SendClickListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onClick(View v) {
		MessageDetailFragment.startSendTextMessage(fragment);
	}

	final MessageDetailFragment fragment;
}
