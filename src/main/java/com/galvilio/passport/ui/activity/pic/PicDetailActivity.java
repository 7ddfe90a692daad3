/*
 * Full-screen viewer for the image given by the KEY_PATH extra. Tapping the surrounding container
 * closes the screen, while taps on the picture do nothing.
 */
package com.galvilio.passport.ui.activity.pic;

import android.view.View;

import app.binding.PicBinding;

import com.bumptech.glide.Glide;
import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;

/**
 * 图片详情
 */
public class PicDetailActivity extends BaseActivity {
    public PicBinding binding;
    public String path;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        binding = PicBinding.bind(view);
        path = getIntent().getStringExtra("KEY_PATH");
        Glide.with(this).load(path).into(binding.pic);

        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This empty listener consumes clicks on the picture, so the container's finish fires only
        // for taps outside it.
        binding.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
