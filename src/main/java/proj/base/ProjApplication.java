/*
 * Initialises app-wide state in onCreate only when the running process is the app's main process,
 * as checked by isMainProcess. In that process it publishes the instance, builds a Room database,
 * sets up EventTracker and registers a lifecycle callback that keeps the live-activity list, the
 * started-activity count and the inBackground flag. SDK setup then depends on a stored KEY_PRIVACY
 * value. While it is empty, only UMConfigure.preInit runs. Once it is set, JLibrary,
 * AppInitializer, JVerificationInterface and QbSdk are started in that order.
 */
package proj.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.Room;

import prefs.LoginUtil;
import util.AppInitializer;
import helper.EventTracker;

import cn.gravity.android.GravityEngineSDK;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bun.miitmdid.core.JLibrary;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import proj.room.PicDataBase;

public class ProjApplication extends Application {

    /**
     * Holds each activity from its onCreate to its onDestroy callback, in creation order; it is
     * filled only after registerActivityTracker has run.
     */
    public List<Activity> activities = new ArrayList<Activity>();
    /**
     * onCreate assigns this only inside the main-process branch, so getInstance can return null
     * before onCreate or in another process.
     */
    public static ProjApplication instance;
    /**
     * Number of activities currently between onStart and onStop; 0 means none is started.
     */
    public int startedCount = 0;
    public PicDataBase database;

    public GravityEngineSDK gravityEngine;

    public static ProjApplication getInstance() {
        return instance;
    }

    public boolean inBackground = false;

    /**
     * Get the process name
     *
     * @return process name
     */
    public static String getCurrentProcessName() {
        // Reads this process's name from its /proc/<pid>/cmdline entry and returns null if the
        // file cannot be read.
        BufferedReader cmdlineReader = null;
        try {
            int pid = android.os.Process.myPid();
            File cmdlineFile = new File("/proc/" + pid + "/cmdline");
            cmdlineReader = new BufferedReader(new FileReader(cmdlineFile));

            // trim removes leading and trailing characters at or below U+0020, which includes the
            // NUL bytes that terminate cmdline arguments.
            return cmdlineReader.readLine().trim();
        } catch (IOException ignored) {
            return null;
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Whether the process is a main process
     *
     * @return boolean
     */
    public static boolean isMainProcess(Context context) {
        // TextUtils.equals accepts nulls, so a null from getCurrentProcessName gives false unless
        // processName is null too; a process named "pkg:remote" against processName "pkg" also
        // gives false.
        return TextUtils.equals(context.getApplicationInfo().processName, getCurrentProcessName());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    public PicDataBase getDatabase() {
        return database;
    }

    public GravityEngineSDK getGravityEngine() {
        return gravityEngine;
    }

    /**
     * Each call registers another callback, so calling it twice would add and count every activity
     * twice; onCreate calls it once.
     */
    public final void registerActivityTracker() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only that
                // last stop sets inBackground.
                startedCount--;
                if (startedCount == 0) {
                    inBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every step below is skipped in other processes, which therefore get no database, tracker
        // or SDK setup from here.
        if (isMainProcess(this)) {
            instance = this;
            database = Room.databaseBuilder(getApplicationContext(), PicDataBase.class, "database-passport")
                    .build();
            EventTracker.initChannel(this, null, null);
            EventTracker.userId = "https://app.example/";
            registerActivityTracker();
            // TextUtils.isEmpty treats null and empty alike, so a missing KEY_PRIVACY value takes
            // the pre-init-only branch.
            if (TextUtils.isEmpty(LoginUtil.getString(this, "KEY_PRIVACY"))) {
                UMConfigure.preInit(this, EventTracker.appKey, EventTracker.channelId);
            } else {
                try {
                    // A failure here is printed and the rest of the SDK setup still runs.
                    JLibrary.InitEntry(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppInitializer.initSdks(this);

                AppInitializer.initServices(this);

                //获取androidid
                String androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                LoginUtil.saveDeviceId(this, androidId);

                //极光一键登录
                JCollectionAuth.setAuth(this, true);
                JVerificationInterface.setDebugMode(true);
                JVerificationInterface.init(this);

                HashMap<String, Object> map = new HashMap<>();
                map.put("use_speedy_classloader", true);
                map.put("use_dexloader_service", true);
                // These settings and the download flag reach QbSdk before initX5Environment is
                // called at the end of this branch.
                QbSdk.initTbsSettings(map);
                // 设置允许移动网络下进行内核下载
                QbSdk.setDownloadWithoutWifi(true);

                // Both callbacks are empty, so onCreate neither waits for nor reacts to the result
                // of the web-core initialisation.
                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                    @Override
                    public void onCoreInitFinished() {

                    }

                    /**
                     * 预初始化结束
                     * @param isX5 是否使用X5内核
                     */
                    @Override
                    public void onViewInitFinished(boolean isX5) {

                    }
                };
                //x5内核初始化接口
                QbSdk.initX5Environment(this, cb);
            }
        }


    }
}
