/*
 * Completion handler for sending a text message. It hides the fragment's progress, then reports a
 * network failure, a missing receiver, a block or success; on success it empties the input and
 * swaps the buttons. Finally it returns focus to the input and keeps the soft keyboard shown.
 */
package unnamed;

import android.view.WindowManager;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.util.Util;

public class SendMessageCallback implements FutureCallback<HttpResponse> {
	
	public SendMessageCallback(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		handleSendResult(e, result);
	}
	
	public void handleSendResult(Exception e, HttpResponse result) {
		fragment.showProgress(false);

		if(e!=null || result == null) {
			
			Toast.makeText(fragment.getActivity(), "Oops. Message sending failed. Please try later.", Toast.LENGTH_LONG).show();
			
		} else {
			
			// Statuses other than USER_NOT_FOUND, OK and USER_BLOCKED show no message.
			if(result.getRequestStatus() == RequestStatus.USER_NOT_FOUND) {
				Toast.makeText(fragment.getActivity(), "Message sending failed. Receiving user account not found.", Toast.LENGTH_LONG).show();
			} else if(result.getRequestStatus() == RequestStatus.OK) {
				MessageDetailFragment.getMessageInput(fragment).setText("");
				MessageDetailFragment.startSwapButtons(fragment);
				
				Util.showToast(fragment.getActivity(), "Message sent");
 			} else if(result.getRequestStatus() == RequestStatus.USER_BLOCKED) {
				Toast.makeText(fragment.getActivity(), "Message sending failed. You have been blocked by the receiving user", Toast.LENGTH_LONG).show();
			}
		}
		
		// Runs on every outcome; the keyboard mode is only changed when the input actually
		// accepted focus, so the user can type again straight away.
		if(MessageDetailFragment.getMessageInput(fragment).requestFocus())
			fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
	
	final MessageDetailFragment fragment;
}
