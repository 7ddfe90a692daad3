/*
 * Drives the two picture-detail screens through Robolectric. Each test writes a solid magenta PNG
 * into the cache directory and launches a screen with that path in the KEY_PATH extra. It waits
 * for the image view to receive a drawable, then taps the bound views and checks the outcome. The
 * viewer test reads a pixel and checks that only a tap on the container, not on the picture,
 * finishes the screen. The share-screen tests check the clipboard, the latest toast and the
 * content resolver's recorded inserts. They also check that a screen launched with no path neither
 * toasts nor inserts.
 */
package maketest;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;

import com.galvilio.passport.ui.activity.pic.PicDetail2Activity;
import com.galvilio.passport.ui.activity.pic.PicDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PicDetailTest extends AppTest {

    /**
     * Fills a 120x160 bitmap with one colour and writes it as PNG through Photos.write, returning
     * the file's path; a single solid fill means any pixel the viewer test samples, here the
     * centre, must read magenta.
     */
    private String picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        return Photos.write(new File(app.getCacheDir(), "detail.png"), bitmap, Bitmap.CompressFormat.PNG).getPath();
    }

    /**
     * Robolectric's shadow of the app's content resolver records each insert, so the tests can
     * count and inspect them without a real media store.
     */
    private ShadowContentResolver resolver() {
        return shadowOf(app.getContentResolver());
    }

    @Test
    public void viewerShowsThePictureAndClosesOnATapOutsideIt() throws Exception {
        PicDetailActivity activity = launch(PicDetailActivity.class,
                new Intent(app, PicDetailActivity.class).putExtra("KEY_PATH", picture()));
        // The drawable may arrive after launch returns, so the test polls for it; casting and
        // reading it earlier could meet null.
        waitUntil(() -> activity.binding.pic.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) activity.binding.pic.getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // A click on the picture itself must leave the screen open, while the following click on
        // the surrounding container must finish it.
        activity.binding.pic.performClick();
        assertFalse(activity.isFinishing());
        activity.binding.container.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareScreenCopiesTheTextAndSavesThePicture() throws Exception {
        PicDetail2Activity activity = launch(PicDetail2Activity.class, new Intent(app, PicDetail2Activity.class)
                .putExtra("KEY_PATH", picture()).putExtra("KEY_DESC", "一寸 295*413px"));
        waitUntil(() -> activity.binding.pic.getDrawable() != null);
        assertEquals("一寸 295*413px", activity.binding.desc2.getText().toString());

        activity.binding.copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("一寸 295*413px", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        activity.binding.download.performClick();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // Exactly one insert, aimed at the external images URI, shows that a single download tap
        // saved the picture to the media store once.
        assertEquals(1, resolver().getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver().getInsertStatements().get(0).getUri());

        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadWithoutAPathDoesNothing() {
        PicDetail2Activity activity = launch(PicDetail2Activity.class);
        activity.binding.download.performClick();
        // With no KEY_PATH the download tap must neither toast nor insert; a null latest toast
        // holds only because no toast at all was shown earlier in this test.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(resolver().getInsertStatements().isEmpty());
        activity.binding.container.performClick();
        assertTrue(activity.isFinishing());
    }
}
