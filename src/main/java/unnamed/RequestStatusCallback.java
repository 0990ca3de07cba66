package unnamed;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.RequestStatus;

public class RequestStatusCallback implements FutureCallback<HttpResponse> {
	
	public RequestStatusCallback(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		checkStatus(e, result);
	}
	
	public void checkStatus(Exception e, HttpResponse result) {
		// Nothing is shown to the user here. An exception or a null body simply ends the check
		// early.
		if(e!= null || result == null) {
			return;
		}
		
		RequestStatus status = result.getRequestStatus();
	}

	final MessageDetailFragment fragment;
}
