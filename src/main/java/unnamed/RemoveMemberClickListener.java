/*
 * Removes one group member when that member's remove button is clicked. The user name captured
 * when the row's listener was built is passed to the adapter's removeGroupMember.
 */
package unnamed;

import android.view.View;

import mobi.renlebex.messenger.activity.group.GroupMembersDialogAdapter;

public class RemoveMemberClickListener implements View.OnClickListener {

	private final String userName;

	public RemoveMemberClickListener(GroupMembersDialogAdapter adapter, String userName) {
		this.adapter = adapter;
		this.userName = userName;
	}

	@Override
	public void onClick(View v) {
		GroupMembersDialogAdapter.removeGroupMember(adapter, userName);
	}

	final GroupMembersDialogAdapter adapter;
}
