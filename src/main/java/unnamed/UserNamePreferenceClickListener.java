/*
 * Copies the user name when its settings preference is tapped, by calling the copy request on the
 * fragment's InviteFriends helper. This is the same action as item 2 of the invite dialog. It
 * returns true to mark the click handled.
 */
package unnamed;

import android.preference.Preference;

import mobi.renlebex.messenger.activity.settings.InviteFriends;
import mobi.renlebex.messenger.activity.settings.SettingsFragment;

public class UserNamePreferenceClickListener implements Preference.OnPreferenceClickListener {

	public UserNamePreferenceClickListener(SettingsFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		InviteFriends.requestCopyUserName(SettingsFragment.getInviteFriends(fragment));
		return true;
	}

	final SettingsFragment fragment;
}
