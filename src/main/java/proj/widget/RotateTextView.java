package proj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text is drawn turned a quarter anticlockwise about the view's centre (read bottom
 * to top), then shifted by translateDx/translateDy pixels.
 */
public class RotateTextView extends AppCompatTextView {
    public int translateDx;
    public int translateDy;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslateDx(int dx) {
        translateDx = dx;
        invalidate();
    }

    public void setTranslatedy(int dy) {
        translateDy = dy;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // save and restore keep the shift and rotation out of the drawing that follows.
        canvas.save();
        // Translating first applies the shift along the screen axes, not the turned ones.
        canvas.translate(translateDx, translateDy);
        // -90 turns anticlockwise; the pivot is the centre, so the text turns in place.
        canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
