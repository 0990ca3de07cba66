package unnamed;

import android.content.DialogInterface;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class PositiveClickListener implements DialogInterface.OnClickListener {
	
	public PositiveClickListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Confirm handler: calls sendBlockRequest on the fragment with the flag set to true.
		MessageDetailFragment.sendBlockRequest(fragment, true);
		
	}

	final MessageDetailFragment fragment;
}
