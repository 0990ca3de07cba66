/*
 * Tests the conversation screen's menuMore dialog against a test server: the items shown for each
 * kind of conversation, what Block and Add user do, and the toast when blocking fails. One helper
 * opens the dialog and reads its item labels; another taps an item and then presses Yes on the
 * confirmation.
 */
package mobi.renlebex.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import mobi.renlebex.messenger.activity.MessageDetailActivity;
import mobi.renlebex.messenger.activity.SearchActivity;
import mobi.renlebex.messenger.activity.group.GroupMembersDialogFragment;
import mobi.renlebex.messenger.constants.Events;
import mobi.renlebex.messenger.model.Contact;

/**
 * The conversation menus: menuMore offers Block in a one-to-one conversation, Group Members
 * and Block to a group member, Group Members, Add user and Delete Group to the group's admin.
 */
public class ConversationMenuTest extends ServerTestSupport {

	private MessageDetailActivity activity;

	/** Opens the conversation's menuMore dialog; returns its items. */
	private List<String> menu() {
		// Each call clicks the menu again and reads the newest alert dialog, so it must run before
		// any pickDialogItem meant for that dialog.
		shadowOf(activity).clickMenuItem(R.id.menuMore);
		ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < items.getCount(); i++) {
			// Labels come from each adapter item's toString, so the list compares directly with
			// names such as Block and Cancel.
			names.add(items.getItem(i).toString());
		}
		return names;
	}

	/** Taps Block, then Yes in the confirmation. */
	private static void block(int item) {
		// item is the index of Block, which differs by menu: 0 in a one-to-one conversation, 1 in
		// a group member's menu.
		pickDialogItem(item);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void blockFromTheMenuBlocksAndCloses() throws Exception {
		// Listening starts before the conversation opens so the block broadcast cannot be missed;
		// exactly one is expected.
		List<Intent> heard = listen(Events.BLOCK_CONTACT_EVENT);
		activity = open("bobby");
		assertEquals(List.of("Block", "Cancel"), menu());
		block(0);
		// The activity finishing marks the block as done. The toast, the broadcast and the stored
		// contact state are checked only afterwards.
		waitFor(() -> activity.isFinishing());

		assertEquals("Contact is blocked now", ShadowToast.getTextOfLatestToast());
		assertEquals(1, heard.size());
		assertTrue(contact("bobby").isBlocked());
	}

	@Test
	public void groupMenusFollowTheAdmin() throws Exception {
		// Two groups are set up so that the same user sees the member menu in team and the admin
		// menu in crew.
		group("team", "bobby", "alice");
		group("crew", "alice");
		activity = open("team");
		assertEquals(List.of("Group Members", "Block", "Cancel"), menu());
		pickDialogItem(0);
		GroupMembersDialogFragment members = (GroupMembersDialogFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("fragment_group_members");
		assertEquals("team", members.getArguments().getString(GroupMembersDialogFragment.KEY_GROUP_USERNAME));
		// The menu is opened again before blocking, and Block sits at index 1 in this menu.
		menu();
		block(1);
		waitFor(() -> activity.isFinishing());
		assertTrue(contact("team").isBlocked());

		activity = open("crew");
		assertEquals(List.of("Group Members", "Add user", "Delete Group", "Cancel"), menu());
		// Item 1 of the admin menu is Add user. It starts SearchActivity in add-to-group mode and
		// carries the group contact.
		pickDialogItem(1);
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertTrue(search.getBooleanExtra("KEY_ADD_TO_GROUP", false));
		assertEquals("crew", ((Contact) search.getSerializableExtra("KEY_GROUP")).getContactId());
	}

	@Test
	public void failedBlockToastsAndStays() throws Exception {
		activity = open("bobby");
		menu();
		// Stopping the server makes the block request fail, so the error toast appears and the
		// activity stays open.
		server.stop();
		block(0);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Failed to block contact. Please try later", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
