/*
 * Robolectric tests of MakePicActivity, the edit screen. It lays the processed photo over a chosen
 * background colour and saves it only for VIP users. open builds the intent the processing screen
 * sends: the first spec plus an image URL. By default that URL comes from Photos.processed, and
 * open then waits for resultBitmap. A save writes a JPEG under ngpassport/, inserts a PhotoRecord,
 * sets MakePicSuccessActivity.picInfo and starts that screen. Without login or valid VIP, a save
 * leads to LoginActivity or VipActivity and writes nothing.
 */
package maketest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.login.LoginActivity;
import com.galvilio.passport.ui.activity.make.MakePicActivity;
import com.galvilio.passport.ui.activity.make.MakePicSuccessActivity;
import com.galvilio.passport.ui.activity.vip.VipActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendStandIn;
import entity.PhotoRecord;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MakePicTest extends AppTest {

    /** The edit screen as the processing screen opens it: the spec and the processed photo's URL. */
    private MakePicActivity open(String url) throws Exception {
        Intent intent = new Intent(app, MakePicActivity.class).putExtra("KEY_SPEC", Photos.spec())
                .putExtra("KEY_PATH", url != null ? url : Photos.processed(Photos.figure(300, 420, Color.GREEN), Photos.spec()));
        MakePicActivity activity = launch(MakePicActivity.class, intent);
        // The wait only applies to the default image; a given URL may never produce a bitmap, as
        // in the load-failure test.
        if (url == null) {
            waitUntil(() -> activity.resultBitmap != null);
        }
        return activity;
    }

    /**
     * Counts only attached child rows whose check mark is visible, that is, the colours on screen.
     */
    private static int checkedColours(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i).findViewById(R.id.iv_checked).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    private static List<PhotoRecord> records(String phone) {
        return Photos.onWorker(() -> Photos.dao().findByBelong(phone));
    }

    private String started() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * makeVip returns true once the user exists, which is why it follows a first login. The second
     * login stores the user with VIP level 3.
     */
    private void loginAsVip(String phone) throws Exception {
        loginAs(phone);
        assertTrue(BackendStandIn.makeVip(phone, 3));
        loginAs(phone);
    }

    @Test
    public void vipSavesThePhotoOnTheChosenColour() throws Exception {
        loginAsVip("13800000121");
        MakePicActivity activity = open(null);
        assertEquals("一寸", activity.binding.title.getText().toString());
        // px2 holds the width line and px1 the height line, joined here in width-then-height
        // order.
        assertEquals("25mm/295px 35mm/413px", activity.binding.px2.getText() + " " + activity.binding.px1.getText());
        ViewGroup.LayoutParams preview = activity.binding.pic.getLayoutParams();
        // The preview keeps the spec's 295:413 ratio (about 0.714), within 0.01.
        assertEquals(295f / 413, preview.width * 1f / preview.height, 0.01);
        RecyclerView colours = activity.binding.colorList;
        assertEquals(7, colours.getAdapter().getItemCount());
        assertEquals(1, checkedColours(colours));
        // Pixel (5, 5) lies outside the figure's opaque centre, so it shows the background, which
        // starts white.
        assertEquals(Color.WHITE, activity.resultBitmap.getPixel(5, 5));

        // The colour tap is on the row's inner R.id.view. idle lets the recoloured bitmap be built
        // before it is checked.
        colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.view).performClick();
        idle();
        assertEquals(1, checkedColours(colours));
        Bitmap result = activity.resultBitmap;
        assertEquals("295x413", result.getWidth() + "x" + result.getHeight());
        // Colour 2 gives red, and the result is scaled to the spec's exact 295x413.
        assertEquals(Color.RED, result.getPixel(5, 5));
        // (147, 206) is the centre of 295x413, inside the green rectangle drawn by figure.
        assertEquals(Color.GREEN, result.getPixel(147, 206));

        MakePicSuccessActivity.picInfo = null; // static: other tests' screens leave theirs
        activity.binding.save.performClick();
        waitUntil(() -> MakePicSuccessActivity.picInfo != null);
        PhotoRecord record = records("13800000121").get(0);
        assertEquals("一寸", record.title);
        assertEquals("295*413px | 25*35mm | 10~200kb", record.message);
        // The record's date is today's date in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), record.date);
        assertTrue(record.path.contains("/ngpassport/"));
        Bitmap saved = BitmapFactory.decodeFile(record.path);
        assertEquals(295, saved.getWidth());
        int corner = saved.getPixel(5, 5);
        // JPEG compression shifts colours slightly, so the corner is checked as nearly pure red
        // rather than as exactly Color.RED.
        assertTrue(Color.red(corner) > 240 && Color.green(corner) < 15 && Color.blue(corner) < 15);
        Intent next = nextStarted();
        assertEquals(MakePicSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("一寸", next.getStringExtra("KEY_SPECNAME"));
        assertEquals(record.path, MakePicSuccessActivity.picInfo.path);
        // picInfo is static, so it is cleared for later tests.
        MakePicSuccessActivity.picInfo = null;
    }

    @Test
    public void saveWithoutVipWritesNothing() throws Exception {
        MakePicActivity activity = open(null);
        activity.binding.save.performClick();
        // With no user, a save leads to login with the "please log in first" toast.
        assertEquals(LoginActivity.class.getName(), started());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        loginAs("13800000122");
        advance(600);
        activity.binding.save.performClick();
        // A logged-in user without VIP is sent to VipActivity.
        assertEquals(VipActivity.class.getName(), started());

        BackendStandIn.makeVip("13800000122", 2);
        // Setting isExpire to 1 turns this VIP user into an expired one, who is also sent to
        // VipActivity.
        BackendStandIn.user("13800000122").isExpire = 1;
        loginAs("13800000122");
        advance(600);
        activity.binding.save.performClick();
        assertEquals(VipActivity.class.getName(), started());
        // A real sleep plus idle gives any background save time to act, so no start, no row and no
        // file are meaningful results.
        Thread.sleep(300);
        idle();
        assertNull(nextStarted());
        assertTrue(records("13800000122").isEmpty());
        File dir = new File(Environment.getExternalStorageDirectory(), "ngpassport");
        assertFalse(dir.exists() && dir.list().length > 0);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MakePicActivity activity = open(null);
        activity.binding.back.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您尚未保存当前证件照，是否确认返回？",
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteShowsFailure() throws Exception {
        loginAsVip("13800000123");
        MakePicActivity activity = open(null);
        // A plain file named ngpassport, where the folder should go, makes the save's write fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ngpassport").createNewFile());
        activity.binding.save.performClick();
        waitUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(records("13800000123").isEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void aPhotoThatCannotLoadHidesSaveAndTapsWithoutItDoNothing() throws Exception {
        loginAsVip("13800000124");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of ending the run. The
        // previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The URL yields no image, as the failure toast waited for below shows.
            MakePicActivity activity = open("http://127.0.0.1:18080/idphoto/images/none.png");
            // Save and a press-and-release on duibi happen before any bitmap exists; none of them
            // may crash or start a screen.
            activity.binding.save.performClick();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                activity.binding.duibi.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
            }
            waitUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.INVISIBLE, activity.binding.save.getVisibility());
            assertNull(activity.resultBitmap);
            Thread.sleep(300);
            idle();
            assertTrue(crashes.toString(), crashes.isEmpty());
            assertNull(nextStarted());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
