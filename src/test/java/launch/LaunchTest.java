/*
 * Robolectric tests of SplashActivity's start-up path. On a first run, a delayed consent dialog
 * appears; agreeing stores KEY_PRIVACY as "1", starts HomeActivity and finishes the splash. When
 * the flag is already stored, no dialog appears and the splash goes straight home, where the pager
 * has two pages. A third test taps each clickable link in the dialog text and checks that it opens
 * WebActivity with the matching title. advance moves the scheduler clock so the splash's delayed
 * steps run.
 */
package launch;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.home.HomeActivity;
import com.galvilio.passport.ui.activity.slash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import prefs.LoginUtil;
import support.AppTest;
import web.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAsksConsentThenOpensHome() {
        SplashActivity splash = launch(SplashActivity.class);
        // Nothing is shown at launch; the dialog only appears once the clock has moved 500 ms.
        assertNull(ShadowDialog.getLatestDialog());
        advance(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();
        // idle lets the preference write and the activity start happen before they are checked.
        idle();
        assertEquals("1", LoginUtil.getString(app, "KEY_PRIVACY"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightHomeWithBothTabs() {
        // Storing the consent flag before launch is what makes the splash skip the dialog.
        LoginUtil.putString(app, "KEY_PRIVACY", "1");
        SplashActivity splash = launch(SplashActivity.class);
        advance(1000);
        assertNull(ShadowDialog.getLatestDialog());
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Home is launched with the very intent the splash started, so the pager check covers that
        // path.
        HomeActivity activity = launch(HomeActivity.class, home);
        ViewPager2 pager = activity.findViewById(R.id.vp2);
        assertEquals(2, pager.getAdapter().getItemCount());
    }

    @Test
    public void consentLinksOpenTheirOwnPages() {
        launch(SplashActivity.class);
        advance(500);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // getSpans returns the links in text order, and the expected titles are listed in that
        // same order.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] expected = {"用户协议", "隐私协议"};
        for (int i = 0; i < links.length; i++) {
            // Only the first two characters of each title must appear inside the link's text, so
            // the link text need not equal the page title.
            assertTrue(text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString()
                    .contains(expected[i].substring(0, 2)));
            // Calling onClick directly runs the link's handler without dispatching a touch.
            links[i].onClick(content);
            Intent page = nextStarted();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(expected[i], page.getStringExtra(WebActivity.EXTRA_TITLE));
        }
        // The count is checked after the loop because, with fewer links, the loop would just run
        // fewer times and still pass.
        assertEquals(2, links.length);
    }
}
