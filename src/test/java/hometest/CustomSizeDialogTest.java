/*
 * Exercises the custom-size dialog opened from the third spec row on the home page. Every field
 * change is followed by idle() so the dialog's validation runs before the tips and the confirm
 * button are checked. Width and height ranges depend on the unit (100-1500 PX, 10-90 MM). The
 * optional dpi and file-size fields have their own tips, and any visible tip keeps confirm
 * disabled. A valid confirm starts the spec detail screen with a custom spec and closes the
 * dialog.
 */
package hometest;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.home.HomeActivity;
import com.galvilio.passport.ui.activity.pick.TakePicInllustrateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.binding.ZdyDialogBinding;
import app.dialog.CustomSizeDialog;
import proj.http_retrofit.bean.ResSpecs;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomSizeDialogTest extends AppTest {

    /**
     * Waits for the spec list to load, then clicks position 2, which opens the custom-size dialog.
     */
    private CustomSizeDialog open() {
        HomeActivity activity = launch(HomeActivity.class);
        waitUntil(() -> Home.specs(activity).getAdapter().getItemCount() > 0);
        Home.row(Home.specs(activity), 2).performClick();
        idle();
        return (CustomSizeDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Runs queued work after setting the text, so any reaction to the change has happened before
     * the test asserts.
     */
    private static void type(android.widget.EditText field, String text) {
        field.setText(text);
        idle();
    }

    private static boolean shown(View tip) {
        return tip.getVisibility() == View.VISIBLE;
    }

    @Test
    public void validInputOpensTheDetailWithTheComputedSpec() {
        CustomSizeDialog dialog = open();
        ZdyDialogBinding b = dialog.binding;
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals("PX", b.tvUnit.getText().toString());
        assertEquals("MM", b.tvUnitSwitch.getText().toString());
        assertFalse(b.btnConfirm.isEnabled());

        type(b.etWidth, "295");
        type(b.etHeight, "413");
        assertTrue(b.btnConfirm.isEnabled());
        b.btnConfirm.performClick();
        idle();

        Intent detail = nextStarted();
        assertEquals(TakePicInllustrateActivity.class.getName(), detail.getComponent().getClassName());
        ResSpecs.Spec spec = (ResSpecs.Spec) detail.getSerializableExtra("KEY_SPEC");
        assertEquals("自定义证件照", spec.getTitle());
        assertTrue(spec.isZdy());
        // With no file size entered, the spec carries the range 5-100.
        assertEquals("5-100", spec.getSize());
        // As the asserted values show, getDimension carries the pixel size and getPixel the size
        // in millimetres.
        assertEquals("295*413", spec.getDimension());
        assertEquals("25*35", spec.getPixel());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void outOfRangeSizeShowsTheTipAndKeepsConfirmOff() {
        CustomSizeDialog dialog = open();
        ZdyDialogBinding b = dialog.binding;
        type(b.etHeight, "413");
        type(b.etWidth, "50");
        assertTrue(shown(b.tvSizeTip));
        // In PX mode the width limit is 100-1500; 50 is below it.
        assertEquals("尺寸范围：100-1500PX", b.tvSizeTip.getText().toString());
        assertFalse(b.btnConfirm.isEnabled());

        type(b.etWidth, "1600");
        assertTrue(shown(b.tvSizeTip));
        assertFalse(b.btnConfirm.isEnabled());

        // the tip stays while the other field is still out of range
        type(b.etHeight, "20");
        type(b.etWidth, "300");
        assertTrue(shown(b.tvSizeTip));
        assertFalse(b.btnConfirm.isEnabled());
        type(b.etHeight, "400");
        assertFalse(shown(b.tvSizeTip));
        assertTrue(b.btnConfirm.isEnabled());
    }

    @Test
    public void unitSwitchClearsTheFieldsAndChangesTheRange() {
        CustomSizeDialog dialog = open();
        ZdyDialogBinding b = dialog.binding;
        type(b.etWidth, "295");
        type(b.etHeight, "413");

        // Switching units swaps both labels, empties both fields and disables confirm.
        b.tvUnitSwitch.performClick();
        idle();
        assertEquals("MM", b.tvUnit.getText().toString());
        assertEquals("PX", b.tvUnitSwitch.getText().toString());
        assertEquals("", b.etWidth.getText().toString());
        assertEquals("", b.etHeight.getText().toString());
        assertFalse(b.btnConfirm.isEnabled());

        type(b.etWidth, "95");
        // In MM mode the limit becomes 10-90; 95 is above it.
        assertEquals("尺寸范围：10-90MM", b.tvSizeTip.getText().toString());
        assertTrue(shown(b.tvSizeTip));
        type(b.etWidth, "35");
        type(b.etHeight, "49");
        assertFalse(shown(b.tvSizeTip));
        assertTrue(b.btnConfirm.isEnabled());
        b.btnConfirm.performClick();
        ResSpecs.Spec spec = (ResSpecs.Spec) nextStarted().getSerializableExtra("KEY_SPEC");
        // Input 35*49 MM comes out as pixels 414*579, with the millimetres kept as typed.
        assertEquals("414*579", spec.getDimension());
        assertEquals("35*49", spec.getPixel());
    }

    @Test
    public void dpiAndFileSizeRulesGateConfirm() {
        CustomSizeDialog dialog = open();
        ZdyDialogBinding b = dialog.binding;
        type(b.etWidth, "600");
        type(b.etHeight, "800");
        assertTrue(b.btnConfirm.isEnabled());

        // Both 700 and 71 bring up the dpi tip and 600 clears it.
        type(b.etDpi, "700");
        assertTrue(shown(b.tvDpiTip));
        assertFalse(b.btnConfirm.isEnabled());
        type(b.etDpi, "71");
        assertTrue(shown(b.tvDpiTip));
        type(b.etDpi, "600");
        assertFalse(shown(b.tvDpiTip));
        assertTrue(b.btnConfirm.isEnabled());

        // A minimum of 3 is flagged and 20 is not. A maximum of 10, below the minimum of 20, is
        // flagged, and so is 1600; 200 passes.
        type(b.etMinSize, "3");
        assertTrue(shown(b.tvFileSizeTip));
        assertFalse(b.btnConfirm.isEnabled());
        type(b.etMinSize, "20");
        assertFalse(shown(b.tvFileSizeTip));
        type(b.etMaxSize, "10");
        assertTrue(shown(b.tvFileSizeTip));
        type(b.etMaxSize, "1600");
        assertTrue(shown(b.tvFileSizeTip));
        assertFalse(b.btnConfirm.isEnabled());
        type(b.etMaxSize, "200");
        assertFalse(shown(b.tvFileSizeTip));
        assertTrue(b.btnConfirm.isEnabled());

        b.btnConfirm.performClick();
        ResSpecs.Spec spec = (ResSpecs.Spec) nextStarted().getSerializableExtra("KEY_SPEC");
        // The entered 20 and 200 become the size range; 600*800 px is stored as 25*33.
        assertEquals("20-200", spec.getSize());
        assertEquals("25*33", spec.getPixel());
    }

    @Test
    public void fileSizeFlagsFollowBothFieldsAndALoneMinimumKeepsItsRange() {
        CustomSizeDialog dialog = open();
        ZdyDialogBinding b = dialog.binding;
        type(b.etWidth, "600");
        type(b.etHeight, "800");
        type(b.etMaxSize, "50");
        // A minimum of 80 above a maximum of 50 is flagged; raising the maximum to 100 clears the
        // tip, so the check looks at both fields together.
        type(b.etMinSize, "80");
        assertTrue(shown(b.tvFileSizeTip));
        assertFalse(b.btnConfirm.isEnabled());
        type(b.etMaxSize, "100");
        assertFalse(shown(b.tvFileSizeTip));
        assertTrue(b.btnConfirm.isEnabled());

        // With both fields cleared and only a minimum of 200 entered, the spec size comes out as
        // 200-1500, with 1500 filling in the missing maximum.
        type(b.etMinSize, "");
        type(b.etMaxSize, "");
        type(b.etMinSize, "200");
        assertTrue(b.btnConfirm.isEnabled());
        b.btnConfirm.performClick();
        assertEquals("200-1500", ((ResSpecs.Spec) nextStarted().getSerializableExtra("KEY_SPEC")).getSize());
    }

    @Test
    public void dpiHelpShowsThePopup() {
        CustomSizeDialog dialog = open();
        dialog.binding.ivDpiHelp.performClick();
        idle();
        // The help icon shows a PopupWindow; the test only checks that it is showing and has
        // content.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(popup.getContentView() != null);
    }
}
