/*
 * Camera device stand-in: the camera is a device, which this machine lacks. CameraX stays real; this gives
 * Robolectric's camera service a back camera "0" with a flash and a front camera "1", with what CameraX reads,
 * so the camera screen's own code runs (provider, lens switch, flash, binding). No frame is ever produced.
 */
package device;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import static org.robolectric.Shadows.shadowOf;

/** Gives Robolectric's camera service the two cameras. */
public final class CameraDevices {

    // The map takes the HAL's format codes: BLOB (JPEG), YCbCr_420_888, IMPLEMENTATION_DEFINED (PRIVATE).
    private static final int JPEG = 0x21;
    private static final int PRIVATE = 0x22;
    private static final int YUV = 0x23;

    private CameraDevices() {
    }

    public static void install(Context context) {
        CameraManager manager = context.getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK, 90, true));
        shadowOf(manager).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT, 270, false));
    }

    private static CameraCharacteristics camera(int facing, int orientation, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[]{new Size(640, 480), new Size(320, 240)}) {
            sizes.addOutputSize(JPEG, size)
                    .addOutputSize(YUV, size)
                    .addOutputSize(PRIVATE, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        return characteristics;
    }
}
