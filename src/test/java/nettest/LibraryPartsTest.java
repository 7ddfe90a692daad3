/*
 * Exercises library helpers against the real classes they plug into: a FactoryPools list pool
 * behind androidx Pools, Glide Key types hashed into SHA-256, ThemeUtils with appcompat themes,
 * two spinner adapters and the RelativeSwitcherView ticker. Each part is built straight from the
 * app context or a set-up Activity rather than through a screen. The checks cover pooled list
 * identity, digest bytes, the chosen theme resource, rendered text and gravity, and the switcher's
 * index as the looper clock advances.
 */
package nettest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.util.Pools;

import com.galvilio.passport.R;
import com.ng.common.widget.RelativeSwitcherView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import article.ArticleItem;
import key.EmptySignature;
import key.ObjectKey;
import pool.FactoryPools;
import proj.spinner.Alignment;
import proj.spinner.IdRes;
import proj.spinner.ListAdapterWrapper;
import proj.spinner.ObjectListAdapter;
import proj.spinner.ToStringSpannableFactory;
import support.AppTest;
import theme.ThemeUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The library parts no screen uses, joined to their real partners (androidx Pools, Glide Key, appcompat). */
public class LibraryPartsTest extends AppTest {

    /**
     * Feeds a Glide key into a fresh SHA-256 digest and returns the hash, so keys are compared by
     * what updateDiskCacheKey writes, not by equals.
     */
    private static byte[] digest(com.bumptech.glide.load.Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void listPoolHandsBackEmptiedListsAndKeysDigestAsTheySay() throws Exception {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool(2);
        List<String> list = pool.acquire();
        list.add("used");
        // Releasing the filled list and acquiring again must give back the same instance emptied,
        // so callers never see a previous user's entries.
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertEquals(0, again.size());

        // ObjectKey must write its object's string as UTF-8 bytes, and EmptySignature must write
        // nothing, so its hash equals the digest of no input.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("ObjectKey-1".getBytes("UTF-8")),
                digest(new ObjectKey("ObjectKey-1")));
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest(EmptySignature.getInstance()));
    }

    @Test
    public void themeWrappingAppliesTheOverlayOnceAndAndroidThemeWins() {
        AttributeSet none = Robolectric.buildAttributeSet().build();
        // With no overlay attribute the very same context instance comes back, unwrapped.
        assertSame(app, ThemeUtils.wrapThemedContext(app, none, 0, 0));

        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/Theme.AppCompat.Light").build();
        Context wrapped = ThemeUtils.wrapThemedContext(app, overlay, 0, 0);
        assertEquals(androidx.appcompat.R.style.Theme_AppCompat_Light, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Wrapping an already wrapped context with the same overlay must return it as is, so the
        // overlay is never stacked a second time.
        assertSame(wrapped, ThemeUtils.wrapThemedContext(wrapped, overlay, 0, 0));

        AttributeSet both = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.theme, "@style/Theme.AppCompat")
                .addAttribute(R.attr.theme, "@style/Theme.AppCompat.Light").build();
        // When both android:theme and the app's theme attribute are set, resolveThemeStyle must
        // pick the android one, here Theme.AppCompat over its Light variant.
        assertEquals(androidx.appcompat.R.style.Theme_AppCompat, ThemeUtils.resolveThemeStyle(app, both));
    }

    @Test
    public void spinnerAdaptersSkipOneEntryOnThePinnedItemLayout() {
        FrameLayout parent = new FrameLayout(app);
        ObjectListAdapter<String> objects = new ObjectListAdapter<>(app, Arrays.asList("A", "B", "C", "D"),
                Color.BLUE, R.drawable.shape_r8dp_white, new ToStringSpannableFactory(), Alignment.END);
        // With a skip count of 1, four items give a count of 3, position 0 still maps to "A" and
        // position 1 maps to "C", so "B" is the entry left out.
        objects.setSkipCount(1);
        View item = objects.getView(1, null, parent);
        TextView text = item.findViewById(IdRes.textId);
        assertEquals(3, objects.getCount());
        assertEquals("C", text.getText().toString());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals(Gravity.END, text.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        // Passing the earlier view back as convertView must reuse it and rebind its text, so the
        // same TextView now reads "A".
        assertSame(item, objects.getView(0, item, parent));
        assertEquals("A", text.getText().toString());

        ListAdapterWrapper wrapper = new ListAdapterWrapper(app, new ArrayAdapter<>(app, android.R.layout.simple_list_item_1,
                Arrays.asList("x", "y", "z")), Color.BLACK, R.drawable.shape_r8dp_white, new ToStringSpannableFactory(), Alignment.CENTER);
        TextView first = wrapper.getView(0, null, parent).findViewById(IdRes.textId);
        // Around a three-item ArrayAdapter the wrapper reports 2 and shows "y" at position 0, so
        // the wrapped adapter's first item is the one skipped.
        assertEquals(2, wrapper.getCount());
        assertEquals("y", first.getText().toString());
        assertEquals(Gravity.CENTER_HORIZONTAL, first.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void switcherShowsTitleAndHtmlContentThenCyclesThroughTheArticles() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeSwitcherView switcher = new RelativeSwitcherView(screen, Robolectric.buildAttributeSet().build());
        screen.setContentView(switcher);
        // Each string is split at '@' into title and content, and the content is read as HTML, so
        // its bold tags vanish from the displayed text.
        switcher.setArticleList(Arrays.asList(new ArticleItem("新规@一寸照<b>上线</b>"),
                new ArticleItem("T2@C2"), new ArticleItem("T3@C3")));
        View shown = switcher.getCurrentView();
        assertEquals("新规", ((TextView) shown.findViewById(R.id.switcher_title)).getText().toString());
        assertEquals("一寸照上线", ((TextView) shown.findViewById(R.id.switcher_content)).getText().toString());

        // (Robolectric's ViewAnimator shadow keeps its own displayed child, so only the index is followed here.)
        advance(500);
        assertEquals(1, switcher.currentIndex);
        advance(5000);
        assertEquals(2, switcher.currentIndex);
        advance(5000);
        assertEquals(0, switcher.currentIndex);

        // an article with no content part shows its title alone
        switcher.setArticleList(Arrays.asList(new ArticleItem("公告")));
        shown = switcher.getCurrentView();
        assertEquals("公告", ((TextView) shown.findViewById(R.id.switcher_title)).getText().toString());
        // Without an '@' the whole string becomes the title and the content view is reset to empty
        // text, not left with the earlier article's content.
        assertEquals("", ((TextView) shown.findViewById(R.id.switcher_content)).getText().toString());
    }
}
