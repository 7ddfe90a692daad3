// Stands in for youth Banner 1.x's Transformer (com.youth.banner, not served): the page transformers the app passes to
// setBannerAnimation. Default is the plain slide.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class Transformer {

    // Pages slide side by side, untouched.
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
