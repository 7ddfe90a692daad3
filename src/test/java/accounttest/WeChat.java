package accounttest;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.galvilio.passport.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** The device side of a WeChat payment: an installed WeChat app, and the pay response it sends back. */
final class WeChat {
    /**
     * Package name the OpenSDK looks up; the pay response below also names it as the sending app.
     */
    private static final String PACKAGE = "com.tencent.mm";

    private WeChat() {
    }

    /** Installs a WeChat package carrying the signature and pay entry the OpenSDK checks for. */
    static void install(Application app) throws Exception {
        // Read from the SDK itself so the installed signature always equals the one it compares
        // against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        // Without this metadata entry the installed package lacks the pay entry the SDK checks
        // for.
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The intent WeChat starts WXPayEntryActivity with after a payment ends with errCode. */
    static Intent payResponse(Application app, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response fields, errCode among them, go into the intent through this bundle.
        resp.toBundle(bundle);
        String content = "weixin://pay";
        int sdkVersion = 0x28000000;
        Intent intent = new Intent(app, WXPayEntryActivity.class).putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", PACKAGE);
        // Takes the same content, version and package as the extras above, so those three must
        // change together.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, PACKAGE));
        return intent;
    }
}
