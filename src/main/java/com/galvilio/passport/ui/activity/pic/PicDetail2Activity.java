/*
 * Shows an image given by the KEY_PATH extra together with a description text from KEY_DESC. The
 * user can copy that text to the clipboard or save the image to the gallery, and each action is
 * logged with EventTracker. Tapping the back button or the surrounding container closes the
 * screen. All setup happens in initView, and initData is empty.
 */
package com.galvilio.passport.ui.activity.pic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import utils.ToastUtils;

import app.binding.ShareBinding;

import helper.EventTracker;

import com.bumptech.glide.Glide;
import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;

import java.io.File;

import proj.base.ProjApplication;

/**
 * 图片详情
 */
public class PicDetail2Activity extends BaseActivity {
    public ShareBinding binding;
    public String path;
    public String desc;

    /**
     * Follows the same steps as MakePicSuccessActivity.saveImageToGallery. It returns false for an
     * empty path, for a missing file on Q and later, or for any exception.
     */
    public static boolean saveImageToGallery(Context context, String pictureFilePath) {
        if (TextUtils.isEmpty(pictureFilePath)) {
            return false;
        }
        File file = new File(pictureFilePath);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!file.exists()) {
                    return false;
                }
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.Images.Media.DATE_TAKEN, "" + System.currentTimeMillis());
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_detail2;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        binding = ShareBinding.bind(view);
        // Both extras may be absent; a null path makes the download handler return before doing
        // anything.
        path = getIntent().getStringExtra("KEY_PATH");
        desc = getIntent().getStringExtra("KEY_DESC");
        Glide.with(this).load(path).into(binding.pic);
        binding.desc2.setText(desc);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This empty listener consumes taps on the picture, so they do not reach the container and
        // close the screen.
        binding.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text currently shown in desc2 under the clip label "tool".
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("tool", binding.desc2.getText().toString()));
                ToastUtils.show(PicDetail2Activity.this, "已复制");
                EventTracker.track(ProjApplication.getInstance(), "history_copy_click");
            }
        });

        binding.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no path the tap ends silently, with no toast and no tracking event.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // The toast follows what the save returns.
                ToastUtils.show(PicDetail2Activity.this,
                        saveImageToGallery(PicDetail2Activity.this, path) ? "已保存" : "保存失败");
                // The event is logged whether or not the save succeeded.
                EventTracker.track(ProjApplication.getInstance(), "history_download_click");
            }
        });


    }
}
