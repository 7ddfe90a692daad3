package accounttest;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.AccountSettingsBinding;
import backend.BackendStandIn;
import prefs.LoginUtil;
import support.AppTest;
import web.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingTest extends AppTest {

    /**
     * Cleared state means empty mobile, token and user entries plus a logout broadcast; both
     * logging out and deleting the account must leave exactly this.
     */
    private void assertLoggedOut() {
        assertEquals("", LoginUtil.getString(app, "mobile"));
        assertEquals("", LoginUtil.getString(app, "KEY_LOGIN_INFO"));
        assertEquals("", LoginUtil.getString(app, "key_user"));
        assertTrue(Account.broadcast("logout"));
    }

    @Test
    public void logOutAsksThenClearsTheStoredLoginAndBroadcasts() throws Exception {
        loginAs("13800001601");
        SettingActivity activity = launch(SettingActivity.class);
        AccountSettingsBinding b = activity.binding;
        // The version label is checked against v1.0.0.
        assertEquals("v1.0.0", b.versionText.getText().toString());
        assertEquals(View.VISIBLE, b.logoutText.getVisibility());

        b.logoutText.performClick();
        // Cancelling the confirm dialog must leave the stored login and the screen untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertEquals("13800001601", LoginUtil.getString(app, "mobile"));
        assertFalse(activity.isFinishing());

        b.logoutText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming closes the dialog, clears the login and finishes the screen.
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertLoggedOut();
        assertTrue(activity.isFinishing());
        // Logging out is local only; the user still exists on the backend.
        assertNotNull(BackendStandIn.user("13800001601"));
    }

    @Test
    public void deleteAccountRemovesTheUserOnTheServer() throws Exception {
        loginAs("13800001602");
        SettingActivity activity = launch(SettingActivity.class);
        activity.binding.logoffText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Deletion runs a request, so the test waits for the screen to finish instead of calling
        // idle().
        waitUntil(activity::isFinishing);

        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();
        assertNull(BackendStandIn.user("13800001602"));
    }

    @Test
    public void withNoUserTheAccountActionsAreHidden() {
        // Without loginAs no user is stored, so both account rows are INVISIBLE (not GONE).
        AccountSettingsBinding b = launch(SettingActivity.class).binding;
        assertEquals(View.INVISIBLE, b.logoutText.getVisibility());
        assertEquals(View.INVISIBLE, b.logoffText.getVisibility());
    }

    @Test
    public void privacyAndAgreementOpenTheirPages() {
        // Each row starts a web page screen; nextStarted() takes the started intents in order, so
        // the privacy page is read before the agreement.
        AccountSettingsBinding b = launch(SettingActivity.class).binding;
        b.privacyText.performClick();
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私协议", page.getStringExtra(WebActivity.EXTRA_TITLE));
        b.userAgreementText.performClick();
        assertEquals("用户协议", nextStarted().getStringExtra(WebActivity.EXTRA_TITLE));
    }
}
