/*
 * Completes a member removal request. The progress dialog closes, then an OK response drops the
 * captured user name from the adapter's member collection and refreshes the list. Any failure
 * shows a toast and leaves the list unchanged.
 */
package unnamed;

import android.app.ProgressDialog;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.activity.group.GroupMembersDialogAdapter;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.util.Util;

/**
 * Handles the result of removing a member: on OK the member leaves the list.
 */
public class UpdateUserCallback implements FutureCallback<HttpResponse> {

	private final ProgressDialog progress;
	private final String userName;

	public UpdateUserCallback(GroupMembersDialogAdapter adapter, ProgressDialog progress, String userName) {
		this.adapter = adapter;
		this.progress = progress;
		this.userName = userName;
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		progress.dismiss();

		// Failure covers an exception, a null result or any status other than OK.
		if(e==null && result!=null && result.getRequestStatus()==RequestStatus.OK) {
			GroupMembersDialogAdapter.membersOf(adapter).remove(userName);
			adapter.notifyDataSetChanged();
		} else {
			Util.showToast(GroupMembersDialogAdapter.contextOf(adapter), "Failed to remove user. Please try later");
		}
	}

	final GroupMembersDialogAdapter adapter;
}
