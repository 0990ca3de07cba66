/*
 * Completes the reset request. The progress dialog closes first. On an OK response the stored
 * preferences are cleared and a RESET_EVENT local broadcast is sent; otherwise a failure toast
 * appears. Receivers such as ResetBroadcastReceiver react to that broadcast by finishing their
 * screens.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.activity.settings.SettingsFragment;
import mobi.renlebex.messenger.constants.Events;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.util.Util;

/**
 * Handles the result of the reset request. On OK the account is cleared and the reset broadcast
 * closes every screen that listens for it.
 */
public class ResetCompletionCallback implements FutureCallback<HttpResponse> {

	private final ProgressDialog progress;

	public ResetCompletionCallback(SettingsFragment fromFragment, ProgressDialog progress) {
		this.fragment = fromFragment;
		this.progress = progress;
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		progress.dismiss();

		// Failure covers an exception, a null result or any status other than OK. In those cases
		// nothing is cleared.
		if(e==null && result!=null && result.getRequestStatus()==RequestStatus.OK) {
			// Clearing comes before the broadcast, so listeners that react to RESET_EVENT run
			// after the stored data is gone.
			DataManager.getInstance(fragment.getActivity()).clearAllPreferences();

			Intent intent = new Intent(Events.RESET_EVENT);
			LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
		} else {
			Util.showToast(fragment.getActivity(), "Failed to reset messenger. Please try later");
		}
	}

	final SettingsFragment fragment;
}
