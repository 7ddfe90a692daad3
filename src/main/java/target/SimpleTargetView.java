package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Glide target at the image's original size for callers that only need the loaded resource:
 * nothing is held that a clear would have to drop.
 */
public abstract class SimpleTargetView<R> extends CustomTarget<R> {

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
