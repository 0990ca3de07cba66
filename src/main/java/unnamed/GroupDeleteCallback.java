/*
 * Completion handler for a group delete request: it closes the progress dialog, then shows a
 * failure toast, or on OK shows a success toast, sends a local remove-contact broadcast and
 * finishes the hosting activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.util.Util;

public class GroupDeleteCallback implements FutureCallback<HttpResponse> {
	
	private final ProgressDialog progressDialog;
	
	public GroupDeleteCallback(MessageDetailFragment fromFragment, ProgressDialog progressDialog) {
		this.fragment = fromFragment;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		handleResponse(e, result);
	}
	
	public void handleResponse(Exception e, HttpResponse result) {
		progressDialog.cancel();

		// Unlike the contact block handler, every status other than OK ends in the same failure
		// toast, through this branch or the final else.
		if(e!=null || result ==null || result.getRequestStatus()==RequestStatus.FAILED) {
			Util.showToast(MessageDetailFragment.getOwnerContext(fragment),
					"Failed to delete group");
		} else if(result.getRequestStatus()==RequestStatus.OK) {
			Util.showToast(MessageDetailFragment.getOwnerContext(fragment),
					"Group is deleted now");
			
			Intent intent = new Intent("com.blackholemessenger.remove-contact");
		    LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
		    
		    // The activity always closes after a successful delete; there is no flag here to keep
		    // it open.
		    fragment.getActivity().finish();
		} else {
			Util.showToast(MessageDetailFragment.getOwnerContext(fragment),
					"Failed to delete group");
		}
	}
	
	final MessageDetailFragment fragment;
}
