/*
 * Covers the photo adjust screen, which sends a picture to a remote making task and polls it. The
 * outcome is either the make screen or a failure toast and a closed screen. The open helper
 * launches it with the one-inch spec and an optional path. runUntilClosed advances the looper
 * clock in 250 ms steps with short real sleeps until the screen finishes or 20 seconds pass.
 * Several tests call handleTaskResponse directly with answers built by answer, driving each task
 * state and HTTP status without a real task.
 */
package picktest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;

import com.galvilio.passport.ui.activity.make.AdjustPicActivity;
import com.galvilio.passport.ui.activity.make.MakePicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import proj.http_retrofit.bean.ResSpecs;
import proj.http_retrofit.bean.ResZuoTangGetPic;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdjustPicTest extends AppTest {

    private AdjustPicActivity open(String path) {
        Intent intent = new Intent(app, AdjustPicActivity.class).putExtra("KEY_SPEC", Photos.oneInch());
        if (path != null)
            intent.putExtra("KEY_PATH", path);
        return launch(AdjustPicActivity.class, intent);
    }

    /** Runs the screen's clock on while the stand-in works, until it closes. */
    private static void runUntilClosed(AdjustPicActivity screen) throws InterruptedException {
        // The 20 s limit is wall-clock time, not looper time, so a stuck task fails the test
        // instead of hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (!screen.isFinishing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            advance(250);
            // The short real sleep lets background network threads progress; advancing the looper
            // clock alone would not give them time.
            Thread.sleep(20);
        }
    }

    @Test
    public void photoEndsInMakePicWithAResultOfTheSpecSize() throws Exception {
        File photo = Photos.make(app, "portrait.jpg", 600, 800);
        AdjustPicActivity screen = open(photo.getAbsolutePath());
        assertEquals("一寸", screen.binding.title.getText().toString());
        // Neither a back key press nor the back button may close the screen while the task runs,
        // as the isFinishing check after idling shows.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        screen.binding.back.performClick();
        idle();
        assertFalse(screen.isFinishing());

        runUntilClosed(screen);
        Intent make = nextStarted();
        assertEquals(MakePicActivity.class.getName(), make.getComponent().getClassName());
        assertEquals("295*413", ((ResSpecs.Spec) make.getSerializableExtra("KEY_SPEC")).getDimension());
        String url = make.getStringExtra("KEY_PATH");
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/"));
        Bitmap result;
        try (InputStream in = new URL(url).openStream()) {
            result = BitmapFactory.decodeStream(in);
        }
        // The result is downloaded from the URL given in KEY_PATH, and its size must match the
        // spec's 295*413 dimension exactly.
        assertEquals(295, result.getWidth());
        assertEquals(413, result.getHeight());
    }

    @Test
    public void pngFileHoldingNoImageFailsAndCloses() throws Exception {
        File broken = new File(app.getFilesDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        AdjustPicActivity screen = open(broken.getAbsolutePath());
        runUntilClosed(screen);
        assertEquals("制作失败，请上传有效图片", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void aRefusedTaskOrALostPollShowsFailureAndCloses() throws Exception {
        ResSpecs.Spec spec = Photos.oneInch();
        // A 0*0 dimension gets the task refused, and the screen must then show the generic failure
        // toast and close.
        spec.setDimension("0*0");
        AdjustPicActivity screen = launch(AdjustPicActivity.class, new Intent(app, AdjustPicActivity.class)
                .putExtra("KEY_SPEC", spec).putExtra("KEY_PATH", Photos.make(app, "small.jpg", 60, 80).getAbsolutePath()));
        runUntilClosed(screen);
        assertEquals("制作失败", ShadowToast.getTextOfLatestToast());

        AdjustPicActivity polling = open(null);
        // State 2 with status 200 schedules another query; with the backend down that query fails,
        // and the screen must still toast failure and close.
        polling.handleTaskResponse("t", answer(200, 2));
        withBackendDown(() -> waitUntil(() -> {
            advance(250);
            return polling.isFinishing();
        }));
        assertEquals("制作失败", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    private static ResZuoTangGetPic answer(int status, int state) {
        ResZuoTangGetPic res = new ResZuoTangGetPic();
        res.status = status;
        res.data = new ResZuoTangGetPic.Result();
        res.data.state = state;
        return res;
    }

    @Test
    public void workingStatesPollAgainAfterOneAndAHalfSeconds() throws Exception {
        // States 0, 2, 3 and 4 all count as still working: none closes the screen within 1400 ms,
        // just under the 1.5 s poll delay.
        for (int state : new int[]{0, 2, 3, 4}) {
            AdjustPicActivity screen = open(null);
            // Resetting toasts on each pass keeps the 404 message read below from being a leftover
            // from the previous state.
            ShadowToast.reset();
            screen.handleTaskResponse("no-such-task-" + state, answer(200, state));
            advance(1400);
            assertFalse(screen.isFinishing());
            // the next query asks the stand-in for the task, which it does not know: its 404 closes the screen
            runUntilClosed(screen);
            assertEquals("请求的URL或资源不存在", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void failedStatesAndErrorStatusesShowTheirMessageAndClose() {
        // The three arrays pair by index: the first six entries are HTTP errors, each with its own
        // message, and the last six are status 200 with negative task states that all give the
        // invalid-picture message.
        int[] statuses = {400, 401, 404, 413, 429, 500, 200, 200, 200, 200, 200, 200};
        int[] states = {0, 0, 0, 0, 0, 0, -1, -2, -3, -5, -7, -8};
        String[] messages = {"客户端传递错误", "认证失败", "请求的URL或资源不存在", "上传的文件超出大小限制",
                "请求频率超出QPS限制（默认QPS为2）", "服务端异常"};
        for (int i = 0; i < statuses.length; i++) {
            AdjustPicActivity screen = open(null);
            screen.handleTaskResponse("t", answer(statuses[i], states[i]));
            // Idling runs the posted toast and finish, so both can be checked without advancing
            // the clock.
            idle();
            assertEquals(i < 6 ? messages[i] : "制作失败，请上传有效图片", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
    }
}
