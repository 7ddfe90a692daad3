/*
 * Wraps a Bitmap as a Drawable that draws it at the canvas origin at its own pixel size, reporting
 * that size as both intrinsic and minimum size. Alpha and colour filter both go through one shared
 * Paint.
 */
package proj.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SquareBitmapDrawable extends Drawable {
    public Paint paint;
    /**
     * Bitmap used to draw
     */
    public Bitmap bitmap;
    public int width;
    public int height;

    /**
     * Constructor of SquareBitmapDrawable
     *
     * @param bitmap bitmap. A <code>null</code> bitmap gives a zero size and draws nothing
     */
    public SquareBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The size is taken once here, so assigning a new bitmap later leaves width and height at
        // the old values.
        width = bitmap != null ? bitmap.getWidth() : 0;
        height = bitmap != null ? bitmap.getHeight() : 0;
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // A null or recycled bitmap draws nothing instead of being passed to the canvas.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            // Drawn at (0, 0) without scaling, so the drawable's bounds do not move or resize the
            // image.
            canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, this.paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
