/*
 * Sends text from a conversation and reads the result back from the server as each recipient. The
 * local open keeps the message field and fills it once the activity is built. send taps the button
 * and runs the main looper until the expected toast shows, which is how each test knows the
 * request ended. Refusals are produced by acting as the other user through the same signed API.
 * The last two tests cover the emoji picker dialog and the separate emoji list activity.
 */
package mobi.renlebex.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mobi.renlebex.messenger.activity.MessageDetailActivity;
import mobi.renlebex.messenger.activity.emoji.Select_Emoji_Activity;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.model.GetGroupRequest;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.Message;

/**
 * A typed text goes to the partner or the group, with its toasts; the emoji picker
 * inserts the chosen emoticon at the cursor, and the emoji list stores the tapped position.
 */
public class SendTextTest extends ServerTestSupport {

	/**
	 * The conversation opened last; open replaces it together with input.
	 */
	private MessageDetailActivity activity;
	private EditText input;

	/**
	 * Overloads the base open so it also keeps the message field and preloads the text.
	 */
	private void open(String contactId, String text) throws Exception {
		activity = open(contactId);
		input = (EditText) activity.findViewById(R.id.messageInput);
		input.setText(text);
	}

	/** Taps send and waits for the toast. */
	private void send(String toast) throws Exception {
		activity.findViewById(R.id.buttonSend).performClick();
		// Waiting on the exact toast text lets one helper cover success and each kind of failure.
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void textGoesToThePartner() throws Exception {
		open("bobby", "hello :)");
		send("Message sent");
		// A sent text clears the input.
		assertEquals("", input.getText().toString());

		Message sent = received("bobby", "alice").get(0);
		assertEquals("hello :)", sent.getMessage());
		// A direct text has type 1, the signed-in user as its actual sender and no group flag.
		assertEquals(1, sent.getType());
		assertEquals("alice", sent.getActualSender());
		assertEquals(10, sent.getExpireAfter());
		assertFalse(sent.isForGroup());
		// the conversation shows again, not the spinner
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, activity.findViewById(R.id.progressView).getVisibility());
		assertEquals(1f, activity.findViewById(R.id.contentView).getAlpha(), 0);
	}

	@Test
	public void groupTextGoesToEveryOtherMember() throws Exception {
		// The other user is the admin, and the signed-in user and a third user are added as
		// members.
		group("team", "bobby", "alice", "carol");
		open("team", "hi all");
		send("Message sent");

		for (String member : new String[] { "bobby", "carol" }) {
			Message sent = received(member, "team").get(0);
			assertEquals("hi all", sent.getMessage());
			assertEquals("alice", sent.getActualSender());
			assertTrue(sent.isForGroup());
		}
		// The sender gets no copy of its own group message.
		assertTrue(received("alice", "team").isEmpty());
	}

	@Test
	public void refusedTextsToastAndStay() throws Exception {
		group("team", "bobby", "alice");
		open("team", "anyone?");
		GetGroupRequest delete = new GetGroupRequest();
		delete.setUserName("bobby");
		delete.setGroupUserName("team");
		// The admin deletes the group after the conversation has opened, so the send finds no
		// receiving account.
		post("/api/group/delete", delete, "bobby", HttpResponse.class);
		send("Message sending failed. Receiving user account not found.");
		// A refused text stays in the input for another try.
		assertEquals("anyone?", input.getText().toString());

		Contact block = new Contact();
		block.setUserName("bobby");
		block.setContactId("alice");
		block.setBlocked(true);
		post("/api/contacts/block-unblock", block, "bobby", HttpResponse.class);
		// Reopening points activity and input at the direct conversation with the blocking user.
		open("bobby", "hi");
		send("Message sending failed. You have been blocked by the receiving user");
		assertEquals("hi", input.getText().toString());

		// With the server down the toast differs from the refusals, and the text still stays.
		server.stop();
		send("Oops. Message sending failed. Please try later.");
		assertEquals("hi", input.getText().toString());

		// empty input sends nothing: the spinner never shows
		input.setText("");
		activity.findViewById(R.id.buttonSend).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.progressView).getVisibility());
	}

	@Test
	public void emoticonGoesInAtTheCursor() throws Exception {
		open("bobby", "ab");
		// The cursor sits between the two letters.
		input.setSelection(1);
		activity.findViewById(R.id.buttonEmoji).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_emoji");
		GridView grid = (GridView) picker.getDialog().findViewById(R.id.emojis);
		// The emoticon at grid position 3 goes in at the cursor with a space on each side.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("a ;) b", input.getText().toString());
		// The picker dismisses itself after a pick.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_emoji"));
	}

	@Test
	public void emojiListStoresTheTappedPosition() {
		// Built outside any conversation, as the list activity works on its own.
		Select_Emoji_Activity list = Robolectric.buildActivity(Select_Emoji_Activity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listEmojies);
		assertEquals(10, rows.getCount());
		assertEquals("Winking", rows.getItemAtPosition(3));
		rows.performItemClick(null, 3, 3);

		// The tapped position is written to the "myPrefs" file under "key1"; -1 would mean nothing
		// was stored. The activity then finishes.
		assertEquals(3, context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("key1", -1));
		assertTrue(list.isFinishing());
	}
}
