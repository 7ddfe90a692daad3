package util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import cn.jiguang.api.utils.JCollectionAuth;

public class AppUtils {

    /**
     * versionName from the package manager, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is optional in the manifest and may be null; callers always get a
            // string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * On the launch where the privacy prompt is accepted, runs the SDK setup that ProjApplication
     * skipped before consent.
     */
    public static void init(Context context) {
        // initSdks needs the Application itself for its ProjApplication check.
        Application application = (Application) context.getApplicationContext();
        AppInitializer.initSdks(application);
        AppInitializer.initServices(application);
    }

    /**
     * The rest of that setup, as ProjApplication runs it on later launches: JiGuang collection
     * consent and the Tencent X5 web core.
     */
    public static void configure(Activity activity) {
        Context context = activity.getApplicationContext();
        // Grants JiGuang its collection consent, which belongs after the privacy prompt is
        // accepted.
        JCollectionAuth.setAuth(context, true);

        HashMap<String, Object> map = new HashMap<>();
        // Set before initX5Environment so they apply to this core load.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Lets the X5 core download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        // Both callbacks are empty: nothing here waits on X5 loading.
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
            }
        });
    }
}
