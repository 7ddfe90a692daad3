/*
 * Picks the storage permission by API level and either reports it held or starts the system
 * request for it.
 */
package tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage (photo) read permission: READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE
 * before.
 */
public class PermissionUtil {

    /**
     * Sent with the permission request; the activity's onRequestPermissionsResult gets it back to
     * tell this request apart from others.
     */
    public static final int REQUEST_CODE = 1001;

    private static String storagePermission() {
        // TIRAMISU is API 33; from there READ_EXTERNAL_STORAGE no longer grants access to images,
        // so READ_MEDIA_IMAGES is asked for instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, storagePermission()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the permission is held; otherwise asks for it and returns false.
     */
    public static boolean checkAndRequest(Activity activity) {
        if (hasPermission(activity)) {
            return true;
        }
        // The request is asynchronous and its answer arrives later in onRequestPermissionsResult,
        // so false here means asked, not refused.
        ActivityCompat.requestPermissions(activity, new String[]{storagePermission()}, REQUEST_CODE);
        return false;
    }
}
