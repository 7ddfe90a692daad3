package util;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import cn.gravity.android.GravityEngineSDK;
import helper.EventTracker;
import proj.base.ProjApplication;

/**
 * SDK setup that runs once the privacy prompt has been accepted (ProjApplication on later
 * launches, AppUtils.init on the launch where it is accepted).
 */
public class AppInitializer {

    /**
     * Full Umeng start (only preInit runs before consent) and the attribution SDK that
     * VipActivity reports payments to.
     */
    public static void initSdks(Application application) {
        UMConfigure.init(application, EventTracker.appKey, EventTracker.channelId,
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // Only a ProjApplication gets an attribution engine; any other Application skips it.
        if (application instanceof ProjApplication) {
            ((ProjApplication) application).gravityEngine = new GravityEngineSDK(application);
        }
    }

    /**
     * Umeng page statistics: activities are recorded automatically.
     */
    public static void initServices(Application application) {
        // In AUTO mode Umeng records activity pages on its own.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
