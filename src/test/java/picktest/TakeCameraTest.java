/*
 * Drives the camera screen on a device given two cameras by CameraDevices.install before each
 * test. CameraX's process provider is shut down after each test, so the next one starts unbound.
 * openWithCamera grants the camera permission, launches with the one-inch spec and waits for the
 * provider field, since binding completes asynchronously. Tests check lens choice and bound use
 * cases through the provider. They also cover the captured-photo view and hand-off to the adjust
 * screen, flash and flip state, the countdown and plain shots, retake and back handling, and the
 * permission request path.
 */
package picktest;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.make.AdjustPicActivity;
import com.galvilio.passport.ui.activity.pick.TakeCameraActivity;
import com.google.common.util.concurrent.ListenableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import proj.http_retrofit.bean.ResSpecs;
import device.CameraDevices;
import support.AppTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen on the two-camera device stand-in; a whole run gives it a JVM of its own (pom: camera-fork). */
public class TakeCameraTest extends AppTest {

    @Before
    public void giveTheDeviceCameras() {
        CameraDevices.install(app);
    }

    @After
    public void shutDownCameraX() {
        // shutdown returns a future, and waiting for it keeps an unfinished shutdown from
        // overlapping the next test's provider.
        ListenableFuture<Void> done = ProcessCameraProvider.shutdown();
        waitUntil(done::isDone);
    }

    private TakeCameraActivity open() {
        return launch(TakeCameraActivity.class, new Intent(app, TakeCameraActivity.class).putExtra("KEY_SPEC", Photos.oneInch()));
    }

