/*
 * Reads a user name and asks the server to add that user to the group passed in the launch intent.
 * It reports the outcome with a toast and closes after the first reply, whatever the outcome.
 */
package mobi.renlebex.messenger.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.koushikdutta.async.future.FutureCallback;

import mobi.renlebex.messenger.R;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.rest.GroupRestClient;
import mobi.renlebex.messenger.util.Util;

/**
 * Takes a user name and adds that user to the group in KEY_GROUP, then closes.
 */
public class SearchActivity extends Activity implements View.OnClickListener, FutureCallback<HttpResponse> {

	private EditText userNameInput;
	private Contact group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the new-group dialog's layout, so the ids below come from that layout and the
		// button is relabelled.
		setContentView(R.layout.new_group_dialog_fragment);

		// The group comes from the launch intent; its contactId names the group in the request.
		group = (Contact) getIntent().getSerializableExtra("KEY_GROUP");
		userNameInput = (EditText) findViewById(R.id.username);
		Button addButton = (Button) findViewById(R.id.createButton);
		addButton.setText(R.string.action_add_user);
		addButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The request is sent only when the launching intent sets KEY_ADD_TO_GROUP to true;
		// otherwise a tap does nothing.
		if (getIntent().getBooleanExtra("KEY_ADD_TO_GROUP", false)) {
			// The name is sent exactly as typed, with no trimming or pattern check.
			GroupRestClient.updateUser(this, group.getContactId(), userNameInput.getText().toString(), true, "SearchActivity", this);
		}
	}

	@Override
	public void onCompleted(Exception e, HttpResponse result) {
		if (e != null || result == null) {
			Util.showToast(this, "Failed to add user. Please try later");
		} else if (result.getRequestStatus() == RequestStatus.OK) {
			Util.showToast(this, "User is added to the group");
		} else if (result.getRequestStatus() == RequestStatus.USER_NOT_FOUND) {
			Util.showToast(this, "User not found");
		} else {
			Util.showToast(this, "Failed to add user. Please try later");
		}
		// Runs for every outcome, so each launch makes at most one add attempt.
		finish();
	}
}
