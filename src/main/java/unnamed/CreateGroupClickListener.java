/*
 * Forwards a click on whatever view this is attached to into NewGroupDialogFragment.submitGroup,
 * for the dialog given at construction.
 */
package unnamed;

import android.view.View;

import mobi.renlebex.messenger.activity.group.NewGroupDialogFragment;

public class CreateGroupClickListener implements View.OnClickListener {

	public CreateGroupClickListener(NewGroupDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NewGroupDialogFragment.submitGroup(dialog);
	}

	final NewGroupDialogFragment dialog;
}
