/*
 * Shows the settings screen by hosting SettingsFragment as the activity's whole content.
 */
package mobi.renlebex.messenger.activity;

import android.app.Activity;
import android.os.Bundle;

import mobi.renlebex.messenger.activity.settings.SettingsFragment;

/**
 * Hosts the SettingsFragment.
 */
public class SettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the framework restores the fragment itself, so adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commit();
		}
	}
}
