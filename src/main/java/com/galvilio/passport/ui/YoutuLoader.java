/*
 * Banner image loader that stretches each picture to fill its view and has Glide load whatever
 * path object the banner passes in.
 */
package com.galvilio.passport.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class YoutuLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {//displayImage方法是必须重写的，不然会报错
        //Glide 加载图片简单用法
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The path object goes to Glide as given, so it may be any source type Glide accepts.
        Glide.with(context).load(path).into(imageView);
    }
}
