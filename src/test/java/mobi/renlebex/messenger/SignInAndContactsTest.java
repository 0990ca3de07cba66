/*
 * Drives sign-in, the contact list and opening a conversation through the real activities against
 * the test server. submit fills StartActivity's form and clicks sign in: valid input stores the
 * name and secret in DataManager and starts ContactListActivity, while bad input sets an error on
 * the field and starts nothing. The list loads asynchronously, so each test waits for a row count
 * before acting; a long tap toggles blocking, which relabels the row, shows a toast and sends a
 * BLOCK_CONTACT_EVENT intent that the test collects through listen. Without a stored secret the
 * list and detail screens send the user to StartActivity; with one, StartActivity goes straight to
 * the list.
 */
package mobi.renlebex.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mobi.renlebex.messenger.activity.ContactListActivity;
import mobi.renlebex.messenger.activity.MessageDetailActivity;
import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.activity.StartActivity;
import mobi.renlebex.messenger.constants.Events;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.model.HttpResponse;

/** Sign in, the contact list, opening a conversation and blocking from the list. */
public class SignInAndContactsTest extends ServerTestSupport {

	private StartActivity submit(String userName, String userSecret) {
		// A fresh StartActivity for every call, so a field error from one submit cannot carry over
		// to the next.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		((EditText) start.findViewById(R.id.username)).setText(userName);
		((EditText) start.findViewById(R.id.userSecret)).setText(userSecret);
		start.findViewById(R.id.signInButton).performClick();
		return start;
	}

	private static void longTap(ListView rows, int position) {
		// Calls the list's long-click listener directly, with a null view and the position also
		// passed as the row id.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, position, position);
	}

	@Test
	public void signInListsContactsOpensAndBlocksThem() throws Exception {
		// Puts alice in group team_1; later the group's Contact shows her as its admin.
		group("team_1", "alice");
		Contact block = new Contact();
		block.setUserName("alice");
		block.setContactId("david");
		block.setBlocked(true);
		// Blocks david on the server before sign-in, so the list has to show "david (blocked)"
		// from the loaded data.
		post("/api/contacts/block-unblock", block, "alice", HttpResponse.class);

		StartActivity start = submit("alice", secret("alice"));
		assertEquals("alice", DataManager.getInstance(context).getUserName());
		assertEquals(secret("alice"), DataManager.getInstance(context).getUserSecret());
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(ContactListActivity.class.getName(), next.getComponent().getClassName());
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class, next).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.contactList);
		waitFor(() -> rows.getCount() == 4);
		// Rows come back as strings, with " (blocked)" and " (group)" appended to the names.
		assertEquals(Arrays.asList("bobby", "carol", "david (blocked)", "team_1 (group)"), rows(rows));

		shadowOf(rows).performItemClick(3);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
		// Row 3 is the group; the intent carries its id and the whole Contact as a serializable
		// extra.
		assertEquals("team_1", open.getStringExtra(MessageDetailFragment.ARG_ITEM_ID));
		Contact group = (Contact) open.getSerializableExtra(MessageDetailFragment.ARG_CONTACT);
		assertTrue(group.getType() == 2 && group.isGroupAdmin());

		// Subscribes before the long taps so that both the block and the unblock are counted.
		List<Intent> blocks = listen(Events.BLOCK_CONTACT_EVENT);
		longTap(rows, 0);
		// The block request is asynchronous, so the test waits on the row label instead of
		// checking it at once.
		waitFor(() -> "bobby (blocked)".equals(rows.getItemAtPosition(0)));
		assertEquals("Contact is blocked now", ShadowToast.getTextOfLatestToast());
		longTap(rows, 0);
		waitFor(() -> "bobby".equals(rows.getItemAtPosition(0)));
		assertEquals("Contact is unblocked now", ShadowToast.getTextOfLatestToast());
		// One event per toggle: the block and the unblock give 2.
		assertEquals(2, blocks.size());
	}

	@Test
	public void signInFormMarksTheBadField() {
		// "Al" fails the user-name check; in the next submit, a valid name with an empty secret
		// marks only the secret field as required.
		StartActivity start = submit("Al", secret("alice"));
		assertEquals(start.getString(R.string.error_invalid_userName), ((EditText) start.findViewById(R.id.username)).getError());
		start = submit("alice", "");
		assertNull(((EditText) start.findViewById(R.id.username)).getError());
		assertEquals(start.getString(R.string.error_field_required), ((EditText) start.findViewById(R.id.userSecret)).getError());
		// Neither bad form starts an activity or stores a user name.
		assertNull(shadowOf(start).getNextStartedActivity());
		assertNull(DataManager.getInstance(context).getUserName());
	}

	@Test
	public void storedSecretDecidesBetweenFormAndList() {
		// With nothing stored, the list starts StartActivity and finishes itself, and the detail
		// screen redirects even when it is given a contact id.
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		assertEquals(StartActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertTrue(list.isFinishing());
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
				new Intent(context, MessageDetailActivity.class).putExtra(MessageDetailFragment.ARG_ITEM_ID, "bobby")).setup().get();
		assertEquals(StartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// Once credentials are stored, StartActivity skips its form, starts the list and finishes.
		signIn("alice");
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(ContactListActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void refusedRequestsToastFailures() throws Exception {
		signIn("alice");
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.contactList);
		waitFor(() -> rows.getCount() == 3);
		List<Intent> blocks = listen(Events.BLOCK_CONTACT_EVENT);
		// With the wrong secret the server refuses both the block request and the contact load
		// that follows.
		DataManager.getInstance(context).setUserSecret("wrong");
		longTap(rows, 0);
		waitFor(() -> "Failed to block contact. Please try later".equals(ShadowToast.getTextOfLatestToast()));
		// A second list is built only to start a contact load that fails; the first list keeps its
		// rows.
		Robolectric.buildActivity(ContactListActivity.class).setup();
		waitFor(() -> "Failed to load contacts".equals(ShadowToast.getTextOfLatestToast()));
		// Row 0 still reads "bobby" and no event arrived, so a refused block changes nothing
		// locally.
		assertEquals("bobby", rows.getItemAtPosition(0));
		assertTrue(blocks.isEmpty());
	}
}
