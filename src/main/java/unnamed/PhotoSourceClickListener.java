/*
 * Handles the photo source dialog: index 0 goes to startPickPhoto and index 1 to startTakePhoto on
 * the fragment, and any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class PhotoSourceClickListener implements DialogInterface.OnClickListener {
	
	public PhotoSourceClickListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:
			MessageDetailFragment.startPickPhoto(fragment);
			return;
		case 1:
			MessageDetailFragment.startTakePhoto(fragment);
			return;
		}
		
	}

	final MessageDetailFragment fragment;
}
