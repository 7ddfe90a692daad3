/*
 * Main screen that hosts two tab pages in a ViewPager2 and switches between them only through the
 * radio tab group. It logs each tab switch as a tracking event. On start it refreshes the stored
 * user JSON when a login exists, and it sends a device activation request once per install. On the
 * first resume it reads that stored user to decide whether VIP status is current. Back must be
 * pressed twice within a second to leave, which also kills the process. The static current field
 * points at the live instance between onCreate and onDestroy.
 */
package com.galvilio.passport.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import utils.ToastUtils;
import app.binding.MainTabBinding;
import prefs.LoginUtil;
import helper.EventTracker;
import helper.JsonUtils;
import helper.LoadingManager;
import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.vip.VipActivity;
import picker.MainPagerAdapter;
import events.EventHelper;
import proj.http_retrofit.bean.ReqActive;
import proj.http_retrofit.bean.ResActive;
import proj.http_retrofit.bean.User;
import api.ApiClient;
import request.ApiCallback;
import request.RequestHelper;
import tools.IpUtils;

public class HomeActivity extends BaseActivity {
    public MainTabBinding binding;
    public MainPagerAdapter pagerAdapter;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no home screen is alive.
     */
    public static HomeActivity current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // loadUserInfo is asynchronous, so the first onResume may still read the user JSON saved
        // in an earlier session.
        if (LoginUtil.isLoggedIn(this)) {
            // load user info
            loadUserInfo();
        }

        // Activation runs once: on the first launch the stored value is empty, and the mark written
        // after it keeps later launches from activating again.
        String activeMark = LoginUtil.getString(this, "key_active");
        if (TextUtils.isEmpty(activeMark)){
            activate();
            // The mark is written as soon as the request is sent, before any reply, so a failed
            // activation is not sent again on later launches.
            LoginUtil.putString(this, "key_active", "key_active");
        }
    }

    @Override
    public void initView(View view) {
        binding = MainTabBinding.bind(view);
        binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Up to four pages on each side stay alive off screen. With swiping disabled, the page
        // changes only when the tab group changes.
        binding.pager.setOffscreenPageLimit(4);
        binding.pager.setUserInputEnabled(false);

        pagerAdapter = new MainPagerAdapter(this);
        binding.pager.setAdapter(pagerAdapter);

        binding.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_home maps to page 0 and rb_me to page 1; any other checked id leaves the page
                // as it is.
                if (checkedId == R.id.rb_home) {
                    binding.pager.setCurrentItem(0);
                    EventTracker.track(HomeActivity.this, "bottom_aichat_click");
                }
                if (checkedId == R.id.rb_me) {
                    binding.pager.setCurrentItem(1);
                    EventTracker.track(HomeActivity.this, "bottom_mypage_click");
                }
            }
        });
    }

    public final void activateDevice(String ip) {
        ReqActive reqActive = new ReqActive();
        reqActive.channelCode = EventTracker.channelCode;
        reqActive.ip = ip;
        reqActive.imei = LoginUtil.getImei(this);
        // Spaces are stripped from the agent string, so "Dalvik/2.1.0 (Linux; U)" is sent as
        // "Dalvik/2.1.0(Linux;U)".
        reqActive.ua = System.getProperty("http.agent").replace(" ", "");
        RequestHelper.request(ApiClient.getInstance(this).getService().activate(reqActive), new ApiCallback<ResActive>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                Log.e("tag", "erererwer");
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(ResActive result) {
                // A null reply or a false data flag both count as failure; either way the result
                // is only logged.
                if (result == null || !result.data) {
                    Log.e("tag", "激活失败");
                } else {
                    Log.e("tag", "激活成功");
                }
            }
        });
    }

    public final void activate() {
        String ip = IpUtils.getIpAddress(this);

        // A null or empty address becomes "", so the request carries an empty string rather than
        // null.
        activateDevice(TextUtils.isEmpty(ip) ? "" : ip);
    }

    public final void loadUserInfo() {
        // The loader shown here is dismissed in onComplete.
        LoadingManager.getInstance().show(this);
        RequestHelper.request(ApiClient.getInstance(this).getService().getUser(), new ApiCallback<User>() {
            @Override
            public void onComplete() {
                super.onComplete();
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onSuccess(User result) {
                if (result != null) {
                    String json = JsonUtils.toJson(result);
                    Log.e("tag", json);
                    // This JSON under "key_user" is what onResume parses into a User.
                    LoginUtil.putString(HomeActivity.this, "key_user", json);
                }
            }
        });
    }

    /**
     * Starts at 0, so the first back press is always more than a second later and only shows the
     * toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        // With a press at 5000 ms, a second press at 5800 (800 apart) exits. One at 6200 (1200
        // apart) shows the toast again and becomes the new reference time.
        if (nowTime - lastBackPressTime > 1000) {
            lastBackPressTime = nowTime;
            ToastUtils.show(this, "在按一次退出");
        } else {
            super.onBackPressed();
            // The activity is finished first, then the app's own process is ended.
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        EventHelper.register(this);
    }

    public boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The VIP check runs only once per activity instance, because firstResume is cleared after
        // every resume.
        if (firstResume) {
            boolean showVip = true;
            String userStr = LoginUtil.getString(this, "key_user");
            User user = null;
            if (!TextUtils.isEmpty(userStr)) {
                user = JsonUtils.fromJson(userStr, User.class);
            }
            if (user != null) {
                User.UserInfo vipInfo = user.data;
                int userType = vipInfo.userType;
                // Only userType 2 or 3 together with isExpire 0 clears showVip. Every other case
                // keeps it true, including when no user is stored.
                if ((userType == 2 || userType == 3)) {
                    int isExpire = vipInfo.isExpire;
                    if (isExpire == 0) {//未过期
                        showVip = false;
                    }
                }
            }
            if (showVip) {
                // 只创建 Intent，并不启动 VIP 页
                new Intent(this, VipActivity.class);
            }
        }
        firstResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventHelper.unregister(this);
        current = null;
    }
}
