/*
 * Drives a conversation screen against a test server. Helpers send text or JPEG messages as
 * another user, open the conversation and wait for its rows, read each row's cached holder, draw
 * the window to start image loads, and move the main looper's clock. The tests cover the unopened
 * row state, opening with read reports and expiry, the failure toasts, and the new-message and
 * reset broadcasts. advance is how a test moves time forward for expiry.
 */
package mobi.renlebex.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import mobi.renlebex.messenger.activity.MessageDetailActivity;
import mobi.renlebex.messenger.constants.Events;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.Message;
import mobi.renlebex.messenger.util.Signature;
import mobi.renlebex.messenger.util.Util;
import unnamed.MessageViewHolder;

/**
 * A conversation, and its side of the new-message and reset broadcasts: it loads its unread
 * messages, opens them, reports them read, lets them expire. The fragment is instrumented so that
 * its expiry clock (System.currentTimeMillis) follows the looper's clock.
 */
@Config(instrumentedPackages = "mobi.renlebex.messenger.activity.MessageDetailFragment")
public class ConversationTest extends ServerTestSupport {

	private MessageDetailActivity activity;
	private ListView list;

	private static Message message(String from, String sender, String text) {
		Message message = new Message();
		message.setFromUserName(from);
		message.setActualSender(sender);
		message.setMessage(text);
		message.setExpireAfter(3);
		// Each helper message expires after 3 and is stamped with the current time, so two
		// messages built in one test differ only in sender, target and text unless a timestamp is
		// copied.
		message.setMessageTimeStamp(new Date().getTime());
		return message;
	}

