/*
 * Exercises the settings screen under Robolectric against the test server: each test signs alice
 * in, builds SettingsActivity and taps its preference rows by list position, then checks
 * summaries, clipboard text, toasts, started intents and the stored and server-side account state.
 * Taps that open a dialog need the main looper advanced before an item is picked. Reset with the
 * right secret clears the device token and the stored credentials and finishes the screens opened
 * before it; with a wrong secret it only shows a failure toast.
 */
package mobi.renlebex.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mobi.renlebex.messenger.activity.ContactListActivity;
import mobi.renlebex.messenger.activity.MessageDetailActivity;
import mobi.renlebex.messenger.activity.SettingsActivity;
import mobi.renlebex.messenger.activity.StartActivity;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.UpdateUserRequest;

/** The settings screen: visibility summary, user name, Invite friends, Reset messenger. */
public class SettingsTest extends ServerTestSupport {

	/**
	 * These are positions in the settings ListView, not preference keys, so they must follow the
	 * order the rows are laid out in; adding or moving a preference shifts them.
	 */
	private static final int USER_NAME = 0, INVITE = 1, VISIBILITY = 2, RESET = 6;

	/**
	 * Set by openSettings or directly by a test; tap and invite read it, so it must be built
	 * before either is called.
	 */
	private SettingsActivity settings;

	/**
	 * Signs alice in before building the activity, so the user-name row and the invite text carry
	 * her name.
	 */
	private void openSettings() {
		signIn("alice");
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	/**
	 * Clicks the row at that ListView position through its shadow, which is why the constants
	 * above must match the layout.
	 */
	private void tap(int preference) {
		shadowOf((ListView) settings.findViewById(android.R.id.list)).performItemClick(preference);
	}

	/** Taps an item of the dialog the last tap opened, once the dialog is drawn. */
	private static void pick(int item) {
		// Advances the main looper's clock by 100 ms so the posted work that shows the dialog runs
		// before an item is picked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		pickDialogItem(item);
	}

	/** Taps Invite friends and the item of its dialog; the activity that item started. */
	private Intent invite(int item) {
		tap(INVITE);
		pick(item);
		// Each getNextStartedActivity call takes one intent off the queue; it returns null when
		// the item started nothing, as copy (item 2) does.
		return shadowOf(settings).getNextStartedActivity();
	}

	private String clipboard() {
		// Reads only the first item of the primary clip, so it throws if nothing has been copied
		// yet.
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	/**
	 * Gives alice a device token on the server, so a reset can be shown to clear it to null and a
	 * refused reset to leave "token-1".
	 */
	private void setDeviceToken(String token) throws Exception {
		UpdateUserRequest request = new UpdateUserRequest();
		request.setUserName("alice");
		request.setDeviceToken(token);
		post("/api/update-user/device-token", request, "alice", HttpResponse.class);
	}

	@Test
	public void settingsShowCopyAndReset() throws Exception {
		setDeviceToken("token-1");
		signIn("alice");
		// The stored value is the string "10", which the summary shows as 10 seconds; commit
		// writes it before the activities read it.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_MESSAGE_VISIBILITY_TIME_SECONDS", "10").commit();
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.contactList);
		// alice has three rows here; waiting for that count means the contact load finished before
		// row 0 is tapped.
		waitFor(() -> rows.getCount() == 3);
		shadowOf(rows).performItemClick(0);
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		shadowOf(list).clickMenuItem(R.id.menuSettings);
		settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

		Preference visibility = ((PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content))
				.findPreference("PREF_MESSAGE_VISIBILITY_TIME_SECONDS");
		assertEquals("Messages disappear 10 seconds after they are opened", visibility.getSummary());
		tap(VISIBILITY);
		pick(2);
		// Item 2 of the visibility dialog sets 30 seconds, and the same Preference object's
		// summary changes without the screen being rebuilt.
		assertEquals("Messages disappear 30 seconds after they are opened", visibility.getSummary());

		tap(USER_NAME);
		assertEquals("alice", clipboard());

		tap(RESET);
		// Reset completes asynchronously; waiting until settings is finishing makes sure the
		// server and DataManager are checked after it.
		waitFor(settings::isFinishing);
		assertNull(server.getDeviceToken("alice"));
		assertNull(DataManager.getInstance(context).getUserName());
		assertNull(DataManager.getInstance(context).getUserSecret());
		assertTrue(detail.isFinishing());
		assertTrue(list.isFinishing());
		// After reset the contact list starts StartActivity, leading back to the sign-in form.
		assertEquals(StartActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void inviteOffersSmsOtherAppsAndCopy() {
		openSettings();
		// Each invite call taps the row again and takes one started intent: item 0 gives the SMS
		// view intent, item 1 the plain-text share, and item 2 copies the name and starts nothing.
		Intent sms = invite(0), share = invite(1);
		assertNull(invite(2));
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").contains("username for Blackhole Messenger is: alice."));
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(sms.getStringExtra("sms_body"), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("alice", clipboard());
		assertEquals("User name copied to clipboard", ShadowToast.getTextOfLatestToast());

		// no app takes the SMS intent: a toast, not a crash
		shadowOf(settings.getApplication()).checkActivities(true);
		assertNull(invite(0));
		assertEquals("Failed to open a messaging app. Please share via other apps", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedResetKeepsTheAccount() throws Exception {
		setDeviceToken("token-1");
		openSettings();
		// Replacing the stored secret makes the server refuse the reset while the stored user name
		// stays alice.
		DataManager.getInstance(context).setUserSecret("wrong");
		tap(RESET);
		// The refusal shows only as a toast, so the test waits for that text before checking that
		// nothing changed.
		waitFor(() -> "Failed to reset messenger. Please try later".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("token-1", server.getDeviceToken("alice"));
		assertEquals("alice", DataManager.getInstance(context).getUserName());
		assertFalse(settings.isFinishing());
	}
}
