/*
 * Asks for a new group name, checks it locally and, if it passes, posts a signed create request to
 * the server. The create button's CreateGroupClickListener calls submitGroup, which runs
 * validateUsername, and only a name that matches the pattern reaches createGroup. createGroup
 * builds a User record for the group, shows a spinner and sends the record with Ion, leaving the
 * reply to GroupCreateResponseType and GroupCreateCallback.
 */
package mobi.renlebex.messenger.activity.group;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.koushikdutta.ion.Ion;

import java.util.Date;
import java.util.regex.Pattern;

import mobi.renlebex.messenger.R;
import mobi.renlebex.messenger.constants.Constants;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.User;
import mobi.renlebex.messenger.util.Signature;
import mobi.renlebex.messenger.util.Util;

import unnamed.CreateGroupClickListener;
import unnamed.GroupCreateResponseType;
import unnamed.GroupCreateCallback;

public class NewGroupDialogFragment extends DialogFragment {
	
	private String username;
	private EditText usernameInput;
	private Button createButton;
	private Context context;

	/**
	 * Must match the whole input: 4 to 20 lowercase letters, digits or underscores, so "team_42"
	 * passes while "Team" (uppercase) and "abc" (too short) fail.
	 */
	private Pattern usernamePattern = Pattern.compile("[a-z0-9_]{4,20}");
	
	public NewGroupDialogFragment() {
		// Empty constructor required for DialogFragment
	}

	// Accessor used by the callback classes
	public static Context contextOf(NewGroupDialogFragment fragment) {
		return fragment.context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		context = getActivity();

		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.new_group_dialog_fragment, container);

    usernameInput = (EditText) view.findViewById(R.id.username);
    
    createButton = (Button) view.findViewById(R.id.createButton);
    createButton.setOnClickListener(new CreateGroupClickListener(this));

		return view;
	}

  public static void submitGroup(NewGroupDialogFragment fragment) {
    fragment.validateUsername();
  }

  private void validateUsername () {

    // Clears any error left from an earlier attempt before checking again.
    usernameInput.setError(null);
    username = usernameInput.getText().toString();

    boolean cancel = false;
    View focusView = null;

    // This is the only check, so focusView is always set whenever cancel becomes true.
    if (!usernamePattern.matcher(username).matches()) {
      usernameInput.setError(getString(R.string.error_invalid_userName));
      focusView = usernameInput;
      cancel = true;
    }

    if (cancel) {
      focusView.requestFocus();
    } else {

      createGroup();
    }
  }

  private void createGroup () {

    final DataManager data = DataManager.getInstance(context);

    final User group = new User();
    group.setUserName(username);
    // The group gets a generated password of the first 19 characters of Util.getUUID(); substring
    // throws if that string is shorter.
    group.setPassword(Util.getUUID().substring(0, 19));
    group.setPlatform(Constants.CLIENT_PLATFORM);
    group.setType(2);
    // The signed-in user, read from DataManager, becomes the group's admin.
    group.setAdmin(data.getUserName());
    group.setClientId("Android");
    group.setRequestTimeStamp(Util.getFormattedDate(new Date()));
    // Computed from getSignatureParameters with the user's secret, so it comes after the other
    // fields are set; anything changed on group later would not be reflected in it.
    group.setSignature(Signature.sig(group.getSignatureParameters(), data.getUserSecret()));

    final ProgressDialog progress = new ProgressDialog(getActivity());
    progress.setTitle("Creating...");
    progress.setIndeterminate(true);
    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progress.show();

    // Sends group as the JSON body of a request to /api/group/create; the callback receives the
    // spinner along with the parsed reply.
    Ion.with(getActivity())
    .load(Util.getURL("/api/group/create"))
    .setJsonPojoBody(group)
    .as(new GroupCreateResponseType(this))
    .setCallback(new GroupCreateCallback(this, progress));             

  }

	/**
	 * Single-method callback carrying an int to whoever implements it.
	 */
	public interface NewGroupDialogFragmentListener {

		void onFinishNewGroupDialog(int update);

	}
}
