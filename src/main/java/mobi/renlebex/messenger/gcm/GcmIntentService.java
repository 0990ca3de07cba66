package mobi.renlebex.messenger.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import mobi.renlebex.messenger.R;
import mobi.renlebex.messenger.activity.ContactListActivity;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.Message;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a
 * partial wake lock for this service while the service does its work. When the
 * service is finished, it calls {@code completeWakefulIntent()} to release the
 * wake lock.
 */
public class GcmIntentService extends IntentService {

	public static final int NEW_MESSAGE_NOTIFICATION_ID = 1;
	
	private Gson gson = null;

	public GcmIntentService() {
		super("GcmIntentService");
		gson = new Gson();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		// Calling isEmpty() forces the Bundle to unparcel its contents. An empty Bundle skips all
		// handling, but the wake lock is still released below.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/*
			 * Filter messages based on message type; only regular messages
			 * are handled.
			 */
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				Log.i("GcmIntentService",
						"Completed work @ " + SystemClock.elapsedRealtime());
				// Post notification of received message.
				String msg = extras.getString("message");
				// A "message" extra that is missing or null is tolerated; showNotification returns
				// without doing anything.
				showNotification(msg);
				Log.i("GcmIntentService",
						"Received: " + extras.toString());
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	// Put the message into a notification and post it.
	@SuppressWarnings("deprecation")
	private void showNotification(String message) {
		// This is a plain substring test. Payloads without "fromUserName" are never parsed as a
		// Message, so nothing is shown or broadcast for them.
		if (message == null || !message.contains("fromUserName")) {
			return;
		}
		Message msg = gson.fromJson(message, Message.class);
		Intent intent = new Intent(this, ContactListActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
		// and updates it instead of creating a new one.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); 

		Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.notification_icon_big);
		NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
		bigPicStyle.bigPicture(bmp);
		bigPicStyle.setBigContentTitle("Blackhole Messenger");
		bigPicStyle.setSummaryText("New message received");

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.bh_icon_small)
				.setContentTitle("Blackhole Messenger")
				.setContentText("New message received")
				.setAutoCancel(true);
		
		mBuilder.setContentIntent(pIntent);
		
		DataManager dbManager =  DataManager.getInstance(this);
		boolean showNotifications = dbManager.getShowNotifications();
		boolean playSound = dbManager.getPlaySoundOnNewMessage();
		boolean vibrate = dbManager.getVibrateOnNewMessage();
		
		if (showNotifications) {
			// Defaults start at 0, so with sound and vibration both off the notification is
			// silent. For example, sound on and vibrate off gives DEFAULT_SOUND alone.
			int defaults = 0;
			if (playSound && vibrate) {
				defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
			} else if (playSound){
				defaults = Notification.DEFAULT_SOUND;
			} else if (vibrate) {
				defaults = Notification.DEFAULT_VIBRATE;
			}
			mBuilder.setDefaults(defaults);
			NotificationManager manNotif = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed ID means each new message replaces the previous notification instead of
			// stacking.
			manNotif.notify(NEW_MESSAGE_NOTIFICATION_ID, mBuilder.build());
		}
		// The broadcast is sent even when notifications are turned off, so screens that are
		// listening still get the message.
		broadcastNewMessage(msg);
	}

	private void broadcastNewMessage(Message msg) {
		// Receivers must register through LocalBroadcastManager for this action and read the
		// Message from the "com.blackholemessenger.message" extra.
		Intent broadcastIntent = new Intent("com.blackholemessenger.new-message");
		broadcastIntent.putExtra("com.blackholemessenger.message", msg);
		
		LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
	}
}
