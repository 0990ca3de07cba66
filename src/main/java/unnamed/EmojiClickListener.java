/*
 * Click handler that asks the fragment to open its emoji picker when the attached view is tapped.
 */
package unnamed;

import android.view.View;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class EmojiClickListener implements View.OnClickListener {
	
	public EmojiClickListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onClick(View v) {
		MessageDetailFragment.startEmojiPicker(fragment);
	}

	final MessageDetailFragment fragment;
}
