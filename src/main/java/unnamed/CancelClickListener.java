/*
 * Dialog button handler that cancels the dialog it is attached to, whichever button index it
 * receives.
 */
package unnamed;

import android.content.DialogInterface;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class CancelClickListener implements DialogInterface.OnClickListener {
	
	public CancelClickListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
	final MessageDetailFragment fragment;
}
