/*
 * Sends photos from a conversation and checks what the server then holds for the recipient. A
 * photo comes from the gallery, a MediaStore row with a JPEG written at the path it names, or from
 * a camera app registered with the package manager. Either way the editor activity is run and its
 * result is handed back, after which the app compresses and uploads the image. The checks fetch
 * the served file over HTTP, decode its size, and count the JPEGs left in the app's files
 * directory.
 */
package mobi.renlebex.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.aviary.android.feather.FeatherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import mobi.renlebex.messenger.activity.MessageDetailActivity;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.Message;

/**
 * Photo button -> source dialog -> gallery or camera -> editor stand-in -> compression ->
 * multipart upload, read back from the server as the recipient.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendPhotoTest extends ServerTestSupport {

	/**
	 * The conversation under test; it is reassigned after a recreate so that results go to the
	 * live instance.
	 */
	private MessageDetailActivity activity;
	/**
	 * The JPEG behind the last gallery row, kept to prove the original is left unchanged.
	 */
	private File galleryFile;

	/** Taps the photo button and the given item of the source dialog. */
	private IntentForResult choose(int item) {
		// Item 0 of the source dialog is the gallery and item 1 the camera; the returned intent is
		// null when the app starts nothing.
		activity.findViewById(R.id.buttonPhoto).performClick();
		pickDialogItem(item);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Runs the editor stand-in that the fragment started and hands its answer back. */
	private void edit(String image) {
		// The app starts the editor after a pick or a shot, and its intent must carry the image as
		// data.
		IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FeatherActivity.class.getName(), editor.intent.getComponent().getClassName());
		assertEquals(image, editor.intent.getData().toString());
		// The editor activity is really run, and its result code and intent are passed back as the
		// system would deliver them.
		Activity feather = Robolectric.buildActivity(FeatherActivity.class, editor.intent).setup().get();
		shadowOf(activity).receiveResult(editor.intent, shadowOf(feather).getResultCode(), shadowOf(feather).getResultIntent());
	}

	private static void jpeg(File file, int width, int height) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank bitmap is enough, since the checks look only at the dimensions.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** A JPEG of width x height in the gallery: a MediaStore row and galleryFile, the file it names. */
	private Uri gallery(int width, int height) throws Exception {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// The row's DATA column gives the path the app will open, so the JPEG is written there.
		Uri row = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (Cursor cursor = context.getContentResolver().query(row, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			cursor.moveToFirst();
			galleryFile = new File(cursor.getString(0));
		}
		// The parent folders may not exist yet.
		galleryFile.getParentFile().mkdirs();
		jpeg(galleryFile, width, height);
		return row;
	}

	/** Picks the gallery row with the photo dialog and sends it through the editor. */
	private void sendPicked(Uri row) {
		IntentForResult pick = choose(0);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(row));
		edit(row.toString());
	}

	/** A camera app that answers ACTION_IMAGE_CAPTURE. */
	private void installCamera() throws Exception {
		ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(camera);
		IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		capture.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(camera, capture);
	}

	/** The uploaded file as served at the message's fileUrl: a JPEG of width x height. */
	private static void assertServedJpeg(Message message, int width, int height) throws Exception {
		byte[] bytes;
		try (InputStream in = new URL(message.getFileUrl()).openStream()) {
			bytes = in.readAllBytes();
		}
		// The first two bytes must be the JPEG start-of-image marker.
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xD8, bytes[1]);
		Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		assertEquals(width, image.getWidth());
		assertEquals(height, image.getHeight());
	}

	private int privateImages() {
		// Counts JPEGs in the private files directory, where the compressed copy sits until the
		// upload ends.
		return context.getFilesDir().list((dir, name) -> name.endsWith(".jpg")).length;
	}

	@Test
	public void galleryPhotoIsShrunkTurnedAndSentWithItsCaption() throws Exception {
		activity = open("bobby");
		Uri row = gallery(2000, 1000);
		// The size before sending, to prove the app compresses a copy instead of rewriting the
		// picked file.
		long pickedSize = galleryFile.length();
		EditText input = (EditText) activity.findViewById(R.id.messageInput);
		input.setText("look");

		sendPicked(row);
		// The toast marks the end of the upload; the server is read only after it.
		waitFor(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));

		Message sent = received("bobby", "alice").get(0);
		// Type 2 marks a photo, where the text tests expect 1.
		assertEquals(2, sent.getType());
		assertEquals("look", sent.getMessage());
		assertEquals("image/jpeg", sent.getFileContentType());
		// 2000 x 1000 is sampled by 4 to 500 x 250 and, wider than tall, turned upright
		assertServedJpeg(sent, 250, 500);
		// A successful send clears the caption field.
		assertEquals("", input.getText().toString());
		// the gallery file stays as it was; the compressed private copy is gone
		assertEquals(pickedSize, galleryFile.length());
		assertEquals(0, privateImages());
	}

	@Test
	public void cameraPhotoGoesToTheGalleryAndToTheGroup() throws Exception {
		group("team", "alice", "carol");
		// The camera path checks the storage state first; mounted storage lets the capture intent
		// go out.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		installCamera();
		activity = open("team");

		IntentForResult shot = choose(1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		// The app names the output file in EXTRA_OUTPUT, and the test writes the camera's picture
		// there itself.
		File photo = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		jpeg(photo, 600, 800);
		// the system recreates the conversation while the camera is in front
		activity = conversation.recreate().get();
		// No result intent comes back, so the recreated activity must still know the path it chose
		// before the recreate.
		shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
		// The shot is passed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getAbsolutePath()));
		edit(photo.getAbsolutePath());
		waitFor(() -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));

		Message sent = received("carol", "team").get(0);
		// The group copy keeps the real sender apart from the group it came through.
		assertEquals("alice", sent.getActualSender());
		assertEquals(2, sent.getType());
		// taller than wide and within 960 px: kept as it is
		assertServedJpeg(sent, 600, 800);
	}

	@Test
	public void cameraNeedsStorageAndACameraApp() throws Exception {
		activity = open("bobby");
		// With no app to take the capture intent, nothing starts and a toast says so.
		assertNull(choose(1));
		assertEquals("Failed to take new photo", ShadowToast.getTextOfLatestToast());

		installCamera();
		// A camera alone is not enough: without mounted storage the shot is refused.
		assertNull(choose(1));
		assertEquals("Failed to take a new photo as External Storage is not available", ShadowToast.getTextOfLatestToast());

		// Item 2 starts no activity.
		assertNull(choose(2));
	}

	@Test
	public void refusedAndFailedUploadsToastAndDropTheCopy() throws Exception {
		Contact block = new Contact();
		block.setUserName("bobby");
		block.setContactId("alice");
		block.setBlocked(true);
		// The recipient blocks the sender through the same signed API, before the conversation
		// opens.
		post("/api/contacts/block-unblock", block, "bobby", HttpResponse.class);
		activity = open("bobby");
		Uri picked = gallery(300, 400);

		sendPicked(picked);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The refusal surfaces as a toast, nothing is stored for the recipient, and the compressed
		// copy is still deleted.
		assertEquals("Message sending failed. You have been blocked by the receiving user", ShadowToast.getTextOfLatestToast());
		assertEquals(0, received("bobby", "alice").size());
		assertEquals(0, privateImages());

		// With the server stopped the upload fails on the connection; the toast is reset so
		// waitFor waits for the new toast, not the earlier refusal.
		server.stop();
		ShadowToast.reset();
		sendPicked(picked);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Oops. Message sending failed. Please try later.", ShadowToast.getTextOfLatestToast());
		// The copy is removed on this failure too.
		assertEquals(0, privateImages());
	}
}
