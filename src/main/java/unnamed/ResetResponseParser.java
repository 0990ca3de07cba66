package unnamed;

import com.google.gson.reflect.TypeToken;

import mobi.renlebex.messenger.activity.settings.SettingsFragment;
import mobi.renlebex.messenger.model.HttpResponse;

/**
 * Gson TypeToken carrying the HttpResponse type, used to deserialize a reset response.
 */
public class ResetResponseParser extends TypeToken<HttpResponse> {
	public ResetResponseParser(SettingsFragment fromFragment) {
		this.fragment = fromFragment;
	}

	final SettingsFragment fragment;
}
