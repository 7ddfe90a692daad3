/*
 * Uploads a chosen photo to a remote ID-photo service, waits for the processed result, then hands
 * it to MakePicActivity. initView reads the image path and size spec from the intent, and initData
 * starts uploadPhoto only when a path is present. uploadPhoto encodes the image as Base64 on a
 * worker thread and creates a task. The returned task id goes to queryTaskStatus, which makes one
 * request and passes the reply to handleTaskResponse. That method either finishes the screen with
 * a message, schedules another poll, or opens the next screen after a delay.
 */
package com.galvilio.passport.ui.activity.make;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;

import java.io.ByteArrayOutputStream;

import utils.ToastUtils;
import app.binding.CountdownBinding;
import codec.ImageEncodeUtils;
import helper.JsonUtils;
import proj.http_retrofit.bean.ReqZuoTangIdPhoto;
import proj.http_retrofit.bean.ResSpecs;
import proj.http_retrofit.bean.ResZuoTangGetPic;
import proj.http_retrofit.bean.ResZuoTangIdPhoto;
import executor.ThreadManager;
import api.ApiClient;
import request.ApiCallback;
import request.RequestHelper;

public class AdjustPicActivity extends BaseActivity {

    /**
     * Read from the KEY_PATH extra in initView. uploadPhoto cuts the extension from the last '.',
     * so the path must contain one, since substring(-1) would throw.
     */
    public String imagePath;
    /**
     * uploadPhoto uses its dimension for the request size, so a spec is needed whenever a path is
     * given. The same object is forwarded unchanged to MakePicActivity.
     */
    public ResSpecs.Spec spec;
    public CountdownBinding binding;


    @Override
    public int getLayoutId() {
        return R.layout.activity_adjust_pic;
    }

    @Override
    public void initData() {
        // Relies on initView having already read imagePath. With an empty or missing path no
        // request is sent and the screen stays as it is.
        if (!TextUtils.isEmpty(imagePath)) {
            uploadPhoto();
        }
    }

    @Override
    public void initView(View view) {
        binding = CountdownBinding.bind(view);
        imagePath = getIntent().getStringExtra("KEY_PATH");
        spec = (ResSpecs.Spec) getIntent().getSerializableExtra("KEY_SPEC");

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        if (spec != null) {
            binding.title.setText(spec.getTitle());
        }
    }


  /**
   * Sorts one poll reply in order: error statuses first, then failed states under status 200, then
   * in-progress states, then success. Every other branch finishes the activity, and only states 0,
   * 2, 3 and 4 call queryTaskStatus again. Any other case, such as status 200 with state 5 or
   * status 403, falls through to the generic error at the end.
   */
  public final void handleTaskResponse(String taskId, ResZuoTangGetPic res) {

    // 错误码处理
    if (res.status == 400) {
      ToastUtils.show(this, "客户端传递错误");
      finish();
      return;
    }
    if (res.status == 401) {
      ToastUtils.show(this, "认证失败");
      finish();
      return;
    }
    if (res.status == 404) {
      ToastUtils.show(this, "请求的URL或资源不存在");
      finish();
      return;
    }
    if (res.status == 413) {
      ToastUtils.show(this, "上传的文件超出大小限制");
      finish();
      return;
    }
    if (res.status == 429) {
      ToastUtils.show(this, "请求频率超出QPS限制（默认QPS为2）");
      finish();
      return;
    }
    if (res.status == 500) {
      ToastUtils.show(this, "服务端异常");
      finish();
      return;
    }

    // 状态处理

    // 失败
    if (res.status == 200 && res.data.state == -8) {
      ToastUtils.show(this, "制作失败，请上传有效图片");
      finish();
      return;
    }

    // 失败
    if (res.status == 200 && res.data.state == -7) {
      ToastUtils.show(this, "制作失败，请上传有效图片");
      finish();
      return;
    }

    // 失败
    if (res.status == 200 && res.data.state == -5) {
      ToastUtils.show(this, "制作失败，请上传有效图片");
      finish();
      return;
    }

    // 失败
    if (res.status == 200 && res.data.state == -3) {
      ToastUtils.show(this, "制作失败，请上传有效图片");
      finish();
      return;
    }

    // 失败
    if (res.status == 200 && res.data.state == -2) {
      ToastUtils.show(this, "制作失败，请上传有效图片");
      finish();
      return;
    }

    // 失败
    if (res.status == 200 && res.data.state == -1) {
      ToastUtils.show(this, "制作失败，请上传有效图片");
      finish();
      return;
    }

    // 继续轮询
    if (res.status == 200 &&
            (res.data.state == 0 ||
                    res.data.state == 2 ||
                    res.data.state == 3 ||
                    res.data.state == 4)) {

      // Waits 1.5 s before the next poll, so a task that stays in state 2 is queried at most about
      // 40 times a minute.
      binding.getRoot().postDelayed(
              () -> queryTaskStatus(taskId),
              1500
      );
      return;
    }

    // 制作成功（跳转下一页）
    if (res.status == 200 && res.data.state == 1) {
      // Success waits 3 s, then opens MakePicActivity with the returned image string as its path
      // and the same spec. It closes this screen so that back does not return to the upload step.
      binding.getRoot().postDelayed(() -> {

        Intent intent = new Intent(AdjustPicActivity.this, MakePicActivity.class);
        intent.putExtra("KEY_PATH",
                res.data.image.replaceAll("\\u003d", "=").replaceAll("\\u0026", "&"));
        intent.putExtra("KEY_SPEC", spec);
        startActivity(intent);
        AdjustPicActivity.this.finish();

      }, 3000);
      return;
    }

    // 默认兜底
    ToastUtils.show(this, "出错了，请稍后再试");
    finish();
  }


