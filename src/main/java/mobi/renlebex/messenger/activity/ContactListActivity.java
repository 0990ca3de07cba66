/*
 * Shows the signed-in user's contacts and keeps them current. onCreate sends a user with no stored
 * secret to StartActivity. Otherwise it wires up the list, registers a local broadcast receiver
 * and asks the REST client for the contacts, which arrive in onCompleted. The contacts field and
 * the adapter rows are rebuilt together in the same order, and the click handlers rely on that.
 * Later broadcasts and the new-group dialog's callback come back in through loadContacts or
 * openStart.
 */
package mobi.renlebex.messenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;

import mobi.renlebex.messenger.R;
import mobi.renlebex.messenger.activity.group.NewGroupDialogFragment;
import mobi.renlebex.messenger.activity.group.NewGroupDialogFragment.NewGroupDialogFragmentListener;
import mobi.renlebex.messenger.constants.Events;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.model.ContactListResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.rest.ContactRestClient;
import mobi.renlebex.messenger.util.Util;

/**
 * The user's contacts: other users and groups. A tap opens the conversation, a long tap blocks or
 * unblocks the contact.
 */
public class ContactListActivity extends FragmentActivity implements FutureCallback<ContactListResponse>,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, NewGroupDialogFragmentListener {

	/**
	 * Replaced as a whole on each successful load. Index i here is row i of the adapter, so a
	 * tapped position picks its Contact directly.
	 */
	private List<Contact> contacts = new ArrayList<Contact>();
	private ArrayAdapter<String> adapter;

	/**
	 * A reset broadcast returns the user to the start screen. Every other action in the filter
	 * registered in onCreate (block, remove, reload) just fetches the whole list again.
	 */
	private BroadcastReceiver contactsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Events.RESET_EVENT.equals(intent.getAction())) {
				openStart();
			} else {
				loadContacts();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This check comes before setContentView and before the receiver is registered, so an
		// account without a secret never builds the list or listens for broadcasts.
		if (DataManager.getInstance(this).getUserSecret() == null) {
			openStart();
			return;
		}

		setContentView(R.layout.activity_contact_list);
		ListView listView = (ListView) findViewById(R.id.contactList);
		// Rows are only label strings; the Contact objects themselves stay in the contacts field.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		IntentFilter filter = new IntentFilter(Events.BLOCK_CONTACT_EVENT);
		filter.addAction(Events.REMOVE_CONTACT_EVENT);
		filter.addAction(Events.RELOAD_CONTACTS_EVENT);
		filter.addAction(Events.RESET_EVENT);
		LocalBroadcastManager.getInstance(this).registerReceiver(contactsReceiver, filter);

		// The first fetch runs after the receiver is registered, so a reload broadcast sent while
		// this request is pending still triggers another fetch.
		loadContacts();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops broadcasts from reaching this finished activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(contactsReceiver);
	}

	/**
	 * finish() removes the list from the back stack, so Back from the start screen does not return
	 * here.
	 */
	private void openStart() {
		startActivity(new Intent(this, StartActivity.class));
		finish();
	}

	private void loadContacts() {
		// The result comes back to this activity's onCompleted.
		ContactRestClient.getContactListData(this, "ContactListActivity", this);
	}

	@Override
	public void onCompleted(Exception e, ContactListResponse result) {
		// On any failure the previous list and rows stay as they were, and only a toast is shown.
		if (e != null || result == null || result.getRequestStatus() != RequestStatus.OK) {
			Util.showToast(this, "Failed to load contacts");
			return;
		}
		contacts = result.getContacts();
		adapter.clear();
		for (Contact contact : contacts) {
			// Type 2 marks a group. For example, a blocked group "team" is shown as "team (group)
			// (blocked)", and an unblocked user "ann" as plain "ann".
			String label = contact.getType() == 2 ? contact.getContactId() + " (group)" : contact.getContactId();
			adapter.add(contact.isBlocked() ? label + " (blocked)" : label);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is a row index, valid because onCompleted fills the rows in the same order as
		// contacts.
		Contact contact = contacts.get(position);
		Intent intent = new Intent(this, MessageDetailActivity.class);
		intent.putExtra(MessageDetailFragment.ARG_ITEM_ID, contact.getContactId());
		intent.putExtra(MessageDetailFragment.ARG_CONTACT, contact);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Contact contact = contacts.get(position);
		// The flag sent is the opposite of the contact's current state, so one long tap blocks a
		// contact and the next unblocks it.
		ContactRestClient.blockUser(this, this, !contact.isBlocked(), contact.getContactId(), contact.getContactId());
		// Returning true consumes the long tap, so it is not also delivered as a normal tap that
		// would open the conversation.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.contact_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menuSettings) {
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		} else if (item.getItemId() == R.id.menuNewGroup) {
			new NewGroupDialogFragment().show(getSupportFragmentManager(), "fragment_new_group");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onFinishNewGroupDialog(int update) {
		// The update value is ignored; any finish of the dialog refetches the whole list.
		loadContacts();
	}
}
