/*
 * Confirms a contact block: pressing the dialog button asks the owning fragment to send its block
 * request, with the flag passed as true.
 */
package unnamed;

import android.content.DialogInterface;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class BlockConfirmClickListener implements DialogInterface.OnClickListener {
	
	public BlockConfirmClickListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MessageDetailFragment.sendBlockRequest(fragment, true);
		
	}

	final MessageDetailFragment fragment;
}