  /**
   * Issues a single status request. Repeated polling comes from handleTaskResponse scheduling this
   * method again, not from a loop here. A network error ends the screen at once with no retry.
   */
  public final void queryTaskStatus(String taskId) {
        RequestHelper.request(
                ApiClient.getInstance(AdjustPicActivity.this)
                        .getService()
                        .queryTask(taskId),
                new ApiCallback<ResZuoTangGetPic>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.show(AdjustPicActivity.this, "制作失败");
                        finish();
                    }

                    @Override
                    public void onSuccess(ResZuoTangGetPic res) {
                        Log.e("tag", JsonUtils.toJson(res));
                        // A null body fails like a request error.
                        if (res == null) {
                            ToastUtils.show(AdjustPicActivity.this, "制作失败");
                            finish();
                            return;
                        }
                        handleTaskResponse(taskId, res);
                    }
                }
        );
    }


    public final void uploadPhoto() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // The extension keeps its dot, so '/a/photo.JPG' gives '.JPG'. The contains checks
                // are case-sensitive, so that upper-case name takes the else branch and the file's
                // own bytes are encoded.
                String extension = imagePath.substring(imagePath.lastIndexOf("."));
                String base64 = null;
                if (extension != null && (extension.contains("jpg")
                        || extension.contains("jpeg"))) { // 转换为PNG格式
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Bitmap b = BitmapFactory.decodeFile(imagePath);
                    // JPEG input is decoded and re-encoded as PNG in memory. PNG is lossless, so
                    // the quality argument 80 has no effect.
                    b.compress(Bitmap.CompressFormat.PNG, 80, baos);
                    base64 = ImageEncodeUtils.encode(baos.toByteArray());
                } else {
                    base64 = ImageEncodeUtils.encodeFile(imagePath);
                }
                ReqZuoTangIdPhoto req = new ReqZuoTangIdPhoto();
                req.return_type = 1;
                // A dimension of '295*413' becomes '295x413'.
                req.size = spec.getDimension().replace("*", "x");
                req.sync = 0;
                req.format = "png";
                req.image_base64 = base64;
                RequestHelper.request(
                        ApiClient.getInstance(AdjustPicActivity.this).getService().createTask(
                                req
                        ),
                        new ApiCallback<ResZuoTangIdPhoto>() {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                ToastUtils.show(AdjustPicActivity.this, "制作失败");
                                finish();
                            }

                            @Override
                            public void onSuccess(ResZuoTangIdPhoto res) {
                                Log.e("tag", JsonUtils.toJson(res));
                                // A missing or non-200 create response fails like a request error.
                                if (res == null || res.status != 200) {
                                    ToastUtils.show(AdjustPicActivity.this, "制作失败");
                                    finish();
                                    return;
                                }
                                queryTaskStatus(res.data.task_id);
                            }
                        }
                );
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while the task runs, and the back button's listener is empty too, so
        // the screen leaves only through handleTaskResponse, a failed create or poll, or onError.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 拦截返回按钮
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
