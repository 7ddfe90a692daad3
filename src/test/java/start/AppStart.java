package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.galvilio.passport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import support.AppTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would, under Robolectric with the backend stand-in running: it launches the
 * manifest's LAUNCHER activity through the real ProjApplication, accepts the privacy prompt when it shows,
 * follows each activity started, prints each one it reaches and writes a PNG of each screen under
 * target/screens/. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before the app starts, as AppTest does, because Robolectric leaves the device user
        // agent unset.
        System.setProperty("http.agent", AppTest.DEVICE_USER_AGENT);
        // This class does not extend AppTest, so it starts its own backend on the app's port and
        // stops it in finally.
        BackendStandIn backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        try {
            Application app = ApplicationProvider.getApplicationContext();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            // Stops after 8 screens, or as soon as a screen starts nothing.
            for (int step = 1; intent != null && step <= 8; step++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                // Lets background HTTP answers arrive before the screen is drawn.
                settle();
                String name = activity.getClass().getSimpleName();
                System.out.println("reached " + activity.getClass().getName());
                shoot(activity, new File(dir, step + "-" + name + ".png"));
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only the privacy dialog has this agree button; other dialogs are drawn but left
                // open.
                if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_agree) != null) {
                    dialog.findViewById(R.id.tv_agree).performClick();
                    settle();
                }
                // Whatever the screen, or the agree click, started becomes the next step; null
                // ends the loop.
                intent = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            backend.stop();
        }
    }

    /** Lets the screen's delayed work and network answers arrive. */
    private static void settle() throws InterruptedException {
        // 20 rounds move the main clock 2 s and sleep about 1 s of real time for worker threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Draws the activity's window, and a dialog showing over it, into a PNG. */
    private static void shoot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At w360dp-h640dp-xhdpi (2x) this is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // Alpha 0x88 is 136/255, a dim of about 53% black behind the dialog.
            canvas.drawColor(0x88000000);
            canvas.save();
            // Centres the dialog; a 600 px wide dialog on 720 px starts at x = 60.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen -> " + file.getPath());
    }
}
