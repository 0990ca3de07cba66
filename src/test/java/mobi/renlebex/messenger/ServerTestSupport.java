package mobi.renlebex.messenger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import messagingserver.MessagingServer;
import mobi.renlebex.messenger.activity.MessageDetailActivity;
import mobi.renlebex.messenger.activity.MessageDetailFragment;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.CommonRestParams;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.model.ContactListResponse;
import mobi.renlebex.messenger.model.GetMessagesRequest;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.Message;
import mobi.renlebex.messenger.model.MessageResponse;
import mobi.renlebex.messenger.model.UpdateGroupMemberRequest;
import mobi.renlebex.messenger.model.User;
import mobi.renlebex.messenger.util.Signature;
import mobi.renlebex.messenger.util.Util;

/**
 * Base of the app tests: a fresh server stand-in on its own port for each test, the app pointed at
 * it, DataManager made anew for the test's application, and requests of other users sent through
 * the same HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestSupport {

	protected MessagingServer server;
	/** The conversation that open() built last. */
	protected ActivityController<MessageDetailActivity> conversation;
	protected Context context;
	private final Properties secrets = new Properties();

	@Before
	public void startServer() throws Exception {
		server = MessagingServer.start(0);
		System.setProperty("messenger.url", server.getBaseUrl());
		secrets.load(new FileInputStream(MessagingServer.DEFAULT_USERS_FILE));
		context = RuntimeEnvironment.getApplication();
		Field instance = DataManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Ion.getDefault(context).getConscryptMiddleware().enable(false);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected String secret(String userName) {
		return secrets.getProperty(userName);
	}

	/** Stores the user and its secret as StartActivity does. */
	protected void signIn(String userName) {
		DataManager.getInstance(context).setUserName(userName);
		DataManager.getInstance(context).setUserSecret(secret(userName));
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Posts a request signed by signer, as the app does, and parses the answer. */
	protected <T> T post(String path, CommonRestParams request, String signer, Class<T> answer) throws Exception {
		request.setClientId("Android");
		request.setRequestTimeStamp(Util.getFormattedDate(new Date()));
		request.setSignature(Signature.sig(request.getSignatureParameters(), secret(signer)));
		HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
		}
		return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), answer);
	}

	/** alice's entry for contactId in her contact list, as the server gives it. */
	protected Contact contact(String contactId) throws Exception {
		Contact owner = new Contact();
		owner.setUserName("alice");
		return post("/api/contacts/get", owner, "alice", ContactListResponse.class).getContacts().stream()
				.filter(c -> c.getContactId().equals(contactId)).findFirst().get();
	}

	/** alice (unless someone is signed in) taps contactId in her contact list: the conversation opens. */
	protected MessageDetailActivity open(String contactId) throws Exception {
		if (DataManager.getInstance(context).getUserName() == null) {
			signIn("alice");
		}
		Intent intent = new Intent(context, MessageDetailActivity.class).putExtra(MessageDetailFragment.ARG_ITEM_ID, contactId)
				.putExtra(MessageDetailFragment.ARG_CONTACT, contact(contactId));
		conversation = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup();
		return conversation.get();
	}

	/** The group name of admin and the members. */
	protected void group(String name, String admin, String... members) throws Exception {
		User group = new User();
		group.setUserName(name);
		group.setAdmin(admin);
		post("/api/group/create", group, admin, HttpResponse.class);
		for (String user : members) {
			UpdateGroupMemberRequest member = new UpdateGroupMemberRequest();
			member.setGroupUserName(name);
			member.setUserToAddRemove(user);
			member.setAdd(true);
			post("/api/group/update-member", member, admin, HttpResponse.class);
		}
	}

	/** The unread messages that the server holds for user from the sender or group from. */
	protected List<Message> received(String user, String from) throws Exception {
		GetMessagesRequest request = new GetMessagesRequest();
		request.setUserName(user);
		request.setFromUserName(from);
		return post("/api/messages-get", request, user, MessageResponse.class).getMessages();
	}

	/** The broadcasts of this action sent from now on. */
	protected List<Intent> listen(String action) {
		List<Intent> heard = new ArrayList<>();
		LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				heard.add(intent);
			}
		}, new IntentFilter(action));
		return heard;
	}

	/** The rows a list shows. */
	protected static List<Object> rows(ListView list) {
		List<Object> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(list.getItemAtPosition(i));
		}
		return rows;
	}

	/** Taps the item of the dialog that is showing, and lets the main looper run. */
	protected static void pickDialogItem(int item) {
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
