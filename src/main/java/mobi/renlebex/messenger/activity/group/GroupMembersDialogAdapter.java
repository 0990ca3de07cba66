/*
 * Lists a group's members with a remove button on each row and sends removals to the server. The
 * member set is the one the caller passed in and is read again on every getCount and getView call,
 * so the rows follow that set's current contents. A remove tap goes through
 * RemoveMemberClickListener to removeGroupMember, which shows a progress dialog and hands it, with
 * the username, to UpdateUserCallback. The static accessors let those helper classes reach the
 * private context and set.
 */
package mobi.renlebex.messenger.activity.group;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashSet;

import mobi.renlebex.messenger.R;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.rest.GroupRestClient;
import mobi.renlebex.messenger.util.UIUtil;

import unnamed.MemberViewHolder;
import unnamed.RemoveMemberClickListener;
import unnamed.UpdateUserCallback;

public class GroupMembersDialogAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private Context context;
  private String groupUsername;
  private Contact groupContact;
  private HashSet<String> members;

  // Accessors used by the listener and callback classes
  public static Context contextOf(GroupMembersDialogAdapter adapter) {
    return adapter.context;
  }

  public static HashSet membersOf(GroupMembersDialogAdapter adapter) {
    return adapter.members;
  }

  public GroupMembersDialogAdapter(Context context, String groupUsername, Contact groupContact, HashSet<String> members) {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.groupUsername = groupUsername;
    this.groupContact = groupContact;
    this.members = members;
  }

  public int getCount() {
    // The count follows the shared set, so rows appear or vanish as its owner changes it.
    return members.size();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    MemberViewHolder viewHolder = null;
    if(convertView == null) {
      convertView = inflater.inflate(R.layout.member_layout, null);
      viewHolder = new MemberViewHolder(this);
      viewHolder.label = (TextView)convertView.findViewById(R.id.member_label);
      viewHolder.removeButton = (ImageButton)convertView.findViewById(R.id.member_removeButton);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (MemberViewHolder)convertView.getTag();
    } 

    // Position maps into the set's iteration order, so a row shows the same member only while the
    // set is unchanged; the array is rebuilt on each call, which costs time proportional to the
    // set's size per row.
    final String userName = (String) members.toArray()[position];

    viewHolder.label.setText(userName);
    // A new listener is set on every bind because a recycled row would otherwise keep removing the
    // member it showed before.
    viewHolder.removeButton.setOnClickListener(new RemoveMemberClickListener(this, userName));
    // Hidden unless the group contact reports admin rights, and always hidden on the row matching
    // the contact's own username; INVISIBLE keeps the button's space in the row.
    if (!groupContact.isGroupAdmin() || userName.equals(groupContact.getUserName()))
      viewHolder.removeButton.setVisibility(View.INVISIBLE);
    else
      viewHolder.removeButton.setVisibility(View.VISIBLE);

    return convertView;
  }	

  public static void removeGroupMember(GroupMembersDialogAdapter adapter, String userName) {
    adapter.removeMember(userName);
  }

  private void removeMember(final String userName) {
    final ProgressDialog progress = UIUtil.getProgressDialog(context);
    progress.show();
    // The callback receives the open progress dialog and the username being removed, with false
    // passed for that user.
    GroupRestClient.updateUser(context, groupUsername, userName, false, "GroupMembersDialogAdapter", new UpdateUserCallback(this, progress, userName));
  }
}
