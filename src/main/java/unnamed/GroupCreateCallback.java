package unnamed;

import android.app.ProgressDialog;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.activity.group.NewGroupDialogFragment;
import mobi.renlebex.messenger.activity.group.NewGroupDialogFragment.NewGroupDialogFragmentListener;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.util.Util;

/**
 * Handles the result of a group create request. On OK the activity hears of the new group and the
 * dialog closes; a taken name or a failure keeps the dialog open.
 */
public class GroupCreateCallback implements FutureCallback<HttpResponse> {

	private final ProgressDialog progress;

	public GroupCreateCallback(NewGroupDialogFragment dialog, ProgressDialog progress) {
		this.dialog = dialog;
		this.progress = progress;
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		progress.dismiss();

		if(e!=null || result==null || result.getRequestStatus()==RequestStatus.FAILED) {
			Util.showToast(NewGroupDialogFragment.contextOf(dialog), "Failed to create group. Please try later");
		} else if(result.getRequestStatus()==RequestStatus.USER_ALREADY_EXISTS) {
			Util.showToast(NewGroupDialogFragment.contextOf(dialog), "This name is already taken");
		} else if(result.getRequestStatus()==RequestStatus.OK) {
			Util.showToast(NewGroupDialogFragment.contextOf(dialog), "Group is created now");
			((NewGroupDialogFragmentListener) dialog.getActivity()).onFinishNewGroupDialog(1);
			dialog.dismiss();
		}
	}

	final NewGroupDialogFragment dialog;
}
