package com.galvilio.passport.ui.activity.pick;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;
import com.galvilio.passport.ui.YoutuLoader;
import com.galvilio.passport.ui.activity.login.LoginActivity;
import com.galvilio.passport.ui.activity.make.AdjustPicActivity;
import com.youth.banner.Transformer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import app.binding.ProductDetailBinding;

import utils.ClickUtils;
import utils.DisplayUtils;
import utils.ToastUtils;
import prefs.LoginUtil;
import tools.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import proj.http_retrofit.bean.ResSpecs;
import proj.matisse.GlideEngine;
import proj.matisse.SizeFilter;

/**
 * Shows a spec's details and a banner of instructions, then lets a logged-in user pick an image
 * from the album or the camera.
 */
public class TakePicInllustrateActivity extends BaseActivity
{
    public boolean pendingPick = false;
    public ProductDetailBinding binding;
    public ResSpecs.Spec spec;

    @Override
    public int getLayoutId() {
        return R.layout.activity_takepic_illustrate;
    }

    @Override
    public void initViews() {
        spec = (ResSpecs.Spec) getIntent().getSerializableExtra("KEY_SPEC");
        // Without a spec the detail texts stay unset, though banner and buttons still work.
        if (spec == null)
            return;

        // 设置规格标题
        binding.titleText.setText(spec.getTitle());

        SpannableString pxSizeSpan = new SpannableString(spec.getDimension() + "px\n分辨率");
        // The last 4 characters, the line break and the three-character label, are greyed and
        // shrunk to 0.9.
        pxSizeSpan.setSpan(new ForegroundColorSpan(0xFF9BA3B8), pxSizeSpan.length() - 4, pxSizeSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pxSizeSpan.setSpan(new RelativeSizeSpan(0.9f), pxSizeSpan.length() - 4, pxSizeSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.pxSizeText.setText(pxSizeSpan);

        String size = spec.getPixel() + "mm";
        SpannableString printSizeSpan = new SpannableString(size + "\n冲印尺寸");
        // The last 5 characters cover the line break and four-character label, e.g.
        // "35x45mm\n冲印尺寸" styles only "\n冲印尺寸".
        printSizeSpan.setSpan(new ForegroundColorSpan(0xFF9BA3B8), printSizeSpan.length() - 5, printSizeSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        printSizeSpan.setSpan(new RelativeSizeSpan(0.9f), printSizeSpan.length() - 5, printSizeSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.cySizeText.setText(printSizeSpan);

        SpannableString dpiSpan = new SpannableString("300DPI\n像素大小");
        dpiSpan.setSpan(new ForegroundColorSpan(0xFF9BA3B8), dpiSpan.length() - 5, dpiSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dpiSpan.setSpan(new RelativeSizeSpan(0.9f), dpiSpan.length() - 5, dpiSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.dySizeText.setText(dpiSpan);

        binding.fileSizeContentText.setText(spec.getSize() + "KB");
        binding.specNameText.setText(spec.getTitle());
    }

    @Override
    public void bindView(View contentView) {
        binding = ProductDetailBinding.bind(contentView);

        setupBanner();

        // 返回按钮
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 从相册选取
        binding.albumPickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick())
                    return;
                if (!LoginUtil.isLoggedIn(TakePicInllustrateActivity.this)) {
                    LoginActivity.start(TakePicInllustrateActivity.this);
                    ToastUtils.show(TakePicInllustrateActivity.this, "请先登录");
                    return;
                } else {
                    // If storage permission must still be requested, the pick is remembered and
                    // retried in onResume once permission is granted.
                    if (!PermissionUtil.checkAndRequest(TakePicInllustrateActivity.this)) {
                        pendingPick = true;
                    } else {
                        Matisse.from(TakePicInllustrateActivity.this)
                                .choose(MimeType.ofImage(), false)
                                .countable(true)
                                .maxSelectable(1)
                                .addFilter(new SizeFilter(320, 320, 5*1024*1024)) //图片过滤
                                .gridExpectedSize(DisplayUtils.dp2px(TakePicInllustrateActivity.this, 120.0F))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)   // 预览中的图片用于显示的比例。
                                .imageEngine(new GlideEngine())
                                .setOnSelectedListener((uriList, pathList) -> {
                                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                                })
                                .showSingleMediaType(true)
                                .autoHideToolbarOnSingleTap(true)
                                .showPreview(false)
                                .forResult(23); // 请求码
                    }
                }
            }
        });

        binding.cameraPickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginUtil.isLoggedIn(TakePicInllustrateActivity.this)) {
                    LoginActivity.start(TakePicInllustrateActivity.this);
                    ToastUtils.show(TakePicInllustrateActivity.this, "请先登录");
                    return;
                }
                Intent intent = new Intent(TakePicInllustrateActivity.this, TakeCameraActivity.class);
                intent.putExtra("KEY_SPEC", spec);
                startActivity(intent);
            }
        });
    }

    public final void setupBanner() {
        binding.bannerView.setBannerStyle(0);
        binding.bannerView.setImageLoader(new YoutuLoader());
        List<Integer> list = new ArrayList<>(5);
        list.add(R.drawable.pic_instructions1);
        list.add(R.drawable.pic_instructions2);
        list.add(R.drawable.pic_instructions3);
        list.add(R.drawable.pic_instructions4);
        list.add(R.drawable.pic_instructions5);
        binding.bannerView.setImages(list);
        binding.bannerView.setBannerAnimation(Transformer.Default);
        binding.bannerView.setDelayTime(2000);
        binding.bannerView.isAutoPlay(true);
        // Banner width is the screen minus 32dp of margin, scaled against a 327x150dp design; e.g.
        // a 360dp screen gives 328/327, so height is about 150.5dp.
        float widthFactor = (DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 32.0F)) * 1.0f / DisplayUtils.dp2px(this, 327.0F);//自适应屏幕宽度系数
        float designHeight = DisplayUtils.dp2px(this, 150.0F) ;//自适应屏幕高度
        int bannerHeight = (int) (widthFactor * designHeight);
        binding.bannerView.getLayoutParams().height = bannerHeight;
        binding.bannerView.start();
        binding.bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each banner page 0 to 4 checks its matching indicator radio; other positions
                // change nothing.
                if(position==0){
                    binding.radio1.setChecked(true);
                }
                if(position==1){
                    binding.radio2.setChecked(true);
                }
                if(position==2){
                    binding.radio3.setChecked(true);
                }
                if(position==3){
                    binding.radio4.setChecked(true);
                }
                if(position==4){
                    binding.radio5.setChecked(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 23)
            return;
        if (resultCode != RESULT_OK)
            return;

        List<String> pathList = Matisse.obtainPathResult(data);
        // With a single selection allowed the first path is the one chosen; an empty list would
        // throw here.
        Log.e("tag", pathList.get(0));
        Intent intent = new Intent(TakePicInllustrateActivity.this, AdjustPicActivity.class);
        intent.putExtra("KEY_PATH", pathList.get(0));
        intent.putExtra("KEY_SPEC", spec);

        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared on every resume so a denied permission does not keep retrying.
        if (pendingPick && PermissionUtil.hasPermission(this))
            binding.albumPickText.performClick();
        pendingPick = false;
    }
}
