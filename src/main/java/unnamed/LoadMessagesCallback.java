/*
 * Completion handler for fetching a conversation's messages. It cancels the progress dialog when
 * one was shown, appends fetched messages not already in the fragment's list, refreshes the list
 * adapter, and finally clears the fragment's loading flag.
 */
package unnamed;

import android.app.ProgressDialog;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.Message;
import mobi.renlebex.messenger.model.MessageResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.util.Util;

public class LoadMessagesCallback implements FutureCallback<MessageResponse> {
	
	private final boolean showProgress;
	private final ProgressDialog progressDialog;
	
	public LoadMessagesCallback(MessageDetailFragment fromFragment, boolean showProgress, ProgressDialog progressDialog) {
		this.fragment = fromFragment;
		this.showProgress = showProgress;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onCompleted(Exception e, MessageResponse result) {
		handleMessages(e, result);
	}
	
	public void handleMessages(Exception e, MessageResponse result) {
		// The dialog is only touched when showProgress was set at construction, so it is only read
		// when a progress dialog was meant to be shown.
		if(showProgress) progressDialog.cancel();

		if(e!=null || result ==null) {
			Util.showToast(fragment.getActivity(), "Failed to load messages");
		} else if(result.getRequestStatus()==RequestStatus.OK) {
			if(result.getMessages().size() > 0) {
				for(Message m : result.getMessages()) {
					// Duplicates are skipped through the list's contains, which relies on Message
					// equality; for example refetching three known messages plus one new one
					// appends only the new one.
					if(!MessageDetailFragment.getMessages(fragment).contains(m)) {
						MessageDetailFragment.getMessages(fragment).add(m);
					}
				}
				
				// The adapter is only notified when the response held at least one message.
				MessageDetailFragment.getMessageAdapter(fragment).notifyDataSetChanged();
			}
		} else if(result.getRequestStatus()==RequestStatus.FAILED) {
			Util.showToast(fragment.getActivity(),
					"Failed to load messages. Please try later.");
		}
		
		// Runs on every outcome, including errors and unknown statuses, so the loading flag never
		// stays set after a completed response.
		MessageDetailFragment.setMessagesLoading(fragment, false);
	}

	final MessageDetailFragment fragment;
}
