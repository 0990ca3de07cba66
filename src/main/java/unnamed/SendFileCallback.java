/*
 * Completion handler for sending a file message: it hides the fragment's progress, reports
 * failure, a block or success with a toast, clears the input and swaps the buttons on OK, and
 * deletes the temporary file at the end.
 */
package unnamed;

import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.util.Util;

public class SendFileCallback implements FutureCallback<HttpResponse> {
	
	/**
	 * Local file created for the upload; it is deleted on every outcome, success or failure, once
	 * the response arrives.
	 */
	private final File tempFile;
	
	public SendFileCallback(MessageDetailFragment fromFragment, File tempFile) {
		this.fragment = fromFragment;
		this.tempFile = tempFile;
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		handleSendFileResult(e, result);
	}
	
	public void handleSendFileResult(Exception e, HttpResponse result) {
		fragment.showProgress(false);

		if(e!=null || result == null) {
			
			Toast.makeText(fragment.getActivity(), "Oops. Message sending failed. Please try later.", Toast.LENGTH_LONG).show();
			
		} else {
			// Only OK and USER_BLOCKED give feedback; any other status leaves the screen unchanged
			// apart from the hidden progress.
			if(result.getRequestStatus() == RequestStatus.OK) {
				MessageDetailFragment.getMessageInput(fragment).setText("");
				MessageDetailFragment.startSwapButtons(fragment);
				
				Util.showToast(fragment.getActivity(), "Message sent");
			} else if(result.getRequestStatus() == RequestStatus.USER_BLOCKED) {
				Toast.makeText(fragment.getActivity(), "Message sending failed. You have been blocked by the receiving user", Toast.LENGTH_LONG).show();
			}
		}
		
		tempFile.delete();
	}

	final MessageDetailFragment fragment;
}
