/*
 * Runs the group flows through the real screens against a test server. The server's own group
 * lookup serves as the check: members returns a group's user names when asked as alice, or null
 * when the lookup is not OK. Helpers find a dialog fragment's view by tag, type a name and press
 * create, open a conversation from the contact list and pick a menuMore item, and map the member
 * dialog's rows by label.
 */
package mobi.renlebex.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mobi.renlebex.messenger.activity.ContactListActivity;
import mobi.renlebex.messenger.activity.MessageDetailActivity;
import mobi.renlebex.messenger.activity.SearchActivity;
import mobi.renlebex.messenger.constants.Events;
import mobi.renlebex.messenger.model.GetGroupRequest;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.model.UserResponse;

/** New group, members, Add user and Delete Group. */
public class GroupsTest extends ServerTestSupport {

	private List<String> members(String group) throws Exception {
		GetGroupRequest request = new GetGroupRequest();
		request.setGroupUserName(group);
		request.setUserName("alice");
		UserResponse answer = post("/api/group/get", request, "alice", UserResponse.class);
		// A non-OK status, as for a deleted group or one never created, gives null. The tests
		// assert null for names that must not exist.
		return answer.getRequestStatus() == RequestStatus.OK ? answer.getUserNames() : null;
	}

	private static View dialogView(FragmentActivity activity, String tag) {
		// Idling first lets the fragment transaction run, so findFragmentByTag finds the dialog
		// and its view exists.
		shadowOf(Looper.getMainLooper()).idle();
		return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
	}

	private static void submit(View dialog, String name) {
		((EditText) dialog.findViewById(R.id.username)).setText(name);
		dialog.findViewById(R.id.createButton).performClick();
	}

	/** Opens the contact's conversation from the list and picks an item of its menuMore dialog. */
	private static MessageDetailActivity openAndPick(ContactListActivity list, ListView rows, int row, int item) {
		shadowOf(rows).performItemClick(row);
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		pick(detail, item);
		return detail;
	}

	private static void pick(MessageDetailActivity detail, int item) {
		shadowOf(detail).clickMenuItem(R.id.menuMore);
		pickDialogItem(item);
	}

	/** The member dialog's rows by the member each shows. */
	private static Map<String, View> memberRows(ListView members) {
		Map<String, View> rows = new HashMap<>();
		for (int i = 0; i < members.getCount(); i++) {
			// getView gets no recycled view, so each row is built fresh and keeps its own remove
			// button.
			View row = members.getAdapter().getView(i, null, members);
			// Rows are keyed by label text, so a repeated label would keep only the last row.
			rows.put(((TextView) row.findViewById(R.id.member_label)).getText().toString(), row);
		}
		return rows;
	}

	@Test
	public void adminCreatesFillsAndDeletesAGroup() throws Exception {
		signIn("alice");
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.contactList);
		// alice starts with three contacts. The new group adds a fourth, which is index 3 in the
		// list.
		waitFor(() -> rows.getCount() == 3);
		shadowOf(list).clickMenuItem(R.id.menuNewGroup);
		// team_1 passes the name check, unlike Team1 and abc in the refusal test.
		submit(dialogView(list, "fragment_new_group"), "team_1");
		waitFor(() -> rows.getCount() == 4);
		assertEquals("Group is created now", ShadowToast.getTextOfLatestToast());
		// The dialog is gone after a successful create, so its tag no longer resolves.
		assertNull(list.getSupportFragmentManager().findFragmentByTag("fragment_new_group"));
		// The creator is the group's only member at first.
		assertEquals(Arrays.asList("alice"), members("team_1"));

