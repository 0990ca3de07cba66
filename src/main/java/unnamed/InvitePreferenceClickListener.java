/*
 * Starts the invite flow when its settings preference is tapped. It asks the fragment for its
 * InviteFriends helper and calls invite on it.
 */
package unnamed;

import android.preference.Preference;

import mobi.renlebex.messenger.activity.settings.InviteFriends;
import mobi.renlebex.messenger.activity.settings.SettingsFragment;

public class InvitePreferenceClickListener implements Preference.OnPreferenceClickListener {

	public InvitePreferenceClickListener(SettingsFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		SettingsFragment.getInviteFriends(fragment).invite();
		// Returning true marks the click as handled by this listener.
		return true;
	}

	final SettingsFragment fragment;
}
