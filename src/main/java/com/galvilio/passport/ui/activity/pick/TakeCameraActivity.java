package com.galvilio.passport.ui.activity.pick;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.util.concurrent.ListenableFuture;
import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.make.AdjustPicActivity;

import app.binding.CameraCaptureBinding;

import utils.ClickUtils;
import utils.ToastUtils;
import tools.ImageSaver;
import tools.PermissionChecker;

import java.util.concurrent.ExecutionException;

import proj.base.ProjApplication;
import proj.http_retrofit.bean.ResSpecs;

/**
 * Camera screen for one spec: shows a CameraX preview, captures a photo into MediaStore, shows the
 * result, then hands its path and the spec to AdjustPicActivity.
 */
public class TakeCameraActivity extends BaseActivity
{
    public boolean delayEnabled = false;
    public boolean flashEnabled = false;
    public CameraCaptureBinding binding;
    public ImageCapture imageCapture;
    public ProcessCameraProvider cameraProvider;
    public Preview preview;
    public CameraSelector cameraSelector;
    public ResSpecs.Spec spec;
    public PermissionChecker permissionChecker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_camera;
    }

    @Override
    public void initViews() {
        // The spec is only passed on to AdjustPicActivity on upload; a missing extra leaves it
        // null here without stopping the camera.
        spec = (ResSpecs.Spec) getIntent().getSerializableExtra("KEY_SPEC");
        permissionChecker = new PermissionChecker(this);
        // The camera is started either here when permission is already held or from
        // onRequestPermissionsResult with request code 1000; those two codes must match.
        if (permissionChecker.isDenied(Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
        } else {
            initCamera();
        }

        // 翻转摄像头
        binding.flipIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick())
                    return;
                switchCamera();

                // 恢复闪光灯为关闭状态
                flashEnabled = false;
                binding.flashIcon.setImageResource(R.drawable.icon_flashlamp_off);

                // 判断摄像头是否为前置，前置则屏蔽闪光灯
                if (cameraSelector.getLensFacing() == CameraSelector.LENS_FACING_FRONT){
                    binding.flashIcon.setClickable(false);
                    binding.flashIcon.setVisibility(View.INVISIBLE);
                }else {
                    binding.flashIcon.setClickable(true);
                    binding.flashIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        // 拍照
        binding.takeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A one-second guard stops a second capture, or a second countdown, from starting
                // while the first is still running.
                if (ClickUtils.isFastClickWithin(1000))
                    return;
                if (!delayEnabled) {
                    takePicture();
                } else {
                    binding.countdownView.setVisibility(View.VISIBLE);
                    binding.countdownView.playAnimation();
                    binding.countdownView.removeAllAnimatorListeners();
                    binding.countdownView.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The picture is taken when the countdown animation ends; cancel does
                            // nothing, so a cancelled countdown takes no photo.
                            takePicture();
                            binding.countdownView.setVisibility(View.INVISIBLE);
                            Log.e("tag", "onAnimationEnd");
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
            }
        });

        // 延迟
        binding.powerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick())
                    return;
                delayEnabled = !delayEnabled;
                if (delayEnabled)
                    ToastUtils.show(TakeCameraActivity.this, "延迟拍摄已开");
                else
                    ToastUtils.show(TakeCameraActivity.this, "延迟拍摄已关");
            }
        });

        // 闪光灯开关
        binding.flashIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick())
                    return;
                flashEnabled = !flashEnabled;
                if (flashEnabled)
                    binding.flashIcon.setImageResource(R.drawable.icon_flashlamp_on);
                else
                    binding.flashIcon.setImageResource(R.drawable.icon_flashlamp_off);
            }
        });
    }


    @Override
    public void bindView(View contentView) {
        // Views are bound here and used by initViews, so bindView must run first or every binding
        // access fails.
        binding = CameraCaptureBinding.bind(contentView);
        // 返回
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // 重新绑定
    public final void bindPreview() {
        // Only the previous preview use case is unbound, so an ImageCapture bound earlier stays
        // attached to the lifecycle.
        if (preview != null) {
            cameraProvider.unbind(preview); // 移除之前的preview
        }
        Preview.Builder previewBuilder = new Preview.Builder();
        previewBuilder.setTargetAspectRatio(AspectRatio.RATIO_16_9);
        preview = previewBuilder.build();
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
        cameraProvider.bindToLifecycle(this, cameraSelector, preview);
    }

    /**
     * 1. 创建cameraProvider
     * 2. 选择后置摄像头
     * 3. 配置预览
     */
    public final void initCamera() {
        // The back lens is the default; switchCamera later flips between back and front from this
        // selector.
        cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The provider arrives asynchronously on the main thread; until then cameraProvider is
        // null, and switchCamera and takePicture return early.
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    cameraProvider = cameraProviderFuture.get();
                    rebindCamera();
                } catch (ExecutionException e) {
                    // A failed provider lookup is rethrown unchecked on the main thread, which
                    // crashes the screen rather than leaving a blank preview.
                    throw new RuntimeException(e);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    // 重新绑定到生命周期所在者，清中断拍照，而后再次添加绑定预览到生命周期所在者
    public final void rebindCamera() {
        // unbindAll drops both preview and capture, so the next capture rebinds a fresh
        // ImageCapture for the current lens.
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
            bindPreview();
        }
    }


    // cameraProvider.hasCamera() 是 ProcessCameraProvider 类的方法，用于检查指定的相机配置（即 CameraSelector 对象）是否可用。
    // 如果所有相机都不匹配 CameraSelector，则返回 false。
    // 此方法仅考虑摄像头，与用例（如 Preview 或 ImageCapture）无关。
    @SuppressLint("RestrictedApi")
    public final void switchCamera() {
        if (cameraProvider == null)
            return;
        CameraSelector newCameraSelector = cameraSelector.getLensFacing() == CameraSelector.LENS_FACING_BACK
                ? new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build() // 后置转前置
                : new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build(); // 前置转后置
        try {
            // The selector is replaced only if a matching camera exists; on a device with one lens
            // the tap changes nothing but the flash state reset by the caller.
            if (cameraProvider.hasCamera(newCameraSelector)) {
                cameraSelector = newCameraSelector;
                rebindCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 拍照
    @SuppressLint("RestrictedApi")
    public final void takePicture() {
        if (cameraProvider == null)
            return;
        // 准备拍照的元数据，如前置，后置
        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // The flag is set from whether the front lens is in use, so front shots get the
        // front-facing treatment in the saved file.
        metadata.setReversedHorizontal(cameraSelector.getLensFacing() == CameraSelector.LENS_FACING_FRONT);
        // 创建内容值对象，用于后续存储图片
        ContentValues contentValues = new ContentValues();
        // The file name is the capture time in milliseconds, e.g. 1700000000000.jpg, so two
        // captures in the same millisecond would share a name.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
        // RELATIVE_PATH exists only from API 29 (above P); older versions store in the default
        // images location.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/CameraX-Image");
        }
        // 设置拍照的输出选项 指定内容强度存储图片信息，注入元数据，生成输出对象
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                .setMetadata(metadata)
                .build();
        // 先取消绑定再重新绑定
        if (imageCapture != null) {
            cameraProvider.unbind(imageCapture);
        }
        imageCapture = new ImageCapture.Builder().build();
        imageCapture.setFlashMode(flashEnabled ?
                ImageCapture.FLASH_MODE_ON : // 闪光灯开
                ImageCapture.FLASH_MODE_OFF);   // 闪光灯关
        cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture);
        // 存储并回调
        imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(TakeCameraActivity.this), // 结果需要在主线程加载操作
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                        Uri savedUri = outputFileResults.getSavedUri();

                        // The content URI from MediaStore is turned into a file path, since later
                        // screens take a path, not a URI.
                        String savedPath = ImageSaver.getPathFromUri(ProjApplication.getInstance(), savedUri);
                        showCapturedPicture(savedPath);
                    }

                    @Override
                    public void onError(ImageCaptureException exception) {
                        ToastUtils.show(ProjApplication.getInstance(), "拍照失败：" + exception.getMessage());
                    }
                }
        );
    }

    /**
     * Swaps the live preview for the captured image and shows retake and upload; listeners are set
     * again on each capture so upload sends the newest path.
     */
    public final void showCapturedPicture(String path) {
        binding.faceMaskIcon.setVisibility(View.INVISIBLE);
        binding.opsLayout.setVisibility(View.INVISIBLE);
        binding.previewView.setVisibility(View.INVISIBLE);
        binding.picIcon.setVisibility(View.VISIBLE);
        binding.resultOpsLayout.setVisibility(View.VISIBLE);

        Glide.with(this)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.picIcon);

        // 重拍
        binding.retakeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retake only restores the views; the camera stays bound, so preview resumes
                // without rebinding.
                binding.faceMaskIcon.setVisibility(View.VISIBLE);
                binding.opsLayout.setVisibility(View.VISIBLE);
                binding.previewView.setVisibility(View.VISIBLE);
                binding.picIcon.setVisibility(View.INVISIBLE);

                binding.resultOpsLayout.setVisibility(View.INVISIBLE);
            }
        });

        // 上传
        binding.uploadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TakeCameraActivity.this, AdjustPicActivity.class);
                intent.putExtra("KEY_PATH", path);
                intent.putExtra("KEY_SPEC", spec);
                startActivity(intent);
                // The camera screen closes after handing off, so back from the adjust screen skips
                // it.
                finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 权限访问回调结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // An empty result array, which arrives when the request is interrupted, counts as
            // not granted.
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted)
                initCamera();
            else
                ToastUtils.show(this, "未授予摄像机权限");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while the result is shown acts like retake instead of leaving the screen.
            if (binding.picIcon.getVisibility() == View.VISIBLE) {
                binding.retakeText.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
