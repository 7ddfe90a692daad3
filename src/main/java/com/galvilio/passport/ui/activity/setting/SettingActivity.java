/*
 * Account settings screen that shows the app version, lets a stored user log out or delete the
 * account, and opens the privacy policy and user agreement pages. initView binds the layout and
 * wires every click listener, and loadData and initData both read that binding, so they depend on
 * initView having run first. Each onResume reruns initData, which shows the logout and deletion
 * entries only when the stored "key_user" JSON parses into a User. Logout and deletion both empty
 * the same three LoginUtil keys and send a broadcast with action "logout".
 */
package com.galvilio.passport.ui.activity.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.binding.AccountSettingsBinding;
import dialog.LogoffDialog;
import dialog.LogoutDialog;
import request.ApiCallback;
import request.RequestHelper;
import api.ApiClient;
import util.AppUtils;
import helper.EventTracker;
import helper.JsonUtils;
import helper.LoadingManager;
import prefs.LoginUtil;
import utils.ToastUtils;
import web.WebUtils;

import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;

import proj.base.ProjApplication;
import proj.http_retrofit.bean.ResLogoff;
import proj.http_retrofit.bean.User;

public class SettingActivity extends BaseActivity {
    public AccountSettingsBinding binding;
    /**
     * Set by initData from the stored "key_user" JSON; null when that JSON does not parse into a
     * User.
     */
    public User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Prefixes the version name from AppUtils with "v", so a version name of 2.3.1 is shown as
     * v2.3.1.
     */
    @Override
    public void loadData() {
        // 初始化版本号
        binding.versionText.setText("v" + AppUtils.getVersionName(this));
    }

    @Override
    public void initView(View view) {
        binding = AccountSettingsBinding.bind(view);

        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is cleared until the user confirms, but the signout_click event below is
                // tracked on every tap, confirmed or not.
                LogoutDialog logoutDialog = new LogoutDialog(SettingActivity.this);
                logoutDialog.show();
                logoutDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        // Logout is purely local: no server call is made, the stored values are
                        // overwritten with empty strings, and the "logout" broadcast lets any
                        // registered receiver react before this screen closes.
                        LoginUtil.putString(SettingActivity.this, "mobile","");
                        LoginUtil.putString(SettingActivity.this, "KEY_LOGIN_INFO",  "");
                        LoginUtil.putString(SettingActivity.this, "key_user", "");
                        Intent intent = new Intent();
                        intent.setAction("logout");
                        sendBroadcast(intent);
                        SettingActivity.this.finish();
                    }
                });
                EventTracker.track(ProjApplication.getInstance(), "signout_click");
            }
        });

        binding.logoffText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogoffDialog logoffDialog = new LogoffDialog(SettingActivity.this);
                logoffDialog.show();
                logoffDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike logout, confirming deletion goes through the server request in
                        // logoff().
                        logoff();
                    }
                });

            }
        });

        binding.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUtils.openWebPage(SettingActivity.this, "https://docs.example/PrivacyPolicy.html", "隐私协议");
            }
        });

        binding.userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUtils.openWebPage(SettingActivity.this, "https://docs.example/UserAgreement.html", "用户协议");
            }
        });
    }

    /**
     * Runs from onResume so the entries follow the stored login state each time the screen
     * returns; INVISIBLE rather than GONE keeps their layout space when hidden.
     */
    public final void initData() {
        String userJson = LoginUtil.getString(this, "key_user");
        if ((user = JsonUtils.fromJson(userJson, User.class)) != null) {
            binding.logoutText.setVisibility(View.VISIBLE);
            binding.logoffText.setVisibility(View.VISIBLE);
        } else {
            binding.logoutText.setVisibility(View.INVISIBLE);
            binding.logoffText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the loading indicator, then requests account deletion; the indicator is dismissed in
     * onError, in onComplete, and in onSuccess when the server confirms.
     */
    public final void logoff() {
        LoadingManager.getInstance().show(this);
        RequestHelper.request(ApiClient.getInstance(this).getService().logoff(),
                new ApiCallback<ResLogoff>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingManager.getInstance().dismiss();
                    }

                    @Override
                    public void onSuccess(ResLogoff data) {
                        Log.e("tag", "注销：" + JsonUtils.toJson(data));
                        // The success toast and closing the screen happen only when the response's
                        // data flag is true; a false flag leaves the screen open.
                        if (data.data) {
                            ToastUtils.show(SettingActivity.this, "注销成功");
                            LoadingManager.getInstance().dismiss();
                            finish();
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Runs the same local cleanup as logout whenever onComplete fires,
                        // independent of the data flag checked in onSuccess.
                        super.onComplete();
                        LoadingManager.getInstance().dismiss();
                        LoginUtil.putString(SettingActivity.this, "mobile","");
                        LoginUtil.putString(SettingActivity.this, "KEY_LOGIN_INFO",  "");
                        LoginUtil.putString(SettingActivity.this, "key_user", "");
                        Intent intent = new Intent();
                        intent.setAction("logout");
                        sendBroadcast(intent);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
