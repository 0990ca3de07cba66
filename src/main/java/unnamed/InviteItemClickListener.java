package unnamed;

import android.content.DialogInterface;

import mobi.renlebex.messenger.activity.settings.InviteFriends;

public class InviteItemClickListener implements DialogInterface.OnClickListener {

	public InviteItemClickListener(InviteFriends invite) {
		this.invite = invite;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Items: Share via SMS, Share via other apps, Copy, Cancel. Cancel does nothing.
		switch(which){
		case 0:
			InviteFriends.requestSendSms(invite);
			return;
		case 1:
			InviteFriends.requestShareText(invite);
			return;
		case 2:
			InviteFriends.requestCopyUserName(invite);
			return;
		}

	}

	final InviteFriends invite;
}
