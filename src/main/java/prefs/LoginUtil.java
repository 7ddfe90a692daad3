package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's stored values (login token "KEY_LOGIN_INFO", "mobile", "key_user", "KEY_PRIVACY",
 * device id, ...) in one SharedPreferences file. A missing value reads as "".
 */
public class LoginUtil {

    private static final String PREFS_NAME = "passport_prefs";
    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background; the new value reads back at once from memory.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Logged in while a login token is stored; log out and account deletion clear it.
     */
    public static boolean isLoggedIn(Context context) {
        // A stored empty string also counts as logged out.
        return !TextUtils.isEmpty(getString(context, "KEY_LOGIN_INFO"));
    }

    public static void saveDeviceId(Context context, String deviceId) {
        putString(context, KEY_DEVICE_ID, deviceId);
    }

    /**
     * Apps cannot read the IMEI on current Android; the stored device id (ANDROID_ID) stands in.
     */
    public static String getImei(Context context) {
        // Returns "" until saveDeviceId has run.
        return getString(context, KEY_DEVICE_ID);
    }
}
