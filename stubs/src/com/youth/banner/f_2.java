// Stands in for youth Banner 1.x's Transformer (com.youth.banner, not served), kept under the minified name the app
// imports: f_2.a is the default transformer, the plain slide.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class f_2 {

    // Default: pages slide side by side, untouched.
    public static final ViewPager.PageTransformer a = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
