/*
 * Robolectric tests of the home page that HomeActivity shows: the category strip, the spec list
 * under it, what a tap on a spec, the custom-size entry or the search bar opens, and the VIP
 * badge. Every test starts from openHome, which waits for the spec list to fill. The tests read
 * both the rendered rows and MainFragment's own fields (categoryAdapter.selectedPosition,
 * selectedCategoryId, specsCache, specAdapter.data). Activity starts are read one at a time
 * through AppTest's nextStarted.
 */
package hometest;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.home.HomeActivity;
import com.galvilio.passport.ui.activity.login.LoginActivity;
import com.galvilio.passport.ui.activity.pick.TakePicInllustrateActivity;
import com.galvilio.passport.ui.activity.spec.SearchSpecsActivity;
import com.galvilio.passport.ui.activity.vip.VipActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.CustomSizeDialog;
import backend.BackendStandIn;
import home.MainFragment;
import proj.http_retrofit.bean.ResSpecs;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainFragmentTest extends AppTest {

    /**
     * The spec rows arrive from an asynchronous load, so a test that read the list straight after
     * launch would see zero items.
     */
    private HomeActivity openHome() {
        HomeActivity activity = launch(HomeActivity.class);
        waitUntil(() -> Home.specs(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void stripAndListFillAndASpecTapOpensItsDetail() {
        HomeActivity activity = openHome();
        MainFragment page = Home.page(activity);
        RecyclerView strip = activity.findViewById(R.id.rv_category);
        // The strip has four categories, and the first one is selected when the page opens.
        assertEquals(4, strip.getAdapter().getItemCount());
        assertEquals(0, page.categoryAdapter.selectedPosition);
        assertEquals("常用尺寸", Home.text(Home.row(strip, 0), R.id.tv_title));

        RecyclerView specs = Home.specs(activity);
        // Category "101" gives seven rows, with the custom-size entry at index 2 among the specs.
        assertEquals(7, specs.getAdapter().getItemCount());
        View first = Home.row(specs, 0);
        assertEquals("一寸", Home.text(first, R.id.tv_title));
        // The description joins pixel size, millimetre size and file-size range with " | ".
        assertEquals("295*413px | 25*35mm | 10~200kb", Home.text(first, R.id.tv_desc));
        assertEquals("自定义尺寸", Home.text(Home.row(specs, 2), R.id.tv_title));

        // A plain spec's tap starts TakePicInllustrateActivity and passes the whole Spec as the
        // serializable KEY_SPEC extra.
        first.performClick();
        Intent detail = nextStarted();
        assertEquals(TakePicInllustrateActivity.class.getName(), detail.getComponent().getClassName());
        ResSpecs.Spec spec = (ResSpecs.Spec) detail.getSerializableExtra("KEY_SPEC");
        assertEquals("一寸", spec.getTitle());
        assertEquals("295*413", spec.getDimension());
    }

    @Test
    public void categorySwitchLoadsItsListAndComingBackUsesTheCache() {
        HomeActivity activity = openHome();
        MainFragment page = Home.page(activity);
        RecyclerView strip = activity.findViewById(R.id.rv_category);
        RecyclerView specs = Home.specs(activity);

        // idle runs the work the click posted, so the selection and the category id are read after
        // they change.
        Home.row(strip, 1).performClick();
        idle();
        assertEquals(1, page.categoryAdapter.selectedPosition);
        assertEquals("102", page.selectedCategoryId);
        waitUntil(() -> specs.getAdapter().getItemCount() > 0);
        assertEquals(5, specs.getAdapter().getItemCount());
        // None of category 102's five rows is flagged isZdy, so the custom entry seen in the first
        // category's list is not added to this one.
        for (int i = 0; i < 5; i++) {
            assertEquals(false, page.specAdapter.data.get(i).isZdy());
        }
        Home.row(specs, 4).performClick();
        ResSpecs.Spec spec = (ResSpecs.Spec) nextStarted().getSerializableExtra("KEY_SPEC");
        // The spec passed on carries the id of the category that was selected.
        assertEquals(102, spec.getCategoryId());

        // The cached response for "101" is kept so that, after switching back, the test can check
        // the cache still holds an equal value.
        ResSpecs cached = page.specsCache.get("101");
        Home.row(strip, 0).performClick();
        // no request: the cached list (custom item included once) is shown at once
        assertEquals(7, specs.getAdapter().getItemCount());
        assertEquals(cached, page.specsCache.get("101"));
        assertTrue(page.specAdapter.data.get(2).isZdy());
    }

    @Test
    public void customItemOpensTheSizeDialogAndSearchBarOpensSearch() {
        HomeActivity activity = openHome();
        // Row 2 is the custom entry. Its tap shows CustomSizeDialog instead of starting an
        // activity, which is why nextStarted returns null below.
        Home.row(Home.specs(activity), 2).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomSizeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());

        activity.findViewById(R.id.search_bar).performClick();
        assertEquals(SearchSpecsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Takes the left compound drawable (index 0) and asks Robolectric's shadow which resource it
     * was created from, so badges compare by resource id and not by Drawable object.
     */
    private static int badge(TextView vip) {
        Drawable icon = vip.getCompoundDrawables()[0];
        return shadowOf(icon).getCreatedFromResId();
    }

    @Test
    public void vipBadgeFollowsTheStoredUser() throws Exception {
        HomeActivity activity = openHome();
        TextView vip = activity.findViewById(R.id.tv_vip);
        // With no stored user, the badge shows icon_novip and a tap leads to login.
        assertEquals(View.VISIBLE, vip.getVisibility());
        assertEquals(R.drawable.icon_novip, badge(vip));
        vip.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The three arrays are parallel by index. User 0 stays plain, user 1 gets makeVip level 2
        // and user 2 gets level 3. The first two badges open VipActivity, and the last one opens
        // nothing, so its expected target is null.
        String[] phones = {"13800006000", "13800006002", "13800006003"};
        int[] icons = {R.drawable.icon_novip, R.drawable.icon_notforever, R.drawable.icon_vip_forever};
        String[] opens = {VipActivity.class.getName(), VipActivity.class.getName(), null};
        for (int i = 0; i < phones.length; i++) {
            loginAs(phones[i]);
            // For VIP users, makeVip runs after a first login, and a second login stores the user
            // with the new VIP state.
            if (i > 0) {
                BackendStandIn.makeVip(phones[i], i + 1);
                loginAs(phones[i]);
            }
            // A fresh HomeActivity is opened each round so the badge is drawn from the user stored
            // in that round.
            HomeActivity home = openHome();
            TextView badge = home.findViewById(R.id.tv_vip);
            assertEquals(icons[i], badge(badge));
            badge.performClick();
            Intent next = nextStarted();
            // A missing start is mapped to null, so the permanent-VIP case compares null with
            // null.
            assertEquals(opens[i], next == null ? null : next.getComponent().getClassName());
        }
    }
}
