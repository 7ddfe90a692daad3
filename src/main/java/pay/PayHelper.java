package pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import receiver.PayReceiver;

/**
 * Hands payments to the Alipay and WeChat SDKs. The result is broadcast under the action given
 * with the order (extra PayReceiver.EXTRA_SUCCESS); a WeChat result arrives later at
 * WXPayEntryActivity, which broadcasts it under the remembered action.
 */
public class PayHelper {
    /**
     * Static so WXPayEntryActivity can reach both through the getters; every PayHelper instance
     * shares them.
     */
    private static IWXAPI wxApi;
    private static String wxAction;

    public void aliPay(final Activity activity, final String orderInfo, final String action) {
        // The application context outlives the activity, so the result can still be broadcast
        // after the activity finishes.
        final Context app = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, so it runs off the main thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // A missing result or any status other than "9000" counts as failure.
                final boolean success = result != null && "9000".equals(result.get("resultStatus"));
                // The result is broadcast from the main thread, not the payment thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sendResult(app, action, success);
                    }
                });
            }
        }).start();
    }

    public void registerWxApp(Activity activity, String appId) {
        // The previous instance is detached before it is replaced, so repeated registration keeps
        // only one attached.
        if (wxApi != null) {
            wxApi.detach();
        }
        wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        wxApi.registerApp(appId);
    }

    public void wxPay(Activity activity, String appId, String partnerId, String prepayId, String nonceStr,
                      String timeStamp, String packageValue, String sign, String action) {
        // Stored before sending so WXPayEntryActivity broadcasts under this action; a later order
        // overwrites it.
        wxAction = action;
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        // wxApi is null when registerWxApp has not run or release has cleared it.
        if (wxApi == null || !wxApi.sendReq(req)) {
            // WeChat could not be reached. The failure is posted so that it reaches the receiver
            // the caller registers right after this call.
            final Context app = activity.getApplicationContext();
            final String failAction = action;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendResult(app, failAction, false);
                }
            });
        }
    }

    public void release(Activity activity) {
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        // After release a late WeChat result finds no action to broadcast under.
        wxAction = null;
    }

    /**
     * The registered WeChat API, or null when none is registered.
     */
    public static IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * The action of the last WeChat order, or null.
     */
    public static String getWxAction() {
        return wxAction;
    }

    public static void sendResult(Context context, String action, boolean success) {
        Intent intent = new Intent(action);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(PayReceiver.EXTRA_SUCCESS, success);
        context.sendBroadcast(intent);
    }
}
