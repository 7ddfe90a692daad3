package accounttest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.login.LoginActivity;
import com.galvilio.passport.ui.activity.vip.VipActivity;
import com.galvilio.passport.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import helper.JsonUtils;
import prefs.LoginUtil;
import proj.http_retrofit.bean.ResGoodsList;
import proj.http_retrofit.bean.User;
import support.AppTest;
import web.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipTest extends AppTest {

    /**
     * Waits for the goods adapter and then runs 20 ms of queued work before callers look up rows.
     */
    private VipActivity open() {
        VipActivity activity = launch(VipActivity.class);
        waitUntil(() -> activity.goodsAdapter != null);
        advance(20);
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no bound view, so this
     * throws for a row that has not been laid out.
     */
    private static View row(VipActivity activity, int position) {
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the fill colour of the card's GradientDrawable background, which tells the selected
     * card from the unselected ones.
     */
    private static int cardColor(VipActivity activity, int position) {
        return ((GradientDrawable) row(activity, position).findViewById(R.id.csl_content).getBackground())
                .getColor().getDefaultColor();
    }

    /**
     * Compares by identity, so a new receiver object never counts as the one registered earlier.
     */
    private boolean registered(BroadcastReceiver receiver) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() == receiver) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts this phone's orders of one pay type and asserts each of them is still unpaid.
     */
    private int ordersOf(String phone, int payType) {
        int n = 0;
        for (BackendStandIn.Order order : BackendStandIn.orders()) {
            if (order.phone.equals(phone) && order.payType == payType) {
                assertFalse(order.paid);
                n++;
            }
        }
        return n;
    }

    private int storedUserType() {
        return JsonUtils.fromJson(LoginUtil.getString(app, "key_user"), User.class).data.userType;
    }

    @Test
    public void goodsShowReversedWithTheRecommendedPreselected() {
        VipActivity activity = open();
        List<Integer> ids = new ArrayList<>();
        for (ResGoodsList.Good good : activity.goodsAdapter.data) {
            ids.add(good.id);
        }
        // The adapter holds ids 1 to 6 in ascending order, and the first one starts selected.
        assertEquals(List.of(1, 2, 3, 4, 5, 6), ids);
        assertEquals(0, activity.goodsAdapter.getSelectedPosition());

        View first = row(activity, 0);
        assertEquals("永久会员", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥98.0", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        TextView origin = first.findViewById(R.id.tv_origin_price);
        assertEquals("原价¥198.0", origin.getText().toString());
        // 原价¥198.0 is eight characters, so spans 0 to 8 cover the whole text and exactly one
        // strikethrough is expected.
        assertEquals(1, ((Spanned) origin.getText()).getSpans(0, 8, StrikethroughSpan.class).length);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_chaozhi).getVisibility());
        assertTrue(row(activity, 1).findViewById(R.id.tv_chaozhi).getVisibility() != View.VISIBLE);
        // 0xFFF1F7FF marks the selected card and 0xFFF8F8FA an unselected one, as the assertions
        // after the click show.
        assertEquals(0xFFF1F7FF, cardColor(activity, 0));

        row(activity, 2).findViewById(R.id.csl_content).performClick();
        advance(20);
        assertEquals(2, activity.goodsAdapter.getSelectedPosition());
        assertEquals(0xFFF1F7FF, cardColor(activity, 2));
        assertEquals(0xFFF8F8FA, cardColor(activity, 0));
    }

    @Test
    public void buyWithNoUserAsksForLogin() {
        VipActivity activity = open();
        activity.binding.buyAtOnceText.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Without a user no order is started, so no pay receiver is ever created.
        assertNull(activity.payReceiver);
    }

    @Test
    public void buysWithNoWalletCreateOrdersAndEndUnpaid() throws Exception {
        String phone = "13800001701";
        loginAs(phone);
        VipActivity activity = open();

        activity.binding.buyAtOnceText.performClick();
        // The default choice creates a pay type 6 order; with no WeChat installed the receiver is
        // unregistered again soon after.
        waitUntil(() -> ordersOf(phone, 6) == 1 && activity.payReceiver != null);
        BroadcastReceiver wx = activity.payReceiver;
        waitUntil(() -> !registered(wx));

        // Choosing Alipay and the third row gives a pay type 5 order for goods id 3, with a new
        // receiver object.
        activity.binding.aliRadio.performClick();
        row(activity, 2).findViewById(R.id.csl_content).performClick();
        advance(600);
        activity.binding.buyAtOnceText.performClick();
        waitUntil(() -> ordersOf(phone, 5) == 1 && activity.payReceiver != wx);
        BroadcastReceiver ali = activity.payReceiver;
        waitUntil(() -> !registered(ali));

        assertEquals(3, BackendStandIn.orders().get(BackendStandIn.orders().size() - 1).goodsId);
        assertFalse(activity.isFinishing());
        // Neither payment went through, so the user type stays 1 on the server and in storage.
        assertEquals(1, BackendStandIn.user(phone).userType);
        assertEquals(1, storedUserType());
    }

    @Test
    public void weChatResponseReachesTheScreenAndOnlySuccessClosesIt() throws Exception {
        String phone = "13800001702";
        loginAs(phone);
        // Installs a fake WeChat package so the OpenSDK accepts the app and the pay request
        // actually starts WeChat.
        WeChat.install(app);
        VipActivity activity = open();

        activity.binding.buyAtOnceText.performClick();
        waitUntil(() -> activity.payReceiver != null);
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
        assertTrue(registered(activity.payReceiver));

        BroadcastReceiver first = activity.payReceiver;
        // -2 is the SDK's user-cancel code: the entry screen closes, the receiver goes away, and
        // the VIP screen stays open.
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, WeChat.payResponse(app, -2));
        assertTrue(entry.isFinishing());
        assertFalse(registered(first));
        assertFalse(activity.isFinishing());

        advance(600);
        activity.binding.buyAtOnceText.performClick();
        waitUntil(() -> activity.payReceiver != first);
        // Promotes the user on the backend before the success response, so the refresh that
        // follows reads userType 3.
        BackendStandIn.makeVip(phone, 3);
        launch(WXPayEntryActivity.class, WeChat.payResponse(app, 0));
        waitUntil(activity::isFinishing);

        assertEquals(3, storedUserType());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Both WeChat attempts created orders; ordersOf also asserts that none is marked paid on
        // the backend.
        assertEquals(2, ordersOf(phone, 6));
    }

    @Test
    public void vipUserSeesRenewalAndTheAgreementOpens() throws Exception {
        String phone = "13800001703";
        loginAs(phone);
        // The second loginAs stores the user again, so the local copy carries the new VIP type as
        // well.
        BackendStandIn.makeVip(phone, 2);
        loginAs(phone);
        VipActivity activity = open();
        assertEquals("立即续费", activity.binding.buyAtOnceText.getText().toString());

        activity.binding.vipProtocolText.performClick();
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("会员协议", page.getStringExtra(WebActivity.EXTRA_TITLE));
    }
}
