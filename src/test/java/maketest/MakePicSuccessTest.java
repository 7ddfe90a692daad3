/*
 * Robolectric tests of MakePicSuccessActivity, the screen for one saved photo. Download copies the
 * JPEG into the same folder and registers the copy with MediaStore; a missing source file shows a
 * failure toast instead. Delete asks for confirmation, then removes both the file and its database
 * row before going home. The screen takes its record from the static
 * MakePicSuccessActivity.picInfo plus the KEY_SPECNAME extra, so open sets both before launching.
 */
package maketest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.home.HomeActivity;
import com.galvilio.passport.ui.activity.make.MakePicSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import entity.PhotoRecord;
import support.AppTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MakePicSuccessTest extends AppTest {
    /**
     * Set by open for the current test; later steps use its path and folder.
     */
    private PhotoRecord record;

    /** The result screen as the edit screen or the Me page opens it. */
    private MakePicSuccessActivity open(long id) throws Exception {
        // Photos.saved writes a 295*413 JPEG and inserts its row. Each test passes its own id,
        // which gives it its own file name.
        record = Photos.saved("13800000131", id, "一寸", Color.BLUE);
        MakePicSuccessActivity.picInfo = record;
        return launch(MakePicSuccessActivity.class,
                new Intent(app, MakePicSuccessActivity.class).putExtra("KEY_SPECNAME", "一寸"));
    }

    private String started() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void downloadCopiesTheSavedPhotoIntoTheGallery() throws Exception {
        MakePicSuccessActivity activity = open(1001L);
        assertEquals("一寸", activity.binding.title.getText().toString());
        // 360dp at xhdpi less 120dp, by the record's 295*413
        assertEquals(480, activity.binding.pic.getLayoutParams().width);
        // 672 follows from the 480 px width at the record's 295*413 ratio: 480 * 413 / 295 = 672.
        assertEquals(672, activity.binding.pic.getLayoutParams().height);
        // The picture loads asynchronously, so the download is tapped only after it is on screen.
        waitUntil(() -> activity.binding.pic.getDrawable() != null);

        // The folder's names are listed before the download so the copy can be found as the one
        // new name.
        File dir = new File(record.path).getParentFile();
        List<String> before = Arrays.asList(dir.list());
        activity.binding.download.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] copies = dir.listFiles(f -> !before.contains(f.getName()));
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().endsWith(".jpg"));
        // The copy must match the saved file byte for byte, not be a re-encoded image.
        assertArrayEquals(Files.readAllBytes(new File(record.path).toPath()), Files.readAllBytes(copies[0].toPath()));
        // Robolectric's content resolver shadow records every insert; exactly one must go to
        // external images, under the copy's file name.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals(copies[0].getName(), inserts.get(0).getContentValues().get(MediaStore.Images.Media.DISPLAY_NAME));

        activity.binding.home.performClick();
        assertEquals(HomeActivity.class.getName(), started());
        // The back key leads home just as the home button does.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeActivity.class.getName(), started());
    }

    @Test
    public void aCopyThatFailsShowsFailure() throws Exception {
        MakePicSuccessActivity activity = open(1003L);
        // Removing the source file before the tap is what makes the copy fail.
        assertTrue(new File(record.path).delete());
        activity.binding.download.performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesRowAndFileThenGoesHome() throws Exception {
        MakePicSuccessActivity activity = open(1002L);
        activity.binding.delete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除当前证件照?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        File file = new File(record.path);
        // Deletion happens off the main thread, so the test waits for the file and the rows to be
        // gone. advance(100) then lets the delayed move home run.
        waitUntil(() -> !file.exists() && Photos.onWorker(() -> Photos.dao().findByBelong("13800000131")).isEmpty());
        advance(100);
        assertEquals(HomeActivity.class.getName(), started());
    }
}
