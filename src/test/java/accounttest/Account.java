package accounttest;

import android.content.Intent;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests. */
final class Account {
    private Account() {
    }

    /** True once the app has broadcast this action. */
    static boolean broadcast(String action) {
        // Robolectric keeps every sent broadcast, so this also finds ones sent before the check.
        for (Intent intent : shadowOf(androidx.test.core.app.ApplicationProvider.<android.app.Application>getApplicationContext()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** True while the loading spinner (the latest dialog) is up. */
    static boolean loading() {
        // Any later dialog becomes the latest, so this tracks loading only while no other dialog
        // opens.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }
}
