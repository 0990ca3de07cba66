/*
 * Turns the server's answer to a block or unblock request into a toast. On success it sends a
 * local broadcast. The stored action word, such as "block" or "unblock", is inserted into each
 * message.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.util.Util;

/**
 * Handles a block or unblock result from the contact list. The action verb builds the toasts, as
 * in ContactBlockCallback; on OK the block-contact broadcast tells the list to reload.
 */
public class BlockUserCallback implements FutureCallback<HttpResponse> {

	private final ProgressDialog dialog;
	private final String blockeeName;
	private final String action;
	private final String blockeeId;
	private final Context context;
	private final boolean isBlocked;
	private final Activity activity;

	public BlockUserCallback(ProgressDialog dialog, String blockeeName, String action, String blockeeId, Context context,
			boolean isBlocked, Activity activity) {
		this.dialog = dialog;
		this.blockeeName = blockeeName;
		this.action = action;
		this.blockeeId = blockeeId;
		this.context = context;
		this.isBlocked = isBlocked;
		this.activity = activity;
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		// Closes the progress dialog first, so it goes away on every outcome, including statuses
		// that show no toast.
		dialog.cancel();

		// An exception, a missing result or FAILED all count as failure; for example, action
		// "unblock" gives "Failed to unblock contact. Please try later".
		if(e!=null || result ==null || result.getRequestStatus()==RequestStatus.FAILED) {
			Util.showToast(context, "Failed to " + action + " contact. Please try later");
		} else if(result.getRequestStatus()==RequestStatus.OK) {
			// Adds "ed" to the verb: "block" gives "Contact is blocked now".
			Util.showToast(context, "Contact is " + action +"ed now");

			// Sent only on OK. Any status other than OK or FAILED produces no toast and no
			// broadcast.
			Intent intent = new Intent("com.blackholemessenger.block-contact");
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		}
	}
}
