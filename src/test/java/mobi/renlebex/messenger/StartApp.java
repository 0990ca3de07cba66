package mobi.renlebex.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import mobi.renlebex.messenger.activity.ContactListActivity;
import mobi.renlebex.messenger.activity.StartActivity;

/**
 * The start: runs the app in its host, Robolectric, against the server stand-in. It signs in as
 * alice through StartActivity's form, prints the rows ContactListActivity shows and writes a PNG
 * of that screen to target/start.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestSupport {

	@Test
	public void start() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		((EditText) start.findViewById(R.id.username)).setText("alice");
		((EditText) start.findViewById(R.id.userSecret)).setText(secret("alice"));
		start.findViewById(R.id.signInButton).performClick();

		Intent next = shadowOf(start).getNextStartedActivity();
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class, next).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.contactList);
		waitFor(() -> rows.getCount() > 0);
		System.out.println("Contacts of alice:");
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("  " + rows.getItemAtPosition(i));
		}

		View root = list.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
