package picktest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import proj.http_retrofit.bean.ResSpecs;

/** Photos and specs made for the picking and making tests. */
final class Photos {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Photos() {
    }

    /** A w x h photo-like image (a face-coloured oval on blue) written as JPEG or PNG under the app's files. */
    static File make(Context context, String name, int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(60, 120, 220));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(235, 190, 160));
        // The oval spans the middle half of the width and 15% to 70% of the height; for 480x640
        // that is (120, 96) to (360, 448).
        canvas.drawOval(w * 0.25f, h * 0.15f, w * 0.75f, h * 0.7f, paint);
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any name not ending in ".png" is written as JPEG at quality 90; PNG ignores the
            // quality.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The catalog's 一寸 spec as the spec list hands it on. */
    static ResSpecs.Spec oneInch() {
        ResSpecs.Spec spec = new ResSpecs.Spec();
        spec.setTitle("一寸");
        // Tests compare this "295*413" against the spec extra handed on to the next screen.
        spec.setDimension("295*413");
        spec.setPixel("25*35");
        spec.setSize("10~200");
        return spec;
    }
}
