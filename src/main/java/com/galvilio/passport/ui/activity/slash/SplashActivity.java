/*
 * Launch screen that gates startup on privacy consent. When "KEY_PRIVACY" is already stored
 * non-empty, initView tracks a launch and goes straight to HomeActivity; otherwise it shows the
 * consent dialog after a 500 ms delay. Agreeing stores the flag, initialises the
 * device-identifier, app and verification SDKs, saves a device id and opens HomeActivity;
 * declining exits the process a second later.
 */
package com.galvilio.passport.ui.activity.slash;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import app.binding.RootLayoutBinding;
import dialog.PrivacyDialog;
import util.AppUtils;
import helper.EventTracker;
import prefs.LoginUtil;
import web.WebUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bun.miitmdid.core.JLibrary;
import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.home.HomeActivity;

public class SplashActivity extends BaseActivity {
    public RootLayoutBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void loadData() {
        EventTracker.track(this, "startpage_show");
    }

    @Override
    public void initView(View view) {
        binding = RootLayoutBinding.bind(view);
        String privacy = LoginUtil.getString(this, "KEY_PRIVACY");

        // Any non-empty stored value counts as consent; the return skips the delayed dialog, so it
        // does not appear on later launches.
        if (!TextUtils.isEmpty(privacy)) {
            EventTracker.trackAppLaunch(this);
            goMain();
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showPrivacy();
            }
        }, 500);

    }

    public final void showPrivacy() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setAgreeListener(new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree() {
                // Consent is persisted first, so the next launch takes the early path in initView.
                LoginUtil.putString(SplashActivity.this, "KEY_PRIVACY", "1");
                EventTracker.track(SplashActivity.this, "protocol_agree_click");
                try {
                    // An exception from this initialisation is only printed; the remaining setup
                    // and navigation still run.
                    JLibrary.InitEntry(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppUtils.init(SplashActivity.this.getApplicationContext());
                AppUtils.configure(SplashActivity.this);
                // Reading the device id and the SDK setup happen only inside onAgree, so none of
                // it runs before the user consents.
                String deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                LoginUtil.saveDeviceId(SplashActivity.this, deviceId);

                JVerificationInterface.setDebugMode(true);
                JVerificationInterface.init(SplashActivity.this);
                EventTracker.trackAppLaunch(SplashActivity.this);
                goMain();
            }

            @Override
            public void onCancel() {
                EventTracker.track(SplashActivity.this, "protocol_disagree_click");
                // Waits 1000 ms, then finishes and calls System.exit(0), which ends the whole
                // process, not just this activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        System.exit(0);
                    }
                },1000);
            }
        });
        privacyDialog.setUserAgreementClick(new Runnable() {
            @Override
            public void run() {
                openProtocol(1);
            }
        });
        privacyDialog.setPrivacyClick(new Runnable() {
            @Override
            public void run() {
                openProtocol(0);
            }
        });
        privacyDialog.show();
    }

    /**
     * Finishing after starting HomeActivity means back from home does not return to the splash
     * screen.
     */
    public final void goMain() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Type 0 opens the privacy policy; any other value opens the user agreement URL, as type 1
     * does from the dialog's agreement link.
     */
    public final void openProtocol(int type) {
        String url;
        String title;
        if (type == 0) {
            // 隐私政策
            url = "https://docs.example/PrivacyPolicy.html";
            title = "隐私协议";
        } else {
            // 用户协议
            url = "https://docs.example/UserAgreement.html";
            title = type == 1 ? "用户协议" : "隐私协议";
        }
        WebUtils.openWebPage(this, url, title);
    }
}
