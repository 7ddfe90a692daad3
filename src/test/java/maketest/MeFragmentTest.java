/*
 * Robolectric tests of MeFragment, the Me tab of HomeActivity. They cover the account line,
 * avatar, VIP card and the list of the logged-in user's saved photos. openMe builds the activity
 * through an ActivityController, kept in home so a test can pause and resume it, selects the rb_me
 * tab and returns the fragment's binding. The page changes on resume and on the "login_success",
 * "refresh_user" and "logout" broadcasts that refresh sends. In between, tests change the stored
 * user with loginAs and BackendStandIn.
 */
package maketest;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.home.HomeActivity;
import com.galvilio.passport.ui.activity.login.LoginActivity;
import com.galvilio.passport.ui.activity.make.MakePicSuccessActivity;
import com.galvilio.passport.ui.activity.setting.SettingActivity;
import com.galvilio.passport.ui.activity.vip.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendStandIn;
import databinding.FragmentMeBinding;
import entity.PhotoRecord;
import home.MeFragment;
import prefs.LoginUtil;
import support.AppTest;
import web.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTest {
    /**
     * Kept across a test so its lifecycle can be driven, for example with pause().resume().
     */
    private ActivityController<HomeActivity> home;

    /** Home with its "Me" tab chosen. */
    private FragmentMeBinding openMe() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        home.get().findViewById(R.id.rb_me).performClick();
        idle();
        // The fragment is found by type among those the manager holds after the tab click.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return ((MeFragment) f).binding;
            }
        }
        throw new AssertionError("no Me page");
    }

    private String started() {
        return nextStarted().getComponent().getClassName();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The broadcast is sent through the application, and idle lets the receivers update the page
     * before the next assertion.
     */
    private void refresh(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
    }

    @Test
    public void loggedOutShowsTheLoginStateAndAnEmptyList() {
        FragmentMeBinding b = openMe();
        assertEquals(View.VISIBLE, b.loginHint.getVisibility());
        assertEquals("请先登录", text(b.tvAccount));
        // Logged out, the avatar is the default mipmap.
        assertEquals(R.mipmap.icon_touxiang_default, shadowOf(b.ivAvatar.getDrawable()).getCreatedFromResId());
        assertEquals("PRO会员|成为Pro会员，畅享全部功能|立即开通",
                text(b.tvVipTitle) + "|" + text(b.tvVipDesc) + "|" + text(b.tvVipAction));
        assertEquals(0, b.rvRecords.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, b.emptyView.getVisibility());
        // An empty list hides the RecyclerView (INVISIBLE) and shows the empty view instead.
        assertEquals(View.INVISIBLE, b.rvRecords.getVisibility());

        b.ivAvatar.performClick();
        assertEquals(LoginActivity.class.getName(), started());
        b.tvVipAction.performClick();
        assertEquals(LoginActivity.class.getName(), started());
        // With no user, both the avatar and the VIP action lead to login, and the VIP action also
        // shows the toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        b.customerService.performClick();
        assertEquals(WebActivity.class.getName(), started());
        b.setting.performClick();
        assertEquals(SettingActivity.class.getName(), started());
    }

    @Test
    public void loggedInUserSeesOwnSavedPhotosAfterEachResume() throws Exception {
        loginAs("13812345678");
        FragmentMeBinding b = openMe();
        // The account shows the phone with its middle four digits masked.
        assertEquals("138****5678", text(b.tvAccount));
        assertEquals(R.mipmap.icon_touxiang, shadowOf(b.ivAvatar.getDrawable()).getCreatedFromResId());
        // Records load asynchronously; this user has none yet, so the empty view is waited for.
        waitUntil(() -> b.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, b.rvRecords.getVisibility());

        Photos.saved("13812345678", 2001L, "一寸", Color.BLUE);
        PhotoRecord second = Photos.saved("13812345678", 2002L, "二寸", Color.RED);
        // A third record belongs to another phone and must not be listed, hence the count of 2.
        Photos.saved("13900000000", 2003L, "身份证", Color.RED);
        // Rows written after the page opened only show up once the activity passes through pause
        // and resume.
        home.pause().resume();
        waitUntil(() -> b.rvRecords.getAdapter().getItemCount() == 2 && b.rvRecords.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, b.emptyView.getVisibility());

        View row = b.rvRecords.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("二寸|" + second.message + "|" + second.date, text(row.findViewById(R.id.tv_title))
                + "|" + text(row.findViewById(R.id.tv_desc)) + "|" + text(row.findViewById(R.id.tv_date)));
        // Tapping a row passes the title in KEY_SPECNAME and sets the static picInfo to that row's
        // record, which is cleared afterwards.
        row.performClick();
        Intent intent = nextStarted();
        assertEquals(MakePicSuccessActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("二寸", intent.getStringExtra("KEY_SPECNAME"));
        assertEquals(second.path, MakePicSuccessActivity.picInfo.path);
        MakePicSuccessActivity.picInfo = null;
    }

    @Test
    public void broadcastsRefreshTheAccountAndVipState() throws Exception {
        String phone = "13800000143";
        FragmentMeBinding b = openMe();
        loginAs(phone);
        // The page was built logged out; login_success makes it show the stored user, still
        // without VIP.
        refresh("login_success");
        assertEquals("138****0143", text(b.tvAccount));
        assertEquals("成为Pro会员，畅享全部功能", text(b.tvVipDesc));

        BackendStandIn.makeVip(phone, 3);
        loginAs(phone);
        refresh("refresh_user");
        // Level 3 is shown as permanent, and the action button is hidden.
        assertEquals("PRO永久会员|到期时间：永久", text(b.tvVipTitle) + "|" + text(b.tvVipDesc));
        assertEquals(View.INVISIBLE, b.tvVipAction.getVisibility());

        BackendStandIn.makeVip(phone, 2);
        BackendStandIn.UserInfo user = BackendStandIn.user(phone);
        // Level 2 has an end date, so the expected text is formatted from the user's
        // expirationTime.
        String until = new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.expirationTime));
        loginAs(phone);
        refresh("refresh_user");
        assertEquals("PRO会员|到期时间：" + until + "|立即续费",
                text(b.tvVipTitle) + "|" + text(b.tvVipDesc) + "|" + text(b.tvVipAction));
        b.tvVipAction.performClick();
        assertEquals(VipActivity.class.getName(), started());

        user.isExpire = 1;
        loginAs(phone);
        refresh("refresh_user");
        // isExpire set to 1 switches the card to the expired text, with the same date.
        assertEquals("VIP已过期，" + until + "到期", text(b.tvVipDesc));

        // The stored login is cleared before the logout broadcast, so the page falls back to the
        // logged-out account text.
        LoginUtil.putString(app, "KEY_LOGIN_INFO", "");
        refresh("logout");
        assertEquals("请先登录", text(b.tvAccount));
    }
}
