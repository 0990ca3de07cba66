/*
 * Click handler that asks the fragment to show its photo source dialog when the attached view is
 * tapped.
 */
package unnamed;

import android.view.View;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class PhotoClickListener implements View.OnClickListener {
	
	public PhotoClickListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onClick(View v) {
		MessageDetailFragment.startPhotoSourceDialog(fragment);
	}

	final MessageDetailFragment fragment;
}
