/*
 * Robolectric tests for the photo-tips screen, each opened with the one-inch spec. They check four
 * things: album and camera picks both need a login; an album pick runs from the Matisse picker
 * through the system content chooser to AdjustPicActivity, carrying the file path and the spec; an
 * image under the size limit is refused with a toast; and without storage permission the screen
 * asks for it and resumes the pick once it is granted. A further test checks the spec texts and
 * the timed banner. pickFromAlbum passes each activity result back by hand.
 */
package picktest;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvilio.passport.ui.activity.login.LoginActivity;
import com.galvilio.passport.ui.activity.make.AdjustPicActivity;
import com.galvilio.passport.ui.activity.pick.TakeCameraActivity;
import com.galvilio.passport.ui.activity.pick.TakePicInllustrateActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import proj.http_retrofit.bean.ResSpecs;
import support.AppTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TakePicInllustrateTest extends AppTest {

    /**
     * setup() takes the screen through create, start and resume. The "295*413", "一寸" and size
     * texts asserted below all come from the spec passed in KEY_SPEC here.
     */
    private ActivityController<TakePicInllustrateActivity> controller() {
        return Robolectric.buildActivity(TakePicInllustrateActivity.class,
                new Intent(app, TakePicInllustrateActivity.class).putExtra("KEY_SPEC", Photos.oneInch())).setup();
    }

    /** Clicks "album", lets the system picker answer with the file, hands the picker's answer back; what starts next. */
    private Intent pickFromAlbum(TakePicInllustrateActivity screen, File photo) {
        screen.binding.albumPickText.performClick();
        idle();
        // The screen must start the picker for a result with request code 23, which is the code it
        // later gets back in receiveResult.
        ShadowActivity.IntentForResult toPicker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        assertEquals(23, toPicker.requestCode);

        // The picker is built as a real activity from the intent the screen sent, so that its own
        // launch of the system chooser can be seen and answered.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult toSystem = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.intent.getAction());
        assertEquals("image/*", toSystem.intent.getType());
        // The chooser's answer is a file Uri for the photo. The picker checks it against its size
        // filter and finishes in either case, as the next assertion requires.
        shadowOf(picker).receiveResult(toSystem.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        assertTrue(picker.isFinishing());
        // Clears the started-activity queue so that nextStarted() returns only what the screen
        // starts after it gets the picker's answer.
        shadowOf(app).clearNextStartedActivities();
        // Passes the picker's result code and data back under the screen's original request, so
        // the screen's result handling runs as if the picker had returned.
        shadowOf(screen).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // Gives null when the screen starts nothing, as in the refused-image test.
        return nextStarted();
    }

    @Test
    public void loggedInAlbumPickOpensAdjustWithPathAndSpec() throws Exception {
        loginAs("13800000091");
        // With the permission granted up front, the click goes straight to the picker instead of a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // At 600x800 the photo clears the 320x320 minimum named in the refusal toast.
        File photo = Photos.make(app, "album.jpg", 600, 800);

        Intent adjust = pickFromAlbum(controller().get(), photo);

        assertEquals(AdjustPicActivity.class.getName(), adjust.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), adjust.getStringExtra("KEY_PATH"));
        assertEquals("295*413", ((ResSpecs.Spec) adjust.getSerializableExtra("KEY_SPEC")).getDimension());
    }

    @Test
    public void imageUnderTheFilterLimitsIsRefused() throws Exception {
        loginAs("13800000092");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // At 300 pixels wide this image falls under the 320 limit, so the picker hands nothing
        // usable back and the screen starts nothing.
        File small = Photos.make(app, "small.jpg", 300, 400);

        assertNull(pickFromAlbum(controller().get(), small));
        assertEquals("图片尺寸不能小于320x320，大小不能超过5M", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothPicksNeedALogin() throws Exception {
        // No loginAs call here, so both clicks find no stored login.
        TakePicInllustrateActivity screen = controller().get();
        screen.binding.albumPickText.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes the next assertion see the camera click's toast, not one left
        // over from the album click.
        ShadowToast.reset();
        screen.binding.cameraPickText.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // The login happens after the screen was built, so the check runs at click time on the
        // same screen.
        loginAs("13800000093");
        screen.binding.cameraPickText.performClick();
        Intent camera = nextStarted();
        assertEquals(TakeCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("295*413", ((ResSpecs.Spec) camera.getSerializableExtra("KEY_SPEC")).getDimension());
    }

    @Test
    public void withoutStoragePermissionAsksThenPicksOnceGranted() throws Exception {
        loginAs("13800000094");
        ActivityController<TakePicInllustrateActivity> controller = controller();
        TakePicInllustrateActivity screen = controller.get();

        screen.binding.albumPickText.performClick();
        idle();
        // Without the grant, the click requests READ_MEDIA_IMAGES and marks the pick as pending.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, asked.requestedPermissions);
        assertTrue(screen.pendingPick);
        // Clearing the queue means the picker assertion below can only pass if the picker is
        // started after the grant.
        shadowOf(app).clearNextStartedActivities();

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        advance(600);
        // Pausing and resuming stands in for coming back from the permission prompt; the pending
        // pick is carried out on resume.
        controller.pause().resume();
        idle();
        assertEquals(MatisseActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // pendingPick is cleared once the picker has started, so a later resume does not open it
        // again.
        assertFalse(screen.pendingPick);
    }

    @Test
    public void showsTheSpecAndTheBannerTurnsItsIndicator() {
        TakePicInllustrateActivity screen = controller().get();
        assertEquals("一寸", screen.binding.titleText.getText().toString());
        assertEquals("295*413px\n分辨率", screen.binding.pxSizeText.getText().toString());
        assertEquals("25*35mm\n冲印尺寸", screen.binding.cySizeText.getText().toString());
        assertEquals("300DPI\n像素大小", screen.binding.dySizeText.getText().toString());
        assertEquals("10~200KB", screen.binding.fileSizeContentText.getText().toString());
        assertEquals("一寸", screen.binding.specNameText.getText().toString());

        // The banner moves one page every 2000 ms: the first tick checks radio2, three more reach
        // radio5, and the fifth wraps back to radio1, which makes five pages.
        advance(2000);
        assertTrue(screen.binding.radio2.isChecked());
        for (int page = 0; page < 3; page++)
            advance(2000);
        assertTrue(screen.binding.radio5.isChecked());
        advance(2000);
        assertTrue(screen.binding.radio1.isChecked());
    }
}
