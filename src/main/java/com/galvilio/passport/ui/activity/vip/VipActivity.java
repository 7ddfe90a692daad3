/*
 * Runs a membership purchase screen. It loads the goods list from the server, shows it as a
 * horizontal price list with the recommended item preselected, and on the buy tap creates an
 * Alipay or WeChat order. The order response goes to PayHelper, and a broadcast receiver keyed to
 * the chosen goods waits for the payment result. A success sets RESULT_OK, refreshes the stored
 * user from the server, and then finishes the activity. goodsList and goodsAdapter exist only
 * after the list loads, and user is re-read from preferences on every resume.
 */
package com.galvilio.passport.ui.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.login.LoginActivity;

import app.binding.VipPurchaseBinding;

import java.util.Collections;

import proj.base.ProjApplication;
import proj.http_retrofit.bean.ReqCreateOrder;
import proj.http_retrofit.bean.ReqGoodsList;
import proj.http_retrofit.bean.ResCreateOrder;
import proj.http_retrofit.bean.ResCreatewxOrder;
import proj.http_retrofit.bean.ResGoodsList;
import proj.http_retrofit.bean.User;

import utils.ClickUtils;
import utils.ToastUtils;
import prefs.LoginUtil;
import helper.EventTracker;
import helper.JsonUtils;
import helper.LoadingManager;
import picker.PriceAdapter;
import api.ApiClient;
import request.ApiCallback;
import request.RequestHelper;
import pay.PayHelper;
import receiver.PayReceiver;
import web.WebUtils;

public class VipActivity extends BaseActivity {

    public VipPurchaseBinding binding;
    public PriceAdapter goodsAdapter;
    public ResGoodsList goodsList;
    public PayHelper payHelper;
    /**
     * Filled by loadUser from the stored JSON; while null, the buy button sends the user to login
     * instead of ordering.
     */
    public User user = null;
    /**
     * Only the latest receiver is kept: each order unregisters the previous one before registering
     * a new one, and onDestroy unregisters it again.
     */
    public PayReceiver payReceiver;
    /**
     * orderNo, price and goodsName are captured at order creation and read later by the Alipay
     * success handler to report the pay event.
     */
    public String orderNo;
    public double price;
    public String goodsName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initData() {
        // goodsAdapter and goodsList stay null until this request succeeds and initGoodsView runs.
        loadGoodsList();
        payHelper = new PayHelper();
        EventTracker.track(ProjApplication.getInstance(), "vipcentre_show");
    }

