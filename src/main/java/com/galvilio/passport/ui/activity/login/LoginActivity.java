/*
 * Phone and SMS code login screen. initView builds the tappable agreement text, installs the
 * send-code button and the login button, and enables login only while both fields hold text.
 * Sending a code checks the phone number, locks the button behind a 30 second countdown and
 * requests the code; a failed request or the end of the countdown restores the button. Logging in
 * checks the inputs, posts them and saves the token and phone number. It then fetches the user,
 * stores it as JSON, broadcasts "login_success" and closes the screen.
 */
package com.galvilio.passport.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import utils.ClickUtils;
import utils.ToastUtils;
import app.binding.LoginBinding;
import prefs.LoginUtil;
import helper.EventTracker;
import helper.JsonUtils;
import helper.LoadingManager;
import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;
import web.WebUtils;
import proj.base.ProjApplication;
import proj.http_retrofit.bean.ReqLoginBean;
import proj.http_retrofit.bean.ResLoginBean;
import proj.http_retrofit.bean.ResSmsCode;
import proj.http_retrofit.bean.User;
import api.ApiClient;
import request.ApiCallback;
import request.RequestHelper;
import tools.PhoneUtils;

public class LoginActivity extends BaseActivity {
    /**
     * Replaced on each code send. resetCaptchaButton and onDestroy cancel the current one.
     */
    public CountDownTimer countDownTimer;
    public LoginBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        EventTracker.track(ProjApplication.getInstance(), "landingpage_show");
    }

    @Override
    public void initView(View view) {
        binding = LoginBinding.bind(view);

        // The string has 13 characters: 《隐私政策》 takes indices 0 to 5, 和 is at 6, and 《用户协议》 takes 7
        // to 12. The span ranges below therefore cover each title including its brackets, and they
        // must change if the text does.
        SpannableString spannableString = new SpannableString("《隐私政策》和《用户协议》");
        ClickableSpan agreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openAgreementPage(1);
            }
        };
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openAgreementPage(0);
            }
        };
        // The range 7 to 13 opens the user agreement (type 1), and 0 to 6 opens the privacy policy
        // (type 0).
        spannableString.setSpan(agreementClickableSpan, 7, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privacyClickableSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFF2F2F46), 7, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFF2F2F46), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.protocolText.setText(spannableString);
        // Without LinkMovementMethod, taps on a ClickableSpan are not delivered.
        binding.protocolText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventTracker.track(ProjApplication.getInstance(), "landingpage_close_click");

                finish();
            }
        });

        // Installs the initial text, colour and click listener; the timer is still null here, so
        // nothing is cancelled.
        resetCaptchaButton();

        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any validation or network call.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                login();

                // The event is logged even when login() stops on a validation toast, because those
                // checks return without throwing.
                EventTracker.track(ProjApplication.getInstance(), "landingpage_login_click");
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields share this watcher and both are checked on every edit, so the button
                // is enabled only when neither is empty.
                if (TextUtils.isEmpty(binding.codeEdit.getText().toString()) || TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                    binding.login.setEnabled(false);
                } else {
                    binding.login.setEnabled(true);
                }
            }
        };
        binding.codeEdit.addTextChangedListener(textWatcher);
        binding.phoneEdit.addTextChangedListener(textWatcher);
    }

    public final void sendSmsCode() {
        // 参数校验
        if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
            ToastUtils.show(this, "请输入手机号");
            return;
        }
        if (!PhoneUtils.isMobile(binding.phoneEdit.getText().toString())) {
            ToastUtils.show(this, "请输入正确的手机号");
            return;
        }

        // Removing the listener makes taps do nothing during the countdown; resetCaptchaButton
        // puts it back.
        binding.sendCodeText.setOnClickListener(null);
        // The countdown runs 30 s with 1 s ticks. The label uses floored seconds, so 29500 ms left
        // shows "29s后重发".
        countDownTimer = new CountDownTimer(30_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.sendCodeText.setText(millisUntilFinished / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                resetCaptchaButton();
            }
        }.start();

        binding.sendCodeText.setTextColor(0xFF8F91A1);

        // The countdown starts before the request, so the button is locked while it is in flight.
        // onError unlocks it early.
        requestSmsCode();
    }

    /**
     * Called at setup, when the countdown finishes, and when sending fails. Each call restores the
     * label, colour and listener, then stops any running countdown.
     */
    public final void resetCaptchaButton() {
        SpannableString sendTextSpan = new SpannableString("获取验证码");
        binding.sendCodeText.setText(sendTextSpan);
        binding.sendCodeText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.sendCodeText.setBackground(null);

        binding.sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
                EventTracker.track(ProjApplication.getInstance(), "landingpage_captcha_click");
            }
        });

        binding.sendCodeText.setTextColor(getResources().getColor(R.color.colorPrimary));

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void openAgreementPage(int type) {
        // Type 0 opens the privacy URL and any other value the agreement URL. The title tests type
        // 1, so for 0 and 1 the page and title match.
        WebUtils.openWebPage(this,
                (type == 0) ? "https://legal.example/PrivacyPolicy.html" : "https://legal.example/UserAgreement.html",
                (type == 1) ? "用户协议" : "隐私协议");
    }

    public final void requestSmsCode() {
        LoadingManager.getInstance().show(this);
        RequestHelper.request(ApiClient.getInstance(this).getService().getSmsCode(binding.phoneEdit.getText().toString()), new ApiCallback<ResSmsCode>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show(LoginActivity.this, "发送失败");

                resetCaptchaButton();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onSuccess(ResSmsCode result) {
                // A false data flag shows no toast, and the countdown keeps running.
                if (result.data) {
                    ToastUtils.show(LoginActivity.this, "验证码发送成功");
                }
            }
        });
    }

    public final void fetchUserInfo() {
        LoadingManager.getInstance().show(this);
        RequestHelper.request(ApiClient.getInstance(this).getService().getUser(), new ApiCallback<User>() {
            @Override
            public void onComplete() {
                super.onComplete();
                LoadingManager.getInstance().dismiss();
                // Closing sits in onComplete rather than behind the null check, so it does not
                // depend on a user being returned.
                finish();
            }

            @Override
            public void onSuccess(User result) {
                if (result != null) {
                    String json = JsonUtils.toJson(result);
                    Log.e("tag", json);
                    LoginUtil.putString(LoginActivity.this, "key_user", json);
                    Intent intent = new Intent();
                    intent.setAction("login_success");
                    // The broadcast goes out only after the user JSON is saved, so receivers find
                    // it under "key_user".
                    sendBroadcast(intent);
                }
            }
        });
    }

    public final void login() {
        // 参数校验
        if (TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
            ToastUtils.show(this, "请输入手机号");
            return;
        }
        if (!PhoneUtils.isMobile(binding.phoneEdit.getText().toString())) {
            ToastUtils.show(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }
        // The checks run in this order: empty phone, phone format, empty code, then agreement. The
        // first failing one shows its toast and stops the login.
        if (!binding.protocolCheckBox.isChecked()) {
            ToastUtils.show(this, "请同意协议");
            return;
        }

        ReqLoginBean loginBean = new ReqLoginBean();
        loginBean.mobile = binding.phoneEdit.getText().toString();
        loginBean.channelCode = EventTracker.channelCode;
        loginBean.smsCode = binding.codeEdit.getText().toString();
        LoadingManager.getInstance().show(this);
        RequestHelper.request(ApiClient.getInstance(this).getService().login(loginBean), new ApiCallback<ResLoginBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onSuccess(ResLoginBean result) {
                // Only code 0 is success. The token and phone number are stored before
                // fetchUserInfo runs, and any other code just dismisses the loader.
                if (result != null && result.code == 0) {
                    LoginUtil.putString(LoginActivity.this, "KEY_LOGIN_INFO", result.data.access_token);
                    LoginUtil.putString(LoginActivity.this, "mobile", loginBean.mobile);
                    ToastUtils.show(LoginActivity.this, "登录成功");

                    fetchUserInfo();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key logs the same event name as the close button, and the key is then
            // handled as usual.
            EventTracker.track(ProjApplication.getInstance(), "landingpage_close_click");
        }

        return super.onKeyDown(keyCode, event);
    }
}
