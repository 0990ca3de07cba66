/*
 * Completion handler for a block or unblock request on a contact. It closes the progress dialog,
 * then shows a failure or success toast built from the action word. On success it also sends a
 * local broadcast with a fixed block-contact action and, if asked at construction, finishes the
 * hosting activity.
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

public class ContactBlockCallback implements FutureCallback<HttpResponse> {
	
	/**
	 * Verb inserted into both toast texts; for example "block" gives "Failed to block contact.
	 * Please try later" or "Contact is blocked now".
	 */
	private final String action;
	private final ProgressDialog progressDialog;
	private final boolean finishOnSuccess;
	
	public ContactBlockCallback(MessageDetailFragment fromFragment, ProgressDialog progressDialog, String action, boolean finishOnSuccess) {
		this.fragment = fromFragment;
		this.progressDialog = progressDialog;
		this.action = action;
		this.finishOnSuccess = finishOnSuccess;
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		handleResponse(e, result);
	}
	
	public void handleResponse(Exception e, HttpResponse result) {
		progressDialog.cancel();

		// An exception, a missing body or a FAILED status all count as failure; any status other
		// than OK or FAILED shows nothing once the dialog is closed.
		if(e!=null || result ==null || result.getRequestStatus()==RequestStatus.FAILED) {
			Util.showToast(MessageDetailFragment.getOwnerContext(fragment),
					"Failed to " + action + " contact. Please try later");
		} else if(result.getRequestStatus()==RequestStatus.OK) {
			Util.showToast(MessageDetailFragment.getOwnerContext(fragment),
					"Contact is " + action +"ed now");
		     
			Intent intent = new Intent("com.blackholemessenger.block-contact");
		    LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
		    
		    // Finishing comes after the broadcast is sent, so the broadcast goes out even when the
		    // screen closes.
		    if(finishOnSuccess)
		    	fragment.getActivity().finish();
		}
	}

	final MessageDetailFragment fragment;
}