    @Override
    public void initView(View view) {
        binding = VipPurchaseBinding.bind(view);
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.buyAtOnceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeated taps so one press cannot create two orders.
                if (ClickUtils.isFastClick()) return;
                // After login the user comes back through onResume, where loadUser re-reads the
                // stored user.
                if (user == null) {
                    LoginActivity.start(VipActivity.this);
                    ToastUtils.show(VipActivity.this, "请先登录");
                    return;
                }


                // Only a checked Alipay radio picks Alipay; any other state, including no
                // selection, goes to WeChat.
                if (binding.aliRadio.isChecked()) {
                    createAliOrder();
                } else {
                    createWxOrder();
                }
                EventTracker.track(ProjApplication.getInstance(), "paynow_click");
            }
        });

        // Only tracking happens here; the payment channel is read from the radio at tap time.
        binding.payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wx) {
                    EventTracker.track(ProjApplication.getInstance(), "wechatpay_click");
                } else {
                    EventTracker.track(ProjApplication.getInstance(), "AliPay_click");
                }
            }
        });

        binding.vipProtocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                WebUtils.openWebPage(VipActivity.this, "https://shop.example/MembershipAgreement.html", "会员协议");
            }
        });
    }

    public final void createAliOrder() {
        ReqCreateOrder req = new ReqCreateOrder();
        req.channelCode = EventTracker.channelCode;
        req.toufangTag = EventTracker.channelCode;
        // Indexes goodsList.data with the adapter's selection, so the goods list must already have
        // loaded.
        int position = goodsAdapter.getSelectedPosition();
        req.goodsId = goodsList.data.get(position).id;
        req.description = goodsList.data.get(position).name;
        // payType is 5 here and 6 in createWxOrder; otherwise the two requests are built the same
        // way.
        req.payType = 5;
        req.url = "shop.example";
        goodsName = req.description;
        // salePrice is narrowed to float before being stored in the double field.
        price = (float) goodsList.data.get(position).salePrice;
        // Built locally from the current time and used only for pay-event tracking, not sent with
        // the request.
        orderNo = "orderno" + System.currentTimeMillis();
        RequestHelper.request(ApiClient.getInstance(this).getService().createAliOrder(req), new ApiCallback<ResCreateOrder>() {
            @Override
            public void onFinish() {
                super.onFinish();
                LoadingManager.getInstance().dismiss();
            }


            @Override
            public void onSuccess(ResCreateOrder response) {
                if (response != null) {
                    // The action string must match the one registered below. For example, goodsId
                    // 12 with name "VIP" gives "action_12VIP_ali".
                    payHelper.aliPay(VipActivity.this, response.data, "action_" + req.goodsId + req.description + "_ali");
                    try {
                        // A fail handler may already have unregistered this receiver without
                        // clearing the field, and unregisterReceiver then throws
                        // IllegalArgumentException, so the call is wrapped and the exception
                        // swallowed.
                        if (payReceiver != null) {
                            unregisterReceiver(payReceiver);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both channel actions for this goods item are registered, so either result
                    // broadcast reaches the new receiver.
                    registerPayReceiver("action_" + req.goodsId + req.description + "_wx", "action_" + req.goodsId + req.description + "_ali");
                }
            }
        });
    }

    public final void createWxOrder() {
        ReqCreateOrder req = new ReqCreateOrder();
        req.channelCode = EventTracker.channelCode;
        req.toufangTag = EventTracker.channelCode;
        int position = goodsAdapter.getSelectedPosition();
        req.goodsId = goodsList.data.get(position).id;
        req.description = goodsList.data.get(position).name;
        req.payType = 6;
        req.url = "shop.example";
        goodsName = req.description;
        price = (float) goodsList.data.get(position).salePrice;
        orderNo = "orderno" + System.currentTimeMillis();
        RequestHelper.request(ApiClient.getInstance(this).getService().createWxOrder(req), new ApiCallback<ResCreatewxOrder>() {
            @Override
            public void onFinish() {
                super.onFinish();
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onSuccess(ResCreatewxOrder response) {
                // data is checked too, because every WeChat payment field is read from it.
                if (response != null && response.data != null) {
                    // Registers the app id from the response before starting the WeChat payment
                    // that uses it.
                    payHelper.registerWxApp(VipActivity.this, response.data.appid);
                    payHelper.wxPay(VipActivity.this, response.data.appid, response.data.partnerid, response.data.prepayid, response.data.noncestr, response.data.timestamp, response.data.packageValue, response.data.sign, "action_" + req.goodsId + req.description + "_wx");
                    try {
                        if (payReceiver != null) {
                            unregisterReceiver(payReceiver);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    registerPayReceiver("action_" + req.goodsId + req.description + "_wx", "action_" + req.goodsId + req.description + "_ali");
                }
            }
        });
    }

    /**
     * cent receives the price cast to int, so a price of 19.9 is reported as 19.
     */
    public final void trackPayEvent2(String orderNo, int cent, String goodsName, String type) {
        ProjApplication.getInstance().getGravityEngine().trackPayEvent(cent, "CNY", orderNo, goodsName, type);
    }

    public final void loadGoodsList() {
        // The matching dismiss runs in onFinish.
        LoadingManager.getInstance().show(this);
        ReqGoodsList req = new ReqGoodsList();
        req.channelCode = EventTracker.channelCode;
        req.productPath = "default";
        RequestHelper.request(ApiClient.getInstance(this).getService().getGoodsList(req), new ApiCallback<ResGoodsList>() {
            @Override
            public void onFinish() {
                super.onFinish();
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onSuccess(ResGoodsList response) {
                if (response != null) {
                    goodsList = response;
                    // Reverses the server's order in place, so positions in initGoodsView and the
                    // order methods refer to the reversed list.
                    Collections.reverse(goodsList.data);
                    initGoodsView();
                }
            }
        });
    }

    // Listens for the result broadcasts of both payment channels
    public final void registerPayReceiver(String wxAction, String aliAction) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(wxAction);
        filter.addAction(aliAction);
        // Both success handlers set result 0 with RESULT_OK and call refreshUserInfo, which
        // finishes the activity. Only the Alipay one reports a pay event.
        payReceiver = new PayReceiver(wxAction, aliAction) {
            @Override
            public void onAliSuccess() {
                Intent intent = new Intent();
                intent.putExtra("result", 0);
                VipActivity.this.setResult(Activity.RESULT_OK, intent);
                Log.e("tag","支付宝支付成功");
                trackPayEvent2(orderNo, (int) price, goodsName, "支付宝");
                refreshUserInfo();
            }

            @Override
            public void onAliFail() {
                // Unregisters but leaves payReceiver set, which is why later unregister calls are
                // wrapped in try/catch.
                unregisterReceiver(payReceiver);
                Log.e("tag","支付宝支付失败");
            }

            @Override
            public void onWxSuccess() {
                Intent intent = new Intent();
                intent.putExtra("result", 0);
                VipActivity.this.setResult(Activity.RESULT_OK, intent);
                Log.e("tag","微信支付成功");
                refreshUserInfo();
            }

            @Override
            public void onWxFail() {
                unregisterReceiver(payReceiver);
                Log.e("tag","微信支付失败");
            }
        };
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from inside this app are delivered.
        ContextCompat.registerReceiver(this, payReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void initGoodsView() {
        goodsAdapter = new PriceAdapter();
        goodsAdapter.setListener(new PriceAdapter.PriceClickListener() {
            @Override
            public void onPriceSelected(int position) {
                // Tracking only, keyed to positions 0 to 5 of the reversed list; any other
                // position sends no event.
                if (position == 0) {
                    EventTracker.track(ProjApplication.getInstance(), "lifepay_click");
                }
                if (position == 1) {
                    EventTracker.track(ProjApplication.getInstance(), "yearpay_click");
                }
                if (position == 2) {
                    EventTracker.track(ProjApplication.getInstance(), "seasonpay_click");
                }
                if (position == 3) {
                    EventTracker.track(ProjApplication.getInstance(), "monthpay_click");
                }
                if (position == 4) {
                    EventTracker.track(ProjApplication.getInstance(), "weekpay_click");
                }
                if (position == 5) {
                    EventTracker.track(ProjApplication.getInstance(), "daypay_click");
                }
            }
        });
        // The first item with isRecommend 1 becomes the selection. If none is flagged, the adapter
        // keeps its own default selection.
        for (int i = 0; i < goodsList.data.size(); i++) {
            if (goodsList.data.get(i).isRecommend == 1) {
                goodsAdapter.setSelectedPosition(i);
                break;
            }
        }
        goodsAdapter.setData(goodsList.data);
        binding.recyclerView.setAdapter(goodsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    public final void loadUser() {
        String value = LoginUtil.getString(this, "key_user");
        // An empty stored value leaves user unchanged rather than resetting it to null.
        if (!TextUtils.isEmpty(value)) {
            user = JsonUtils.fromJson(value, User.class);
        }
        if (user != null) {
            // userType 2 or 3 relabels the button as a renewal; any other type leaves the label as
            // it is.
            if (user.data.userType == 2 || user.data.userType == 3) {
                binding.buyAtOnceText.setText("立即续费");
            }
        }
    }

    public final void refreshUserInfo() {
        // onFinish finishes the activity whether the request succeeded or not. onSuccess first
        // saves the fresh user JSON under the same key that loadUser reads.
        LoadingManager.getInstance().show(this);
        RequestHelper.request(ApiClient.getInstance(this).getService().getUser(), new ApiCallback<User>() {
            @Override
            public void onFinish() {
                super.onFinish();
                LoadingManager.getInstance().dismiss();
                finish();
            }

            @Override
            public void onSuccess(User data) {
                if (data != null) {
                    String json = JsonUtils.toJson(data);
                    Log.e("tag","发发发="+json);
                    LoginUtil.putString(VipActivity.this, "key_user", json);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Exceptions are caught so that super.onDestroy still runs.
        try {
            if (payReceiver != null) {
                unregisterReceiver(payReceiver);
            }
            if (payHelper != null) {
                payHelper.release(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume picks up a login done in LoginActivity and updates the button
        // label.
        loadUser();
    }
}
