/*
 * Dispatches a payment-result broadcast to one of four callbacks by matching its action against
 * the two actions given at construction.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the payment results PayHelper broadcasts under the order's WeChat or Alipay action.
 */
public abstract class PayReceiver extends BroadcastReceiver {
    public static final String EXTRA_SUCCESS = "pay_success";

    /**
     * Either action may be null, which turns off that branch of onReceive.
     */
    private final String wxAction;
    private final String aliAction;

    public PayReceiver(String wxAction, String aliAction) {
        this.wxAction = wxAction;
        this.aliAction = aliAction;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra counts as a failure.
        boolean success = intent.getBooleanExtra(EXTRA_SUCCESS, false);
        String action = intent.getAction();
        // Checked in this order, so if both actions are equal the WeChat callbacks win; a null
        // action or one matching neither is ignored.
        if (wxAction != null && wxAction.equals(action)) {
            if (success) {
                onWxSuccess();
            } else {
                onWxFail();
            }
        } else if (aliAction != null && aliAction.equals(action)) {
            if (success) {
                onAliSuccess();
            } else {
                onAliFail();
            }
        }
    }

    public abstract void onAliSuccess();

    public abstract void onAliFail();

    public abstract void onWxSuccess();

    public abstract void onWxFail();
}
