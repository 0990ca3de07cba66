/*
 * Carries out the choice made in the group admin's options dialog by calling the matching static
 * helper on MessageDetailFragment, using the fragment passed in at construction.
 */
package unnamed;

import android.content.DialogInterface;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class AdminGroupOptionsListener implements DialogInterface.OnClickListener {

	public AdminGroupOptionsListener(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Items: Group Members, Add user, Delete Group, Cancel. Cancel does nothing.
		switch(which){
		// Each case returns right after its helper, so one choice never falls through into the
		// next action.
		case 0:
			MessageDetailFragment.startGroupMembers(fragment);
			return;
		case 1:
			MessageDetailFragment.startAddMemberSearch(fragment);
			return;
		case 2:
			MessageDetailFragment.startDeleteGroup(fragment);
			return;
		}

	}

	final MessageDetailFragment fragment;
}
