package mobi.renlebex.messenger.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts a MessageDetailFragment for one conversation; the intent's extras are its arguments.
 */
public class MessageDetailActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			MessageDetailFragment fragment = new MessageDetailFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
