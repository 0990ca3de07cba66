/*
 * Preference screen that loads the preference layout, attaches click listeners to the reset, user
 * name and invite entries, and keeps the message visibility entry's summary showing the stored
 * number of seconds. While resumed it listens both for preference changes and for the local reset
 * broadcast, and it removes both on pause. A reset request sends the user name with a null device
 * token to the update-user endpoint through Ion, signed with the stored user secret, while a
 * spinner dialog shows and is passed on to the completion callback.
 */
package mobi.renlebex.messenger.activity.settings;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.content.LocalBroadcastManager;

import com.koushikdutta.ion.Ion;

import java.util.Date;

import mobi.renlebex.messenger.R;
import mobi.renlebex.messenger.constants.Constants;
import mobi.renlebex.messenger.constants.Events;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.UpdateUserRequest;
import mobi.renlebex.messenger.util.Signature;
import mobi.renlebex.messenger.util.Util;

import unnamed.ResetBroadcastReceiver;
import unnamed.ResetPreferenceClickListener;
import unnamed.UserNamePreferenceClickListener;
import unnamed.InvitePreferenceClickListener;
import unnamed.ResetResponseParser;
import unnamed.ResetCompletionCallback;

public class SettingsFragment
        extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private DataManager dataManager;
    private InviteFriends inviteFriends;


    /**
     * Created once with the field so the same receiver instance is registered in onResume and
     * unregistered in onPause; unregisterReceiver matches by instance.
     */
    private BroadcastReceiver resetReceiver = new ResetBroadcastReceiver(this);

    public SettingsFragment() {

    }

    public static InviteFriends getInviteFriends(SettingsFragment fragment) {
        return fragment.inviteFriends;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preferences);

        dataManager = DataManager.getInstance(getActivity());
        inviteFriends = new InviteFriends(getActivity());

        Preference resetPreference = findPreference("PREF_RESET_MESSENGER");
        if (resetPreference != null) {
            resetPreference.setOnPreferenceClickListener(new ResetPreferenceClickListener(this));
        }

        Preference blackholeUsernamePreference = findPreference("PREF_BLACKHOLE_USER_NAME");
        blackholeUsernamePreference.setOnPreferenceClickListener(new UserNamePreferenceClickListener(this));


        Preference inviteFriendsPreference = findPreference("PREF_INVITE_FRIENDS");
        inviteFriendsPreference.setOnPreferenceClickListener(new InvitePreferenceClickListener(this));

        Preference messageVisibilityPreference = findPreference("PREF_MESSAGE_VISIBILITY_TIME_SECONDS");
        // Reads the raw stored string, falling back to "5" when unset, and inserts it into the
        // summary format; onSharedPreferenceChanged repeats this so the summary follows later
        // edits.
        String summary = getPreferenceScreen().getSharedPreferences().getString("PREF_MESSAGE_VISIBILITY_TIME_SECONDS", "5");
        summary = String.format(getResources().getString(R.string.pref_message_visibility_time_seconds_summary), summary);
        messageVisibilityPreference.setSummary(summary);

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the visibility entry has a summary that tracks its value; changes to other keys are
        // ignored here.
        if (key.equals("PREF_MESSAGE_VISIBILITY_TIME_SECONDS")) {
            Preference messageVisibilityPreference = findPreference(key);
            String summary = sharedPreferences.getString(key, "5");
            summary = String.format(getResources().getString(R.string.pref_message_visibility_time_seconds_summary), summary);
            messageVisibilityPreference.setSummary(summary);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(resetReceiver, new IntentFilter(Events.RESET_EVENT));
        // Both registrations live only while resumed, so summary updates and reset broadcasts are
        // handled only while the screen is in front; onPause must undo both so the fragment stops
        // receiving them once it leaves.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(resetReceiver);
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    // Entry point for the reset listeners
    public static void requestReset(SettingsFragment fragment) {
        fragment.startReset();
    }

    private void startReset() {
        sendResetRequest();
    }

    private void sendResetRequest() {

        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setTitle("Reset in progress...");
        progress.setIndeterminate(true);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
        updateUserRequest.setClientId(Constants.CLIENT_ID);
        updateUserRequest.setRequestTimeStamp(Util.getFormattedDate(new Date()));
        updateUserRequest.setUserName(dataManager.getUserName());
        updateUserRequest.setDeviceToken(null);
        // The signature is computed last, after every other field is set, so the parameters it
        // gathers carry their final values; moving a setter below this line would leave that value
        // out of what is signed.
        updateUserRequest.setSignature(Signature.sig(updateUserRequest.getSignatureParameters(), dataManager.getUserSecret()));

        // ResetResponseParser converts the server response, and ResetCompletionCallback receives
        // the result together with the progress dialog shown above.
        Ion.with(this)
                .load(Util.getURL("/api/update-user/device-token"))
                .setJsonPojoBody(updateUserRequest)
                .as(new ResetResponseParser(this))
                .setCallback(new ResetCompletionCallback(this, progress));

    }
}
