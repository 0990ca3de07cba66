/*
 * Sends signed contact requests to the server without blocking the caller, using Ion. Each method
 * fills a Contact with a fixed client id, the stored user name from DataManager and a timestamp
 * from Util.getFormattedDate. It then signs the fields returned by getSignatureParameters with the
 * user's secret. Signing has to come after every other field is set, or the signature would not
 * cover them. Ion turns the response into a typed object with a parser and hands it to a callback.
 */
package mobi.renlebex.messenger.rest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.Date;

import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.model.ContactListResponse;
import mobi.renlebex.messenger.util.Signature;
import mobi.renlebex.messenger.util.UIUtil;
import mobi.renlebex.messenger.util.Util;

import unnamed.BlockResponseParser;
import unnamed.BlockUserCallback;
import unnamed.ContactListParser;

public class ContactRestClient {
	public static final String _EXTRA_REQUEST_SIG_PARAM2 = "<REQUEST_SIG_PARAM2>";

	public static void getContactListData(Context context, String callerTag, FutureCallback<ContactListResponse> callback) {
		DataManager dataManager = DataManager.getInstance(context);
		Contact contactRequest = new Contact();
		contactRequest.setClientId("Android");
		// The list request always sends the contact id "1", not a real contact.
		contactRequest.setContactId("1");
		contactRequest.setRequestTimeStamp(Util.getFormattedDate(new Date()));
		contactRequest.setUserName(dataManager.getUserName());
		// Set last, so the signature covers the user name, timestamp and contact id set above.
		contactRequest.setSignature(Signature.sig(contactRequest.getSignatureParameters(), dataManager.getUserSecret()));
		Ion.with(context).load(Util.getURL("/api/contacts/get")).setJsonPojoBody(contactRequest)
				.as(new ContactListParser()).setCallback(callback);
	}

	public static void blockUser(final Context context, final Activity activity, boolean isBlocked, final String blockeeId,
			final String blockeeName) {
		DataManager dataManager = DataManager.getInstance(context);
		// Only this label and the flag differ between a block and an unblock; both reach
		// BlockUserCallback.
		final String actionString = isBlocked ? "block" : "unblock";
		Contact contactRequest = new Contact();
		contactRequest.setClientId("Android");
		contactRequest.setUserName(dataManager.getUserName());
		contactRequest.setContactId(blockeeId);
		// The same flag also goes in the signed body, so the server sees the requested state.
		contactRequest.setBlocked(isBlocked);
		contactRequest.setRequestTimeStamp(Util.getFormattedDate(new Date()));
		contactRequest.setSignature(Signature.sig(contactRequest.getSignatureParameters(), dataManager.getUserSecret()));
		// The dialog is shown before the request goes out and passed to BlockUserCallback, which
		// receives it along with the names and ids needed to report the result.
		final ProgressDialog dialog = UIUtil.getProgressDialog(context);
		dialog.show();
		Ion.with(context).load(Util.getURL("/api/contacts/block-unblock")).setJsonPojoBody(contactRequest)
				.as(new BlockResponseParser()).setCallback(
				new BlockUserCallback(dialog, blockeeName, actionString, blockeeId, context, isBlocked, activity));
	}
}
