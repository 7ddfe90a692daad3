/*
 * Relays WeChat OpenSDK callbacks to the rest of the app. Both onCreate and onNewIntent pass the
 * incoming intent to the WeChat API object held by PayHelper. That object calls back onResp, which
 * broadcasts success or failure under the action PayHelper stored for the current order. The
 * screen closes after a response, or at once if there is no API object or the intent is not one it
 * can handle, so it never stays on screen on its own.
 */
package wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import pay.PayHelper;

/**
 * The screen WeChat returns to after a payment: it hands the intent to the registered WeChat API,
 * broadcasts the pay result under the order's action and closes.
 */
public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newest WeChat callback
        // instead of the one the activity was first started with.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = PayHelper.getWxApi();
        // Closes right away when no API has been registered or the intent is not a WeChat message;
        // otherwise finishing waits for onResp.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String action = PayHelper.getWxAction();
        // Broadcasts only for pay responses, and only while an order action is stored; other
        // response types, or a null action, just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && action != null) {
            // Only ERR_OK counts as paid; a cancel (-2) or any other error code is sent as a
            // failure.
            PayHelper.sendResult(this, action, resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
        finish();
    }
}
