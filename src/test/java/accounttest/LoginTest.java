package accounttest;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.galvilio.passport.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.binding.LoginBinding;
import backend.BackendStandIn;
import helper.JsonUtils;
import prefs.LoginUtil;
import proj.http_retrofit.bean.User;
import support.AppTest;
import web.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /**
     * Sets the phone, code and agreement box directly through the binding without clicking, so it
     * does not toggle the box.
     */
    private LoginBinding fill(LoginActivity activity, String phone, String code, boolean agreed) {
        LoginBinding b = activity.binding;
        b.phoneEdit.setText(phone);
        b.codeEdit.setText(code);
        b.protocolCheckBox.setChecked(agreed);
        return b;
    }

    @Test
    public void smsLoginStoresTokenAndUserAndBroadcasts() {
        String phone = "13800001501";
        LoginActivity activity = launch(LoginActivity.class);
        LoginBinding b = fill(activity, phone, "", false);
        b.sendCodeText.performClick();
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));

        b.codeEdit.setText(BackendStandIn.smsCode(phone));
        // A click toggles the box, which fill left unchecked, so after this the agreement is
        // accepted.
        b.protocolCheckBox.performClick();
        b.login.performClick();
        waitUntil(activity::isFinishing);

        assertEquals(phone, LoginUtil.getString(app, "mobile"));
        assertFalse(LoginUtil.getString(app, "KEY_LOGIN_INFO").isEmpty());
        User user = JsonUtils.fromJson(LoginUtil.getString(app, "key_user"), User.class);
        assertEquals(phone, user.data.phone);
        assertTrue(Account.broadcast("login_success"));
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void wrongCodeLogsNobodyIn() {
        String phone = "13800001502";
        LoginActivity activity = launch(LoginActivity.class);
        LoginBinding b = fill(activity, phone, "", true);
        b.sendCodeText.performClick();
        // Waits until a code exists and the loading dialog is gone, so the login request below
        // does not overlap the send request.
        waitUntil(() -> BackendStandIn.smsCode(phone) != null && !Account.loading());

        // Picks a code guaranteed to differ from the real one; for example, if the sent code is
        // 000000, 111111 is entered.
        b.codeEdit.setText(BackendStandIn.smsCode(phone).equals("000000") ? "111111" : "000000");
        b.login.performClick();
        waitUntil(() -> !Account.loading());

        // An empty string means the key was never written, so no token or user was saved.
        assertEquals("", LoginUtil.getString(app, "KEY_LOGIN_INFO"));
        assertEquals("", LoginUtil.getString(app, "key_user"));
        assertFalse(Account.broadcast("login_success"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void phoneCodeAndAgreementAreCheckedBeforeAnyRequest() {
        LoginActivity activity = launch(LoginActivity.class);
        LoginBinding b = activity.binding;
        // The login button stays disabled until both phone and code are filled in.
        assertFalse(b.login.isEnabled());
        b.sendCodeText.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // 12800001503 has eleven digits but starts with 12, so it fails the format check and not
        // the empty check.
        fill(activity, "12800001503", "123456", true);
        assertTrue(b.login.isEnabled());
        b.sendCodeText.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        b.login.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        fill(activity, "13800001503", "123456", false);
        // Moves the clock 600 ms before the next login click, as the other tests do before a
        // repeated click on the same button.
        advance(600);
        b.login.performClick();
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());

        b.codeEdit.setText("");
        assertFalse(b.login.isEnabled());
        // No code was ever issued for this number, which proves that none of the checks above
        // reached the backend.
        assertNull(BackendStandIn.smsCode("13800001503"));
    }

    @Test
    public void sendCodeCountsDownAndAFailedSendResetsTheButton() throws Exception {
        String phone = "13800001504";
        LoginActivity activity = launch(LoginActivity.class);
        LoginBinding b = fill(activity, phone, "", false);
        b.sendCodeText.performClick();
        waitUntil(() -> BackendStandIn.smsCode(phone) != null && !Account.loading());
        String first = b.sendCodeText.getText().toString();
        // The label reads 30 or 29 depending on whether one tick has already run by the time the
        // wait ends.
        assertTrue(first, first.matches("(29|30)s后重发"));
        String code = BackendStandIn.smsCode(phone);
        b.sendCodeText.performClick();
        advance(1000);
        // One second later the count drops by one; for example, 30s后重发 becomes 29s后重发.
        assertEquals((Integer.parseInt(first.substring(0, 2)) - 1) + "s后重发", b.sendCodeText.getText().toString());
        assertEquals(code, BackendStandIn.smsCode(phone));
        // 29 more seconds uses up the rest of the 30-second countdown and restores the button
        // label.
        advance(29000);
        assertEquals("获取验证码", b.sendCodeText.getText().toString());

        // With the backend unreachable the send fails, and the button must return to its idle
        // label with its click listener still attached.
        withBackendDown(() -> {
            b.sendCodeText.performClick();
            waitUntil(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals("获取验证码", b.sendCodeText.getText().toString());
        assertTrue(b.sendCodeText.hasOnClickListeners());
    }

    @Test
    public void protocolLinksOpenTheirPagesAndBackCloses() {
        LoginActivity activity = launch(LoginActivity.class);
        Spanned text = (Spanned) activity.binding.protocolText.getText();
        // Clicks every clickable span and checks that each one opens the web page screen; the
        // span's own text decides which title and which address are expected.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(activity.binding.protocolText);
            Intent page = nextStarted();
            String title = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(title.contains("隐私") ? "隐私协议" : "用户协议", page.getStringExtra(WebActivity.EXTRA_TITLE));
            assertTrue(page.getStringExtra(WebActivity.EXTRA_URL).contains(title.contains("隐私") ? "Privacy" : "UserAgreement"));
        }
        // Exactly two links exist, the privacy one and the user agreement.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }
}
