/*
 * Shared configuration values: user name rules, logging switches, server host and request
 * settings, analytics and ad keys, and database table names.
 */
package mobi.renlebex.messenger.constants;

public class Constants {

    /**
     * User names are 4 to 20 characters of lowercase letters, digits and underscores.
     */
    public final static String USERNAME_PATTERN = "[a-z0-9_]{4,20}";
    public final static String RANDOM_CHARACTERS_LIST = "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456789";

    public final static boolean DEBUG = false;
    public final static boolean WARN = false;
    public final static int LOGLEVEL = 0;

    public final static String HOST_PROTOCOL = "https";
    public final static String HOST = "secure.messenger.example";
    /**
     * A SimpleDateFormat-style pattern: year-month-day, a colon, then hours, minutes and seconds
     * run together.
     */
    public final static String DATE_FORMAT = "yyyy-MM-dd:HHmmss";
    public final static int CLIENT_PLATFORM = 2;
    public final static String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public final static String CLIENT_ID = "Android";
    /**
     * 120000 ms is two minutes.
     */
    public final static int FILE_UPLOAD_REQUEST_TIMEOUT_MILLI_SECONDS = 120000;

    public final static String FLURRY_APP_KEY = "YOUR_FLURRY_APP_KEY";
    public final static String ADMOB_BANNER_AD_UNIT_NAME = "";
    public final static String ADMOB_BANNER_AD_UNIT_ID = "";
    public final static String ADMOB_AD_UNIT_NAME = "";
    public final static String ADMOB_AD_UNIT_ID = "";


    public final static String DB_NAME = "blackhole.db";
    public final static String TABLE_RECORDINGS = "recordings";
    public final static String TABLE_RECORDINGS_HISTORY = "recordingsHistory";
}
