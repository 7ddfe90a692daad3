package helper;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One loading spinner for the whole app: show(context) puts a small non-cancelable progress
 * dialog over that screen (replacing one still showing), dismiss() takes it down.
 */
public class LoadingManager {

    private static final LoadingManager INSTANCE = new LoadingManager();

    private Dialog dialog;

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context) {
        // Dismissing first means a second show never leaves an earlier dialog on screen with no
        // reference to it.
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The reference is cleared even when the dialog was not showing, so no old screen's
            // dialog is held.
            dialog = null;
        }
    }
}
