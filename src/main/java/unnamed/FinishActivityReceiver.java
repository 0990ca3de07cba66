/*
 * Broadcast receiver that finishes the activity hosting the fragment whenever any broadcast it is
 * registered for arrives; the intent's action and extras are not checked.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.renlebex.messenger.activity.MessageDetailFragment;

public class FinishActivityReceiver extends BroadcastReceiver {

	public FinishActivityReceiver(MessageDetailFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        fragment.getActivity().finish();
    }
	
	final MessageDetailFragment fragment;
}
