/*
 * Both methods hand the picker's Uri, target size and ImageView to Glide, which loads the image
 * into the view asynchronously.
 */
package proj.matisse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Image engine for the album pick: loads the picker's thumbnails and images with Glide.
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Decoded as a bitmap at resize by resize and cropped to fill the square cell, with the
        // picker's placeholder shown until the load ends.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Full view: scaled to fit inside resizeX by resizeY without cropping, and queued ahead of
        // normal-priority loads such as the thumbnails.
        Glide.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }
}
