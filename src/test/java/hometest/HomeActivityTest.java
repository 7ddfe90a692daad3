/*
 * Drives HomeActivity through Robolectric: tab switching, the double-back exit, and the requests
 * sent at launch. Launching while logged in must refresh the stored user from the backend. A first
 * launch must send exactly one activation with the device id, channel and user agent, and must not
 * fetch a user when nobody is logged in. The back test uses real sleeps because the exit check
 * reads the wall clock.
 */
package hometest;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import helper.EventTracker;
import helper.JsonUtils;
import prefs.LoginUtil;
import proj.http_retrofit.bean.User;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTest {

    /**
     * Sends both the key down and the key up, as a real back press would, then runs the resulting
     * work.
     */
    private static void pressBack(HomeActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void tabsSwitchPages() {
        HomeActivity activity = launch(HomeActivity.class);
        ViewPager2 pager = activity.findViewById(R.id.vp2);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        // Swiping is disabled, so pages change only through the tab buttons.
        assertFalse(pager.isUserInputEnabled());

        activity.findViewById(R.id.rb_me).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        // rv_category is looked up only after the second tab is shown.
        assertNotNull(activity.findViewById(R.id.rv_category));

        activity.findViewById(R.id.rb_home).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backTwiceQuicklyExitsSlowlyDoesNot() throws Exception {
        HomeActivity activity = launch(HomeActivity.class);
        pressBack(activity);
        assertEquals("在按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        Thread.sleep(1100); // the app reads the wall clock
        ShadowToast.reset();
        // More than a second after the first press, this press is treated as a first press again.
        pressBack(activity);
        assertEquals("在按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ShadowToast.reset();
        // A quick second press shows no toast, finishes the screen and kills the process.
        pressBack(activity);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loggedInLaunchStoresTheFetchedUser() throws Exception {
        String phone = "13800005001";
        loginAs(phone);
        BackendStandIn.makeVip(phone, 3);
        // The stored user still shows type 1 while the backend now has 3, so a change can only
        // come from the launch.
        assertEquals(1, JsonUtils.fromJson(LoginUtil.getString(app, "key_user"), User.class).data.userType);

        launch(HomeActivity.class);
        waitUntil(() -> JsonUtils.fromJson(LoginUtil.getString(app, "key_user"), User.class).data.userType == 3);
        assertEquals(phone, JsonUtils.fromJson(LoginUtil.getString(app, "key_user"), User.class).data.phone);
    }

    /**
     * Keeps only the activations sent with this imei, so activations sent under other device ids
     * are not counted.
     */
    private static List<JsonObject> activationsOf(String imei) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sent : BackendStandIn.activations()) {
            if (sent.has("imei") && imei.equals(sent.get("imei").getAsString())) {
                found.add(sent);
            }
        }
        return found;
    }

    @Test
    public void firstLaunchActivatesOnceAndNotLoggedInFetchesNoUser() throws Exception {
        // Fixes the device id and channel so the activation body can be matched and checked.
        LoginUtil.saveDeviceId(app, "dev-42");
        EventTracker.channelCode = "test_channel";
        launch(HomeActivity.class);
        waitUntil(() -> !activationsOf("dev-42").isEmpty());
        assertEquals("", LoginUtil.getString(app, "key_user"));
        assertFalse(LoginUtil.getString(app, "key_active").isEmpty());
        JsonObject sent = activationsOf("dev-42").get(0);
        assertEquals("test_channel", sent.get("channelCode").getAsString());
        assertTrue(sent.has("ip"));
        assertFalse(sent.get("ua").getAsString().isEmpty());
        // The user agent must be non-empty and contain no spaces.
        assertFalse(sent.get("ua").getAsString().contains(" "));

        // A second launch must not send another activation, since the first one stored key_active.
        launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        Thread.sleep(500); // time for a request, had one been sent
        idle();
        assertEquals(1, activationsOf("dev-42").size());
    }
}
