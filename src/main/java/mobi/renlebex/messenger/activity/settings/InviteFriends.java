/*
 * Builds an invite text from the stored user name and offers it through a dialog with SMS sharing,
 * sharing with any app that accepts plain text, copying the bare user name to the clipboard, and
 * Cancel. invite() shows the dialog and hands this object to InviteItemClickListener; the static
 * request methods are the only non-private way to reach the three private actions.
 */
package mobi.renlebex.messenger.activity.settings;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.util.Util;

import unnamed.InviteItemClickListener;

public class InviteFriends {

    private Context context;
    private DataManager dataManager;
    private String inviteMessage;

    public InviteFriends(Context context) {
        this.context = context;
        dataManager = DataManager.getInstance(this.context);
        // The message is built once here, so a user name changed later still shows in the dialog
        // title but not in the shared text.
        inviteMessage = ("Hello, my username for Blackhole Messenger is: " +
                dataManager.getUserName() +
                ". Download now from app store to send me free self-destructing text messages & photos. " +
                "http://messenger.example/android");
    }

    public void invite() {
        CharSequence[] items = {"Share via SMS", "Share via other apps", "Copy", "Cancel"};
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("UserName: " + dataManager.getUserName());
        // Android passes the clicked position to the listener, so this array's order must stay in
        // step with how the listener maps positions to actions.
        alert.setItems(items, new InviteItemClickListener(this));
        alert.show();
    }

    // Entry point for the dialog item listener
    public static void requestCopyUserName(InviteFriends friends) {
        friends.copyUserName();
    }

    private void copyUserName() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("userName", dataManager.getUserName());
        clipboard.setPrimaryClip(clip);
        Util.showToast(context, "User name copied to clipboard");
    }

    // Entry point for the dialog item listener
    public static void requestSendSms(InviteFriends friends) {
        friends.sendSms();
    }

    private void sendSms() {
        // ACTION_VIEW with the MMS/SMS directory type asks a messaging app to open with sms_body
        // prefilled; when no app handles it, the catch shows a toast pointing to the other share
        // option instead of crashing.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("sms_body", inviteMessage);
        sendIntent.setType("vnd.android-dir/mms-sms");
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Util.showToast(context, "Failed to open a messaging app. Please share via other apps");
        }
    }

    // Entry point for the dialog item listener
    public static void requestShareText(InviteFriends friends) {
        friends.shareText();
    }

    private void shareText() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }
}