		// Row 3 is the new group, and item 1 of its admin menu is Add user.
		MessageDetailActivity detail = openAndPick(list, rows, 3, 1);
		Intent add = shadowOf(detail).getNextStartedActivity();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, add).setup().get();
		((EditText) search.findViewById(R.id.username)).setText("bobby");
		search.findViewById(R.id.createButton).performClick();
		// The search screen finishes once the add request answers; the unknown-user test shows it
		// also finishes on failure.
		waitFor(search::isFinishing);
		assertEquals("User is added to the group", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("alice", "bobby"), members("team_1"));

		pick(detail, 0);
		ListView memberList = (ListView) dialogView(detail, "fragment_group_members").findViewById(R.id.member_list);
		waitFor(() -> memberList.getCount() == 2);
		Map<String, View> shown = memberRows(memberList);
		// The creator's own row has its remove button hidden, while bobby's row shows it.
		assertEquals(View.INVISIBLE, shown.get("alice").findViewById(R.id.member_removeButton).getVisibility());
		View remove = shown.get("bobby").findViewById(R.id.member_removeButton);
		assertEquals(View.VISIBLE, remove.getVisibility());
		remove.performClick();
		// The dialog drops to one row after the server answers, and the server lookup agrees.
		waitFor(() -> memberList.getCount() == 1);
		assertEquals(Arrays.asList("alice"), members("team_1"));

		// Listening starts before Delete Group, so its single REMOVE_CONTACT_EVENT is caught.
		List<Intent> removed = listen(Events.REMOVE_CONTACT_EVENT);
		// Item 2 of the admin menu is Delete Group.
		pick(detail, 2);
		waitFor(detail::isFinishing);
		assertEquals("Group is deleted now", ShadowToast.getTextOfLatestToast());
		assertEquals(1, removed.size());
		assertNull(members("team_1"));
		// The deleted group also leaves the contact list, which goes back to three rows.
		waitFor(() -> rows.getCount() == 3);
	}

	@Test
	public void newGroupDialogRefusesBadAndTakenNames() throws Exception {
		signIn("alice");
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		shadowOf(list).clickMenuItem(R.id.menuNewGroup);
		View dialog = dialogView(list, "fragment_new_group");
		EditText name = (EditText) dialog.findViewById(R.id.username);
		for (String bad : new String[] { "Team1", "abc" }) {
			// The error is cleared before each try, so the assertion sees only the error from this
			// submit.
			name.setError(null);
			submit(dialog, bad);
			// Both names get the invalid name error on the field. The lookups at the end show that
			// neither became a group.
			assertEquals(list.getString(R.string.error_invalid_userName), name.getError());
		}
		// bobby is already a user name, so the server refuses it and the dialog stays added.
		submit(dialog, "bobby");
		waitFor(() -> "This name is already taken".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(list.getSupportFragmentManager().findFragmentByTag("fragment_new_group").isAdded());
		assertNull(members("Team1"));
		assertNull(members("abc"));
	}

	@Test
	public void memberSeesNoRemoveButtons() throws Exception {
		group("team_1", "bobby", "alice");
		signIn("alice");
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.contactList);
		waitFor(() -> rows.getCount() == 4);
		// The group lists bobby first and alice second, which gives alice the member menu. Item 0
		// of that menu is Group Members.
		MessageDetailActivity detail = openAndPick(list, rows, 3, 0);
		ListView memberList = (ListView) dialogView(detail, "fragment_group_members").findViewById(R.id.member_list);
		waitFor(() -> memberList.getCount() == 2);
		for (View row : memberRows(memberList).values()) {
			// As a member, alice gets every remove button hidden, her own row included.
			assertEquals(View.INVISIBLE, row.findViewById(R.id.member_removeButton).getVisibility());
		}
	}

	@Test
	public void addingAnUnknownUserToasts() throws Exception {
		group("team_1", "alice");
		signIn("alice");
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.contactList);
		waitFor(() -> rows.getCount() == 4);
		MessageDetailActivity detail = openAndPick(list, rows, 3, 1);
		// zed_9 names no user, so the add fails with a toast and the group keeps only alice.
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		((EditText) search.findViewById(R.id.username)).setText("zed_9");
		search.findViewById(R.id.createButton).performClick();
		waitFor(search::isFinishing);
		assertEquals("User not found", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("alice"), members("team_1"));
	}
}