	/** from sends text to to through the server, or with text null a 30 x 20 JPEG. */
	private void send(String from, String to, String text) throws Exception {
		Message message = message(from, from, text);
		message.setForUserName(to);
		// Only the target named team is sent as a group message.
		message.setForGroup("team".equals(to));
		// Text goes through the JSON text endpoint. An image message needs the signed multipart
		// upload below.
		if (text != null) {
			post("/api/message-text", message, from, HttpResponse.class);
			return;
		}
		message.setType(2);
		message.setClientId("Android");
		message.setRequestTimeStamp(Util.getFormattedDate(new Date()));
		// The signature is taken last, after type, client id and request timestamp are set, using
		// the sender's secret.
		message.setSignature(Signature.sig(message.getSignatureParameters(), secret(from)));
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// A blank 30 by 20 bitmap is compressed as JPEG at quality 90. The opening test later
		// checks these dimensions on the shown drawable.
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "/api/message-file").openConnection();
		connection.setDoOutput(true);
		// Boundary b frames two parts: the message as JSON, then the JPEG bytes as the file part,
		// closed by --b--.
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("--b\r\nContent-Disposition: form-data; name=\"message\"\r\n\r\n" + new Gson().toJson(message)
					+ "\r\n--b\r\nContent-Disposition: form-data; name=\"file\"\r\n\r\n").getBytes());
			out.write(jpeg.toByteArray());
			out.write("\r\n--b--\r\n".getBytes());
		}
		// Reading the response completes the request. The test only needs OK somewhere in the
		// body.
		assertTrue(new String(connection.getInputStream().readAllBytes()).contains("OK"));
	}

	/** Opens the conversation and waits until its list holds count messages. */
	private void load(String contactId, int count) throws Exception {
		activity = open(contactId);
		list = (ListView) activity.findViewById(R.id.messageList);
		// Messages load asynchronously, so the test waits for the list count instead of checking
		// right after open.
		waitFor(() -> list.getCount() == count);
	}

	private MessageViewHolder row(int position) {
		// Reads the holder the adapter cached as the child's tag. position is a child index, so it
		// equals the list position only while the list shows its rows from the top.
		return (MessageViewHolder) list.getChildAt(position).getTag();
	}

	/** Draws the screen: Ion starts an image load when its view is drawn. */
	private void draw() {
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the root view's size, so the root must already be laid out with a
		// non-zero width and height.
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static int background(View view) {
		// Backgrounds are compared by the resource id the shadow recorded when the drawable was
		// created.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void advance(int seconds) {
		// Runs the main looper tasks due within the given seconds while moving its clock forward.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void openingListsTheUnreadMessagesUnopened() throws Exception {
		group("team", "bobby", "alice");
		send("bobby", "team", "hi");
		send("bobby", "team", null);
		// bobby's two group messages load as row 0, the text, and row 1, the image.
		load("team", 2);

		for (int i = 0; i < 2; i++) {
			// Group rows prefix the time with the actual sender; the one-to-one test expects no
			// prefix.
			assertTrue(row(i).timeText.getText().toString().matches("bobby - Today \\d\\d:\\d\\d:\\d\\d"));
			assertEquals(View.GONE, row(i).messageText.getVisibility());
			assertEquals(View.GONE, row(i).imageView.getVisibility());
		}
		// Before opening, a text row shows the orange circle and an image row shows the loading
		// circle.
		assertEquals(R.drawable.orange_circle, background(row(0).actionButton));
		assertEquals(R.drawable.loading_circle, background(row(1).actionButton));
	}

	@Test
	public void openedMessagesShowAreReportedReadAndExpire() throws Exception {
		List<Intent> read = listen(Events.MESSAGE_READ_EVENT);
		send("bobby", "alice", "hi :)");
		send("bobby", "alice", null);
		load("bobby", 2);
		MessageViewHolder text = row(0);
		MessageViewHolder image = row(1);
		assertTrue(text.timeText.getText().toString().matches("Today \\d\\d:\\d\\d:\\d\\d"));

		// Opening a text shows it at once, with the smiley :) replaced by one image span starting
		// at index 3, right after "hi ".
		text.actionButton.performClick();
		assertEquals(View.VISIBLE, text.messageText.getVisibility());
		Spanned shown = (Spanned) text.messageText.getText();
		assertEquals("hi :)", shown.toString());
		ImageSpan[] smiles = shown.getSpans(0, shown.length(), ImageSpan.class);
		assertEquals(1, smiles.length);
		assertEquals(3, shown.getSpanStart(smiles[0]));
		assertEquals(R.drawable.ic_action_read, background(text.container));

		// The image row opens only after drawing starts the load. Its container turning to the
		// read icon signals that the load has finished.
		image.actionButton.performClick();
		draw();
		waitFor(() -> background(image.container) == R.drawable.ic_action_read);
		assertEquals(View.VISIBLE, image.imageView.getVisibility());
		assertEquals(30, image.imageView.getDrawable().getIntrinsicWidth());
		assertEquals(20, image.imageView.getDrawable().getIntrinsicHeight());

		// Once both messages are opened and reported read, the server holds nothing from bobby for
		// alice, and one read broadcast per message names bobby.
		waitFor(() -> received("alice", "bobby").isEmpty());
		assertEquals(2, read.size());
		for (Intent intent : read) {
			assertEquals("bobby", intent.getStringExtra(Events.MESSAGE_KEY));
		}

		// expireAfter is 3 s from opening; then each row slides out and leaves the list
		advance(2);
		// At 2 s both messages are still within their 3 s. The next 3 s bring the total to 5 s,
		// past expiry and the slide-out, so both rows are gone.
		assertEquals(2, list.getCount());
		advance(3);
		assertEquals(0, list.getCount());
	}

	@Test
	public void failedLoadsToast() throws Exception {
		send("bobby", "alice", null);
		signIn("alice");
		// A wrong secret makes the server refuse the load, which gives the toast ending with a
		// period.
		DataManager.getInstance(context).setUserSecret("wrong");
		open("bobby");
		waitFor(() -> "Failed to load messages. Please try later.".equals(ShadowToast.getTextOfLatestToast()));

		signIn("alice");
		String url = System.getProperty("messenger.url");
		// Pointing the base URL at a missing path gives the other failure toast, the one without
		// the trailing period.
		System.setProperty("messenger.url", url + "/none");
		open("bobby");
		waitFor(() -> "Failed to load messages".equals(ShadowToast.getTextOfLatestToast()));

		// an image that can't be fetched stays unopened
		System.setProperty("messenger.url", url);
		load("bobby", 1);
		// With the server stopped the image fetch fails. The row's container keeps
		// action_button_selected instead of turning to the read icon.
		server.stop();
		row(0).actionButton.performClick();
		draw();
		waitFor(() -> "Failed to load image. Please try later".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.action_button_selected, background(row(0).container));
	}

	@Test
	public void newMessagesFromOthersSlideInOnceAndResetCloses() throws Exception {
		group("team", "bobby", "alice");
		load("team", 0);
		Message theirs = message("team", "bobby", "one");
		// Of the four broadcasts only theirs becomes a row. again repeats its sender, text and
		// timestamp, the team message from alice is skipped, and carol's message belongs to
		// another conversation.
		Message again = message("team", "bobby", "one");
		again.setMessageTimeStamp(theirs.getMessageTimeStamp());
		for (Message message : List.of(theirs, again, message("team", "alice", "mine"), message("carol", "carol", "other"))) {
			// sendBroadcastSync delivers each intent at once, so the count can be checked without
			// idling the looper.
			LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent(Events.NEW_MESSAGE_EVENT).putExtra(Events.MESSAGE_KEY, message));
		}
		assertEquals(1, list.getCount());
		// The list holds the very instance that was broadcast, so its flag can be read directly.
		assertSame(theirs, list.getItemAtPosition(0));
		assertTrue(theirs.isNewlyAdded());
		// the row slides in once
		advance(1);
		assertFalse(theirs.isNewlyAdded());

		// The asynchronous sendBroadcast needs the looper idled before the activity is finishing.
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Events.RESET_EVENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
