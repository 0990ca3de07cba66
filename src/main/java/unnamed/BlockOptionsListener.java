package unnamed;

import android.content.DialogInterface;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

/**
 * Handles the block options list: choosing index 0 opens the block confirmation through the
 * fragment, while index 1 or any other index does nothing.
 */
public class BlockOptionsListener implements DialogInterface.OnClickListener {
	
	public BlockOptionsListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:
			MessageDetailFragment.startBlockConfirm(fragment);
			return;
		case 1 :break;
		}
		
	}

	final MessageDetailFragment fragment;
}
