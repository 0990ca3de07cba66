package unnamed;

import android.view.View;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class MenuClickListener implements View.OnClickListener {
	
	public MenuClickListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onClick(View v) {
		// Clicking this view opens the dialog for choosing a photo source.
		MessageDetailFragment.startPhotoSourceDialog(fragment);
	}

	final MessageDetailFragment fragment;
}
