/*
 * Sends the reset request through the settings fragment when its preference is tapped. It returns
 * true so the click counts as handled.
 */
package unnamed;

import android.preference.Preference;

import mobi.renlebex.messenger.activity.settings.SettingsFragment;

public class ResetPreferenceClickListener implements Preference.OnPreferenceClickListener {

	public ResetPreferenceClickListener(SettingsFragment fromFragment) {
		this.fragment = fromFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		SettingsFragment.requestReset(fragment);
		return true;
	}

	final SettingsFragment fragment;
}