    private TakeCameraActivity openWithCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TakeCameraActivity screen = open();
        // The provider field stays null until CameraX finishes initialising, so any test that uses
        // it must wait here first.
        waitUntil(() -> screen.cameraProvider != null);
        return screen;
    }

    private static void tap(View view) {
        advance(1100); // past the screen's tap guards
        view.performClick();
        // Idling runs the work the click posted, so checks made right after a tap already see its
        // effects.
        idle();
    }

    private static int flashIcon(TakeCameraActivity screen) {
        // Returns the resource id the flash icon's drawable was created from, letting tests tell
        // the on icon from the off icon.
        return shadowOf(screen.binding.flashIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensBoundToTheBackCameraAndUploadsTheCapturedPhoto() throws Exception {
        TakeCameraActivity screen = openWithCamera();
        assertEquals(CameraSelector.LENS_FACING_BACK, (int) screen.cameraSelector.getLensFacing());
        assertTrue(screen.cameraProvider.isBound(screen.preview));

        File photo = Photos.make(app, "captured.jpg", 480, 640);
        // Called directly instead of taking a shot, so the test controls which file the screen
        // shows.
        screen.showCapturedPicture(photo.getAbsolutePath());
        waitUntil(() -> screen.binding.picIcon.getDrawable() != null);
        Drawable shown = screen.binding.picIcon.getDrawable();
        // Aspect ratio rather than size is compared, since the drawable may be scaled: a 480x640
        // photo must keep height over width at 4/3 within 0.01.
        assertEquals(640f / 480, shown.getIntrinsicHeight() / (float) shown.getIntrinsicWidth(), 0.01f);
        assertEquals(View.VISIBLE, screen.binding.resultOpsLayout.getVisibility());
        assertEquals(View.INVISIBLE, screen.binding.previewView.getVisibility());

        // Upload hands the shown file's path and the spec unchanged to the adjust screen and
        // finishes this one.
        tap(screen.binding.uploadText);
        Intent adjust = nextStarted();
        assertEquals(AdjustPicActivity.class.getName(), adjust.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), adjust.getStringExtra("KEY_PATH"));
        assertEquals("295*413", ((ResSpecs.Spec) adjust.getSerializableExtra("KEY_SPEC")).getDimension());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void flipGoesToTheFrontLensAndBackResettingAndHidingTheFlash() {
        TakeCameraActivity screen = openWithCamera();
        // Flash is switched on first so the flip can be seen to reset it.
        tap(screen.binding.flashIcon);
        assertTrue(screen.flashEnabled);
        assertEquals(R.drawable.icon_flashlamp_on, flashIcon(screen));

        tap(screen.binding.flipIcon);
        // After the flip the preview is rebound on the front lens, flash is off with its off icon
        // and the flash control is hidden; flipping back shows the control again.
        assertEquals(CameraSelector.LENS_FACING_FRONT, (int) screen.cameraSelector.getLensFacing());
        assertTrue(screen.cameraProvider.isBound(screen.preview));
        assertFalse(screen.flashEnabled);
        assertEquals(R.drawable.icon_flashlamp_off, flashIcon(screen));
        assertEquals(View.INVISIBLE, screen.binding.flashIcon.getVisibility());

        tap(screen.binding.flipIcon);
        assertEquals(CameraSelector.LENS_FACING_BACK, (int) screen.cameraSelector.getLensFacing());
        assertTrue(screen.cameraProvider.isBound(screen.preview));
        assertEquals(View.VISIBLE, screen.binding.flashIcon.getVisibility());
    }

    @Test
    public void delayedShotShootsWhenTheCountdownEndsAndPlainShotAtOnce() {
        TakeCameraActivity screen = openWithCamera();
        tap(screen.binding.powerIcon);
        assertEquals("延迟拍摄已开", ShadowToast.getTextOfLatestToast());

        // This advance clears the tap guard left by the previous tap, which the direct
        // performClick below would otherwise run into.
        advance(1100);
        screen.binding.takeIcon.performClick();
        assertEquals(View.VISIBLE, screen.binding.countdownView.getVisibility());
        assertTrue(screen.binding.countdownView.isAnimating());
        // No ImageCapture exists while the countdown runs; the capture use case is created and
        // bound only when the countdown ends.
        assertNull(screen.imageCapture);
        // Robolectric's frames run the 3 s countdown out at once: only its end, not its length, is seen here
        waitUntil(() -> !screen.binding.countdownView.isAnimating());
        assertEquals(View.INVISIBLE, screen.binding.countdownView.getVisibility());
        assertTrue(screen.cameraProvider.isBound(screen.imageCapture));
        assertEquals(ImageCapture.FLASH_MODE_OFF, screen.imageCapture.getFlashMode());

        tap(screen.binding.flashIcon);
        tap(screen.binding.powerIcon);
        assertEquals("延迟拍摄已关", ShadowToast.getTextOfLatestToast());
        // Kept to prove that the plain shot binds a fresh ImageCapture and unbinds this one. The
        // new capture takes flash-on from the earlier flash tap, and the preview stays bound
        // throughout.
        ImageCapture delayed = screen.imageCapture;
        tap(screen.binding.takeIcon);
        assertEquals(View.INVISIBLE, screen.binding.countdownView.getVisibility());
        assertTrue(screen.cameraProvider.isBound(screen.imageCapture));
        assertFalse(screen.cameraProvider.isBound(delayed));
        assertEquals(ImageCapture.FLASH_MODE_ON, screen.imageCapture.getFlashMode());
        assertTrue(screen.cameraProvider.isBound(screen.preview));
    }

    @Test
    public void retakeAndBackWhileThePhotoShowsBringThePreviewBack() throws Exception {
        TakeCameraActivity screen = openWithCamera();
        String path = Photos.make(app, "shot.jpg", 480, 640).getAbsolutePath();

        // Retake returns to the live preview and hides the result buttons.
        screen.showCapturedPicture(path);
        tap(screen.binding.retakeText);
        assertEquals(View.VISIBLE, screen.binding.previewView.getVisibility());
        assertEquals(View.INVISIBLE, screen.binding.resultOpsLayout.getVisibility());

        screen.showCapturedPicture(path);
        // Back while a photo shows returns to the preview instead of closing the screen; DOWN and
        // UP are both sent, as a real key press would produce.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(View.VISIBLE, screen.binding.previewView.getVisibility());
        assertEquals(View.INVISIBLE, screen.binding.picIcon.getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void asksForTheCameraAndStartsOnlyWhenGranted() {
        TakeCameraActivity screen = open();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // The same request code 1000 is passed back in the results below, as the system would
        // deliver it.
        assertEquals(1000, asked.requestCode);

        // A denial toasts and leaves the provider null, so no camera is started.
        screen.onRequestPermissionsResult(1000, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("未授予摄像机权限", ShadowToast.getTextOfLatestToast());
        assertNull(screen.cameraProvider);

        // The app-level grant is set as well as the result array, so the permission state matches
        // what the callback reports.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(1000, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> screen.cameraProvider != null);
        assertTrue(screen.cameraProvider.isBound(screen.preview));
    }
}
