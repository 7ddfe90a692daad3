/*
 * Stand-in for the Gravity Engine attribution SDK (cn.gravity.android.GravityEngineSDK), which no
 * package registry serves. It reports nothing to any server: a reported payment is only logged.
 */
package cn.gravity.android;

import android.content.Context;
import android.util.Log;

public class GravityEngineSDK {

    private static final String TAG = "GravityEngine(stub)";

    public GravityEngineSDK(Context context) {
    }

    /**
     * A completed payment: amount in the smallest unit of payType's currency (e.g. "CNY").
     */
    public void trackPayEvent(int payAmount, String payType, String orderId, String payReason, String payMethod) {
        Log.d(TAG, "pay " + payAmount + " " + payType + " order=" + orderId + " reason=" + payReason
                + " method=" + payMethod);
    }
}
