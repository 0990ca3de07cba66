package mobi.renlebex.messenger.activity.group;

/**
 * Receives the new-group dialog's result as an int.
 */
public interface NewGroupDialogFragment$NewGroupDialogFragmentListener {
	
	void onFinishNewGroupDialog(int update);

}
