/*
 * Completes the group member load. It closes the progress dialog, then either appends the returned
 * user names to the dialog's member collection and refreshes the dialog's adapter, or shows a
 * failure toast.
 */
package unnamed;

import android.app.ProgressDialog;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.activity.group.GroupMembersDialogFragment;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.model.UserResponse;
import mobi.renlebex.messenger.util.Util;

/**
 * Handles the loaded group: on OK its members fill the dialog's member set.
 */
public class LoadGroupCallback implements FutureCallback<UserResponse> {

	private final ProgressDialog progress;

	public LoadGroupCallback(GroupMembersDialogFragment dialog, ProgressDialog progress) {
		this.dialog = dialog;
		this.progress = progress;
	}

	@Override
	public void onCompleted(Exception e, UserResponse result) {
		// The progress dialog is dismissed first, so it closes on success and on failure alike.
		progress.dismiss();

		// Success needs no exception, a non-null result and an OK status. Any other outcome,
		// including a missing result, takes the toast branch.
		if(e==null && result!=null && result.getRequestStatus()==RequestStatus.OK) {
			GroupMembersDialogFragment.membersOf(dialog).addAll(result.getUserNames());
			GroupMembersDialogFragment.adapterOf(dialog).notifyDataSetChanged();
		} else {
			Util.showToast(GroupMembersDialogFragment.contextOf(dialog), "Failed to load group members. Please try later");
		}
	}

	final GroupMembersDialogFragment dialog;
}
