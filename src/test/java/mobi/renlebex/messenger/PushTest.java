/*
 * Drives a GCM push end to end: an ordered RECEIVE broadcast reaches the app's receiver, which
 * must start GcmIntentService. The test then runs that service itself and waits until its wake
 * lock is released. The tests check the notification's sound and vibrate defaults against the
 * stored settings, and check the local new-message broadcast that carries the parsed Message. The
 * listener is registered on the first push and kept in heard, so broadcast counts add up across
 * all pushes of one test.
 */
package mobi.renlebex.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import mobi.renlebex.messenger.constants.Events;
import mobi.renlebex.messenger.gcm.GcmIntentService;
import mobi.renlebex.messenger.model.Message;

/** A GCM intent through the receiver and the service: notification and new-message broadcast. */
public class PushTest extends ServerTestSupport {

	/**
	 * Every new-message broadcast since the first push of the test; null until that push.
	 */
	private List<Intent> heard;

	/**
	 * Writes the three preferences whose effect on the notification the tests check.
	 */
	private void settings(boolean show, boolean sound, boolean vibrate) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PREF_SHOW_NOTIFICATIONS", show)
				.putBoolean("PREF_PLAY_SOUND_ON_NEW_MESSAGE", sound).putBoolean("PREF_VIBRATE_ON_NEW_MESSAGE", vibrate).commit();
	}

	/** Delivers a GCM intent as GCM does (ordered) and runs the service it starts until it lets the wake lock go. */
	private void push(Intent gcm) throws Exception {
		// Registered once per test; a second receiver would count each broadcast twice.
		if (heard == null) {
			heard = listen(Events.NEW_MESSAGE_EVENT);
		}
		// Sent ordered after the app's package is added as a category; idling the main looper then
		// lets the receiver run and ask for the service.
		context.sendOrderedBroadcast(gcm.addCategory(context.getPackageName()), null);
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric only records the start request, so the service named in it is built and
		// started by hand.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1);
		// The release of the latest wake lock marks the end of the service's work; the idle after
		// it delivers what was posted to the main looper.
		waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pushMessage(String fromUserName, String text) throws Exception {
		// The payload is the Message serialized by Gson under the "message" extra, addressed to
		// the signed-in user.
		Message message = new Message();
		message.setFromUserName(fromUserName);
		message.setForUserName("alice");
		message.setMessage(text);
		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", new Gson().toJson(message)));
	}

	/**
	 * The notification posted under the service's new-message id, or null when none was posted.
	 */
	private Notification notification() {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(GcmIntentService.NEW_MESSAGE_NOTIFICATION_ID);
	}

	@Test
	public void pushNotifiesAndBroadcastsTheMessage() throws Exception {
		signIn("alice");
		settings(true, true, true);
		pushMessage("bobby", "hello");
		// With both settings on, both defaults are OR-ed together.
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, notification().defaults);
		assertEquals(1, heard.size());
		Message message = (Message) heard.get(0).getSerializableExtra(Events.MESSAGE_KEY);
		assertEquals("bobby", message.getFromUserName());
		assertEquals("hello", message.getMessage());
	}

	@Test
	public void soundAndVibrateSettingsGiveTheDefaults() throws Exception {
		signIn("alice");
		// Each row holds the sound setting, the vibrate setting and the expected defaults; each
		// push is read back under the same notification id.
		int[][] cases = { { 1, 0, Notification.DEFAULT_SOUND }, { 0, 1, Notification.DEFAULT_VIBRATE }, { 0, 0, 0 } };
		for (int[] c : cases) {
			settings(true, c[0] == 1, c[1] == 1);
			pushMessage("bobby", "hello");
			assertEquals(c[2], notification().defaults);
		}
	}

	@Test
	public void notificationsOffStillBroadcastAndOtherPayloadsDoNothing() throws Exception {
		signIn("alice");
		settings(false, true, true);
		pushMessage("bobby", "hello");
		// With notifications off nothing is posted, yet the message is still broadcast.
		assertNull(notification());
		assertEquals(1, heard.size());
		settings(true, true, true);
		// A payload with no sender and a deleted_messages push are both dropped: no notification
		// and no further broadcast.
		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "{\"message\":\"hi\"}"));
		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
				.putExtra("message", "{\"fromUserName\":\"bobby\"}"));
		assertNull(notification());
		assertTrue(heard.size() == 1);
	}
}
