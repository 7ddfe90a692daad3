/*
 * Stand-in for JiGuang's one-tap phone sign-in SDK (cn.jiguang.verifysdk.api.JVerificationInterface),
 * which no package registry serves. Only the members the app calls; it contacts no server and
 * signs nobody in: init only logs, when debug mode is on.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.util.Log;

public class JVerificationInterface {

    private static final String TAG = "JVerification(stub)";

    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init");
        }
    }
}
