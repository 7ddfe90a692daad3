package helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events through Umeng, plus the channel values the app sends with its requests.
 */
public class EventTracker {

    /** Channel sent to the app's server with activation, login, orders and goods requests. */
    public static String channelCode;
    public static String userId;
    /** Umeng app key and channel. */
    public static String appKey;
    public static String channelId;

    /**
     * Sets the Umeng app key and channel. A null value is read from the manifest's application
     * meta-data (UMENG_APPKEY, UMENG_CHANNEL), Umeng's own place for them.
     */
    public static void initChannel(Context context, String key, String channel) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (key == null && metaData != null) {
            key = metaData.getString("UMENG_APPKEY");
        }
        if (channel == null && metaData != null) {
            channel = metaData.getString("UMENG_CHANNEL");
        }
        appKey = key;
        channelId = channel;
        channelCode = channel;
    }

    public static void track(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void trackAppLaunch(Context context) {
        track(context, "app_launch");
    }
}
