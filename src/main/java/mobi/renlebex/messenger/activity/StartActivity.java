package mobi.renlebex.messenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import mobi.renlebex.messenger.R;
import mobi.renlebex.messenger.constants.Constants;
import mobi.renlebex.messenger.db.DataManager;

/**
 * The launcher. A signed-in user goes straight to the contact list. Otherwise this is a stand-in
 * for the sign-in service, which is not rebuilt: it takes a user name and the user secret that the
 * server holds for that user, and stores them.
 */
public class StartActivity extends Activity implements View.OnClickListener {

	private EditText userNameInput;
	private EditText userSecretInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (DataManager.getInstance(this).getUserSecret() != null) {
			openContactList();
			return;
		}

		setContentView(R.layout.activity_start);
		userNameInput = (EditText) findViewById(R.id.username);
		userSecretInput = (EditText) findViewById(R.id.userSecret);
		findViewById(R.id.signInButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		userNameInput.setError(null);
		userSecretInput.setError(null);
		String userName = userNameInput.getText().toString();
		String userSecret = userSecretInput.getText().toString();

		if (!userName.matches(Constants.USERNAME_PATTERN)) {
			userNameInput.setError(getString(R.string.error_invalid_userName));
			userNameInput.requestFocus();
		} else if (userSecret.isEmpty()) {
			userSecretInput.setError(getString(R.string.error_field_required));
			userSecretInput.requestFocus();
		} else {
			DataManager dataManager = DataManager.getInstance(this);
			dataManager.setUserName(userName);
			dataManager.setUserSecret(userSecret);
			openContactList();
		}
	}

	private void openContactList() {
		startActivity(new Intent(this, ContactListActivity.class));
		finish();
	}
}
