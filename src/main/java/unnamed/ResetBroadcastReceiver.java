/*
 * Receives the reset broadcast and finishes the activity that hosts the settings fragment. The
 * fragment is captured at construction and is read only when a broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.renlebex.messenger.activity.settings.SettingsFragment;

public class ResetBroadcastReceiver extends BroadcastReceiver {

	public ResetBroadcastReceiver(SettingsFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The reset closes the settings screen.
		fragment.getActivity().finish();
	}

	final SettingsFragment fragment;
}
