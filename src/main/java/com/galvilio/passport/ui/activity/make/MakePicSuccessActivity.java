/*
 * Shows a finished photo taken from the static picInfo field and sizes the preview to the photo's
 * aspect ratio, which is parsed from the record's message. It offers saving to the gallery,
 * deleting the photo, and going home. initView binds the views and listeners, and initData reads
 * binding, so initData relies on initView having run first. Saving copies the file to a
 * timestamped path on external storage and then registers that copy with MediaStore. Deleting asks
 * for confirmation, removes the database row and the file on a worker thread, and then posts
 * navigation to home back to the UI thread. The hardware back key also goes home, and onDestroy
 * clears picInfo.
 */
package com.galvilio.passport.ui.activity.make;

import utils.ClickUtils;
import utils.DisplayUtils;
import utils.ToastUtils;

import entity.PhotoRecord;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ImagePreviewBinding;
import app.dialog.ConfirmDialog;

import tools.FileUtils;

import com.bumptech.glide.Glide;
import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.home.HomeActivity;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import proj.base.ProjApplication;

import executor.ThreadManager;

/**
 * 产生结果
 */
public class MakePicSuccessActivity extends BaseActivity {
    /**
     * Static, so it carries the record into this activity; it must be set before the activity
     * starts and is cleared in onDestroy.
     */
    public static PhotoRecord picInfo;
    public String specName;
    public ImagePreviewBinding binding;
    /**
     * 保存图片到系统相册
     */
    public static boolean saveImageToGallery(Context context, String pictureFilePath) {
        // A null or empty path returns false without touching storage.
        if (TextUtils.isEmpty(pictureFilePath)) {
            return false;
        }
        File file = new File(pictureFilePath);
        try {
            // On Q and later, the file must exist and is inserted through insertImage. Older
            // versions insert a MediaStore row that points at the file path and then send a
            // media-scan broadcast, without an existence check.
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
        return R.layout.activity_makepic_success;
    }

    @Override
    public void initData() {
        specName = getIntent().getStringExtra("KEY_SPECNAME");
        binding.title.setText(specName);
        if (picInfo != null) {
            // 尺寸格式为 "宽*高px"
            String size = picInfo.message.split("px")[0];
            String[] widthHeight = size.split("\\*");
            // This cast requires the pic view's parent to be a ConstraintLayout.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) binding.pic.getLayoutParams();
            // The width is the screen width minus 120dp. For example, a 1080px screen at density 3
            // gives 1080 − 360 = 720px, and the height becomes 720 × 1.286 ≈ 925px.
            marginLayoutParams.width = DisplayUtils.getScreenWidth(MakePicSuccessActivity.this) - DisplayUtils.dp2px(MakePicSuccessActivity.this, 120.0f);
            float scale = Integer.valueOf(widthHeight[1]) * 1.0f / Integer.valueOf(widthHeight[0]);
            marginLayoutParams.height = (int) ((marginLayoutParams.width) * scale);
            binding.pic.setLayoutParams(marginLayoutParams);
        }

        if (picInfo != null) {
            // Glide's disk cache is skipped, so the image is read from picInfo.path on every load.
            Glide.with(this).load(picInfo.path).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.pic);
        }
    }

    @Override
    public void initView(View view) {
        binding = ImagePreviewBinding.bind(view);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button only finishes this activity, while the hardware back key
                // is routed home in onKeyDown.
                finish();
            }
        });

        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MakePicSuccessActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        binding.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are dropped, so one burst of taps makes only one copy.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (picInfo != null) {
                    try {
                        // The timestamp is appended right after "pic_record", so each save gets a
                        // distinct file name under the ngpassport folder.
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ngpassport/pic_record" + System.currentTimeMillis() + ".jpg";
                        // If the copy throws an IOException, the catch below shows the failure
                        // toast.
                        FileUtils.copyFile(new File(picInfo.path), path);
                        // A failed copy or gallery insert shows failure.
                        ToastUtils.show(MakePicSuccessActivity.this,
                                saveImageToGallery(MakePicSuccessActivity.this, path) ? "保存成功" : "保存失败");
                    } catch (IOException e) {
                        ToastUtils.show(MakePicSuccessActivity.this, "保存失败");
                        e.printStackTrace();
                    }
                }
            }
        });

        binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (picInfo != null) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(MakePicSuccessActivity.this);
                    confirmDialog.setMessage("确认删除当前证件照?");
                    confirmDialog.setTitle("");
                    confirmDialog.show();
                    confirmDialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            // The database row and file are removed off the main thread. Only the
                            // final navigation is posted back through the view. The record is held
                            // here, since onDestroy clears picInfo.
                            final PhotoRecord record = picInfo;
                            ThreadManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the worker thread with the captured record, so
                                    // clearing picInfo in onDestroy cannot null it here.
                                    ProjApplication.getInstance().getDatabase().photoRecordDao().delete(record);
                                    // delete file
                                    File file = new File(record.path);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    // Posting through the root view runs the click on the main
                                    // thread, which view calls require.
                                    binding.getRoot().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Reuses the home listener, so deleting always ends on
                                            // HomeActivity.
                                            binding.home.performClick();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在销毁的时候清空
        picInfo = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to the home button, and returning true stops the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.home.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
