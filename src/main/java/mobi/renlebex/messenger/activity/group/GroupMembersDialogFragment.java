/*
 * Shows a group's members in a dialog and loads them from the server each time the fragment
 * starts. onCreateView reads the group name and Contact from the arguments, so both keys must be
 * set before the dialog is shown, and it builds the adapter over this fragment's own member set.
 * membersOf hands out that same set object, so entries the helper classes put into it are what the
 * list shows. onStart calls loadGroup, which shows a progress dialog and passes it to
 * LoadGroupCallback.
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
import android.widget.ListView;

import java.util.HashSet;

import mobi.renlebex.messenger.R;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.rest.GroupRestClient;
import mobi.renlebex.messenger.util.UIUtil;

import unnamed.DoneClickListener;
import unnamed.LoadGroupCallback;

public class GroupMembersDialogFragment extends DialogFragment {
  public static final String KEY_GROUP_USERNAME = "KEY_GROUP_USERNAME";
  public static final String KEY_GROUP_CONTACT = "KEY_GROUP_CONTACT";

  private Context context;
  private ListView listView;
  private Button doneButton;
  private String groupUsername;
  private Contact groupContact;
  private GroupMembersDialogAdapter adapter;
  /**
   * Starts empty, so the list shows no rows until entries are added.
   */
  private HashSet<String> members = new HashSet<String>();

  public GroupMembersDialogFragment() {
    // Empty constructor required for DialogFragment
  }

  // Accessors used by the listener and callback classes
  public static Context contextOf(GroupMembersDialogFragment fragment) {
    return fragment.context;
  }

  public static HashSet membersOf(GroupMembersDialogFragment fragment) {
    return fragment.members;
  }

  public static GroupMembersDialogAdapter adapterOf(GroupMembersDialogFragment fragment) {
    return fragment.adapter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Stored for loadGroup and the helper classes; it is set before onStart runs, since
    // onCreateView comes first in the lifecycle.
    context = getActivity();

    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.group_members_dialog_fragment, container);

    groupUsername= getArguments().getString(KEY_GROUP_USERNAME);
    // If this key is missing, groupContact is null and the adapter's getView fails on
    // isGroupAdmin.
    groupContact = (Contact) getArguments().getSerializable(KEY_GROUP_CONTACT);

    listView = (ListView) view.findViewById(R.id.member_list);
    doneButton = (Button) view.findViewById(R.id.member_done);
    doneButton.setOnClickListener(new DoneClickListener(this));
    adapter = new GroupMembersDialogAdapter(context, groupUsername, groupContact, members);
    listView.setAdapter(adapter);

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, not only the first, so returning to the dialog loads the group again
    // with a fresh progress dialog.
    loadGroup();
  }

  private void loadGroup() {
    final ProgressDialog progress = UIUtil.getProgressDialog(context);
    progress.show();

    GroupRestClient.loadGroup(context, groupUsername, "GroupMembersDialogFragment", new LoadGroupCallback(this, progress));
  }
}
