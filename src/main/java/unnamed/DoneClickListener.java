/*
 * Dismisses the group members dialog given at construction whenever the view it is set on is
 * clicked.
 */
package unnamed;

import android.view.View;

import mobi.renlebex.messenger.activity.group.GroupMembersDialogFragment;

public class DoneClickListener implements View.OnClickListener {

	public DoneClickListener(GroupMembersDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	final GroupMembersDialogFragment dialog;
}
