package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

import mobi.renlebex.messenger.activity.group.GroupMembersDialogAdapter;

/**
 * The views of one group member row, cached as the row's tag.
 */
public class MemberViewHolder {
	public TextView label;
	public ImageButton removeButton;

	public MemberViewHolder(GroupMembersDialogAdapter adapter) {
		this.adapter = adapter;
	}

	final GroupMembersDialogAdapter adapter;
}
