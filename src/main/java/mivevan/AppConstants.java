package mivevan;

/** App-wide settings and flags. The keys and ids are placeholders, not credentials of any service. */
public class AppConstants {
    // Set by the mountain-flight form; the KTM-MTN route is then fixed.
    public static boolean isMountainFlight = false;
    public static boolean keepAirportSelection = false;
    public static boolean isEncryptionEnabled = true;
    // The reservation countdown service is running.
    public static boolean serviceRunning = false;
    public static boolean searchResultsLoaded = false;
    public static boolean SHOW_BS_DATE = true;

    public static String appKey = "sample-app-key";
    public static String appVersion = "1.0";
    public static String APP_ID = "sample-app-id";
    public static String NP_APP_ID = "sample-np-app-id";
    public static String encryptionKey = "sample-encryption-key-0000000000";

    public static final String KEY_BOOKING_REFERENCE = "bookingReference";
}
