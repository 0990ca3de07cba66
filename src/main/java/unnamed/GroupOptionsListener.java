/*
 * Handles the group options list: index 0 goes to startGroupMembers, index 1 goes to the same
 * startBlockConfirm used for contacts, and any other index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class GroupOptionsListener implements DialogInterface.OnClickListener {
	
	public GroupOptionsListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:
			MessageDetailFragment.startGroupMembers(fragment);
			return;
		case 1:
			MessageDetailFragment.startBlockConfirm(fragment);
			return;
		}
		
	}

	final MessageDetailFragment fragment;
}
