package unnamed;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.model.HttpResponse;

public class RequestStatusCallback implements FutureCallback<HttpResponse> {
	
	public RequestStatusCallback(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		checkStatus(e, result);
	}
	
	public void checkStatus(Exception e, HttpResponse result) {
		// Nothing is shown to the user here, and the returned status is not acted on.
	}

	final MessageDetailFragment fragment;
}
