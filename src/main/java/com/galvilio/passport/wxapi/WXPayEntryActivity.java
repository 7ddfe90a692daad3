package com.galvilio.passport.wxapi;

import wxpay.BaseWXPayEntryActivity;

/**
 * 微信回调
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {

}
