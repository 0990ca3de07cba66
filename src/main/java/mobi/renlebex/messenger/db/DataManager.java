/*
 * Process-wide holder for account state kept in the default SharedPreferences. The account fields
 * are read once when the single instance is built and then served from memory; each setter updates
 * its field and commits at once, so memory and storage stay in step only while writes go through
 * these setters. The notification, sound, vibration and visibility getters read preferences on
 * every call and so see edits made on the settings screen straight away.
 */
package mobi.renlebex.messenger.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DataManager {

    private static DataManager instance;

    private Context context;

    private String userName;
    private String password;
    private String userSecret;
    private String email;
    private boolean emailConfirmed;
    private String regId;
    private int appVersion;

    private SharedPreferences preferences;

    public static DataManager getInstance(Context context) {
        // The first caller's context is kept; later calls get the same instance whatever context
        // they pass.
        if (instance == null) {
            instance = new DataManager(context);
        }
        return instance;
    }

    private DataManager(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        userName = preferences.getString("PREF_BLACKHOLE_USER_NAME", null);
        password = preferences.getString("PREF_BLACKHOLE_USER_PASSWORD", null);
        userSecret = preferences.getString("PREF_BLACKHOLE_USER_SECRET", null);
        email = preferences.getString("PREF_BLACKHOLE_USER_EMAIL", null);
        emailConfirmed = preferences.getBoolean("PREF_BLACKHOLE_USER_EMAIL_CONFIRMED", false);
        regId = preferences.getString("PREF_REGISTRATION_ID", null);
        // Integer.MIN_VALUE is the value used when no app version has been stored.
        appVersion = preferences.getInt("PREF_APP_VERSION", Integer.MIN_VALUE);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        preferences.edit().putString("PREF_BLACKHOLE_USER_NAME", this.userName).commit();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        preferences.edit().putString("PREF_BLACKHOLE_USER_PASSWORD", this.password).commit();
    }

    public String getUserSecret() {
        return userSecret;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
        preferences.edit().putString("PREF_BLACKHOLE_USER_SECRET", this.userSecret).commit();
    }

    public boolean getShowNotifications() {
        return preferences.getBoolean("PREF_SHOW_NOTIFICATIONS", false);
    }

    public boolean getPlaySoundOnNewMessage() {
        return preferences.getBoolean("PREF_PLAY_SOUND_ON_NEW_MESSAGE", false);
    }

    public boolean getVibrateOnNewMessage() {
        return preferences.getBoolean("PREF_VIBRATE_ON_NEW_MESSAGE", false);
    }

    public int getMessageVisibilityTimeInSeconds() {
        // Stored as a string and parsed on each call, defaulting to 10 when unset; a non-numeric
        // value makes Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(preferences.getString("PREF_MESSAGE_VISIBILITY_TIME_SECONDS", "10"));
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
        preferences.edit().putString("PREF_REGISTRATION_ID", this.regId).commit();
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
        preferences.edit().putInt("PREF_APP_VERSION", this.appVersion).commit();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        preferences.edit().putString("PREF_BLACKHOLE_USER_EMAIL", this.email).commit();
    }

    public boolean isEmailConfirmed() {
        return emailConfirmed;
    }

    public void setEmailConfirmed(boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
        preferences.edit().putBoolean("PREF_BLACKHOLE_USER_EMAIL_CONFIRMED", this.emailConfirmed).commit();
    }

    public void clearAllPreferences() {
        // Each setter commits on its own, so clearing makes seven separate writes; putting a null
        // string removes that key, and the flag and version go back to the same defaults the
        // constructor uses.
        setUserName(null);
        setPassword(null);
        setUserSecret(null);
        setEmail(null);
        setEmailConfirmed(false);
        setAppVersion(Integer.MIN_VALUE);
        setRegId(null);
    }

}
