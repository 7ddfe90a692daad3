/*
 * Shows the processed ID photo on a chosen background colour and renders it at the spec's exact
 * pixel size for saving. initData sizes the preview to fit the screen once layout is known, then
 * loads the image with Glide. When the image arrives, the colour list is built, the first colour
 * is selected and composeResultBitmap renders resultBitmap. Each colour change or release of the
 * compare view calls composeResultBitmap again, which reads the shared ColorPalette selection
 * through applyBackgroundColor. Saving checks login and membership, then on a worker thread writes
 * resultBitmap to external storage, stores a PhotoRecord and opens the success screen.
 */
package com.galvilio.passport.ui.activity.make;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.login.LoginActivity;
import com.galvilio.passport.ui.activity.vip.VipActivity;

import utils.ClickUtils;
import utils.DisplayUtils;
import utils.ToastUtils;
import entity.PhotoRecord;
import app.binding.ImageEditBinding;
import app.dialog.ConfirmDialog;
import prefs.LoginUtil;
import helper.JsonUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import picker.ColorAdapter;
import executor.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import proj.base.ProjApplication;
import proj.http_retrofit.bean.ResSpecs;
import proj.http_retrofit.bean.User;

public class MakePicActivity extends BaseActivity {

    /**
     * 图片尺寸规格
     */
    public ResSpecs.Spec spec;
    public ImageEditBinding binding;
    /**
     * Null until Glide delivers the image. composeResultBitmap and the compare touch handler
     * depend on it, and composeResultBitmap casts it to BitmapDrawable.
     */
    public Drawable photoDrawable;
    public String imagePath;
    /**
     * Last composed image at pixelWidth by pixelHeight. It stays null until the photo loads, and
     * checkVipAndSave saves nothing while it is null.
     */
    public Bitmap resultBitmap;
    public ColorAdapter colorAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_pic;
    }

    @Override
    public void initData() {
        spec = (ResSpecs.Spec) getIntent().getSerializableExtra("KEY_SPEC");
        imagePath = getIntent().getStringExtra("KEY_PATH");
        // Without a spec or a path the screen stays blank, because neither the sizing listener nor
        // the image load is set up.
        if (spec == null)return;
        if (TextUtils.isEmpty(imagePath))return;
        // ColorPalette is shared static state, so a selection left from an earlier visit is
        // cleared here.
        ColorPalette.clearSelection();
        binding.title.setText(spec.getTitle());
        // Both strings are "A*B". getPixel gives millimetres and getDimension pixels, despite the
        // names. px2 shows the width and px1 the height.
        String[] millimetres = spec.getPixel().split("\\*");
        String[] pixels = spec.getDimension().split("\\*");
        binding.px2.setText(millimetres[0] + "mm/" + pixels[0] + "px");
        binding.px1.setText(millimetres[1] + "mm/" + pixels[1] + "px");
        binding.px1.setTranslateDx(DisplayUtils.dp2px(this, 6f));
        binding.px1.setTranslatedy(-DisplayUtils.dp2px(this, 60f));
        // A non-numeric part makes Integer.valueOf throw, and a string without '*' makes pixels[1]
        // throw. The dimension must therefore be two integers joined by '*'.
        pixelWidth = Integer.valueOf(pixels[0]);
        pixelHeight = Integer.valueOf(pixels[1]);

        binding.picLayout.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed only once picLayout has a width. Until then
                        // every layout pass repeats the whole sizing and may start another Glide
                        // load.
                        if (binding.picLayout.getWidth() > 0) {
                            binding.picLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        ConstraintLayout.LayoutParams params =
                                (ConstraintLayout.LayoutParams) binding.pic.getLayoutParams();

                        int w = DisplayUtils.getScreenWidth(MakePicActivity.this)
                                - DisplayUtils.dp2px(MakePicActivity.this, 120f);

                        int h = DisplayUtils.getScreenHeight(MakePicActivity.this)
                                - DisplayUtils.dp2px(MakePicActivity.this, 280f);

                        // Fits the spec's aspect ratio into a box of the screen width less 120dp
                        // by the screen height less 280dp, using the smaller scale. For a 300*400
                        // spec and a 900 by 1500 px box the scales are 3 and 3.75, so the preview
                        // is 900 by 1200.
                        float scale = w * 1f / pixelWidth;
                        float heightScale = h * 1f / pixelHeight;
                        if (scale > heightScale) {
                            scale = heightScale;
                        }
                        params.width = (int) (pixelWidth * scale);
                        params.height = (int) (pixelHeight * scale);
                        binding.pic.setLayoutParams(params);

                        previewHeight = params.height;
                        previewWidth = params.width;
                        // The watermark scales with the preview against a 150dp reference. At
                        // density 3, a 900 px preview against 450 px gives 2, so the watermark
                        // becomes 540 by 420 px.
                        float watermarkScale = previewWidth * 1f / DisplayUtils.dp2px(MakePicActivity.this, 150f);
                        ConstraintLayout.LayoutParams watermarkParams =
                                (ConstraintLayout.LayoutParams) binding.watermark.getLayoutParams();
                        watermarkParams.width = (int) (DisplayUtils.dp2px(MakePicActivity.this, 90f) * watermarkScale);
                        watermarkParams.height = (int) (DisplayUtils.dp2px(MakePicActivity.this, 70f) * watermarkScale);

                        Glide.with(MakePicActivity.this).load(imagePath)
                                .into(new SimpleTarget<Drawable>() {

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        ToastUtils.show(MakePicActivity.this, "加载失败");
                                        binding.save.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    public void onResourceReady(Drawable res, Transition<? super Drawable> transition) {
                                        // The adapter is built only now, so the colour list stays
                                        // empty until the photo arrives.
                                        setupColorAdapter();
                                        ColorPalette.getColors().get(0).selected = true;
                                        colorAdapter.notifyDataSetChanged();
                                        // Must be assigned before composeResultBitmap, which reads
                                        // its intrinsic size.
                                        photoDrawable = res;
                                        composeResultBitmap();
                                        binding.watermark.setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                });
    }

    /**
     * pixelWidth and pixelHeight are the spec size parsed in initData, and the preview fields are
     * set by the layout listener. All four are zero until that code runs.
     */
    public int pixelWidth, pixelHeight, previewHeight, previewWidth;

    @Override
    public void initView(View view) {
        binding = ImageEditBinding.bind(view);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回事件
                ConfirmDialog confirmDialog = new ConfirmDialog(MakePicActivity.this);
                confirmDialog.setMessage("您尚未保存当前证件照，是否确认返回？");
                confirmDialog.setTitle("");
                confirmDialog.show();
                confirmDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        MakePicActivity.this.finish();
                    }
                });
            }
        });

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickUtils.isFastClick reports a quick repeat tap, the tap is ignored so it
                // does not start a second save.
                if (ClickUtils.isFastClick())return;
                //保存
                checkVipAndSave();
            }
        });

        binding.duibi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Holding the view shows the plain photo, and releasing it recomposes.
                // ACTION_CANCEL is not handled, so the preview can stay on the original. Before the
                // photo has loaded there is nothing to compare.
                if (photoDrawable == null) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showOriginalPhoto();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    composeResultBitmap();
                }
                return true;
            }
        });
    }

    /**
     * Binds the shared ColorPalette list to a horizontal list. A tap clears the selection, marks
     * the tapped item, redraws the list and recomposes the result.
     */
    public final void setupColorAdapter() {
        colorAdapter = new ColorAdapter();
        binding.colorList.setAdapter(colorAdapter);
        colorAdapter.setData(ColorPalette.getColors());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.colorList.setLayoutManager(layoutManager);
        colorAdapter.setListener(new ColorAdapter.ColorItemListener() {
            @Override
            public void onColorSelected(ColorAdapter adapter, int pos, ColorPalette.ColorItem info) {
                ColorPalette.clearSelection();
                info.selected = true;
                adapter.notifyDataSetChanged();
                // 修改背景色
                composeResultBitmap();
            }
        });
    }


    /**
     * Uses the selected colour, or else the first colour, or else white. OR-ing with 0xFF000000
     * forces full alpha, so 0x123456 becomes opaque 0xFF123456. The linear gradient runs from
     * fillColor to strokeColor in GradientDrawable's default top-to-bottom orientation.
     */
    public final void applyBackgroundColor() {
        ColorPalette.ColorItem selected = ColorPalette.getSelectedColor();
        if (selected == null) {
            selected = ColorPalette.getFirstColor();
        }
        int fillColor = 0xFFFFFFFF;
        int strokeColor = 0xFFFFFFFF;
        if (selected != null) {
            fillColor = 0xFF000000 | selected.fillColor;
            strokeColor = 0xFF000000 | selected.strokeColor;
        }
        GradientDrawable shape = new GradientDrawable();
        // This is only the intrinsic size, because composeResultBitmap stretches the drawable with
        // setBounds.
        shape.setSize(40, 40);
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColors(new int[]{fillColor, strokeColor});
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        binding.pic.setBackground(shape);
    }

    /**
     * Draws the view's background over the whole canvas, then stretches the photo onto it with
     * independent x and y scales. A 600 by 800 photo on a 300*400 spec scales by 0.5 both ways,
     * while a 600 by 600 photo would be squashed to 300 by 400. It also updates the view, so it
     * runs on the main thread.
     */
    public final void composeResultBitmap() {
        applyBackgroundColor();
        //设置图像
        binding.pic.setImageDrawable(photoDrawable);
        Bitmap output = Bitmap.createBitmap(pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
// draw drawable to canvas
        Drawable drawable = binding.pic.getBackground();
// the drawable as big as bitmap
        drawable.setBounds(0, 0, pixelWidth, pixelHeight);
        drawable.draw(canvas);
// draw bitmap to canvas
// 缩放到和背景等大的位置
        Matrix matrix = new Matrix();
        matrix.reset(); // 设置到初始状态
        matrix.postScale(
                pixelWidth * 1f / photoDrawable.getIntrinsicWidth(),
                pixelHeight * 1f / photoDrawable.getIntrinsicHeight());
        canvas.drawBitmap(
                ((BitmapDrawable) photoDrawable).getBitmap(),
                matrix, null);
        resultBitmap = output;
    }

    /**
     * Refreshes the view's background and image as composeResultBitmap does, but leaves
     * resultBitmap unchanged.
     */
    public final void showOriginalPhoto() {
        applyBackgroundColor();
        //设置图像
        binding.pic.setImageDrawable(photoDrawable);
    }

    /**
     * Needs a logged-in user stored as JSON under key_user. Saving is allowed for userType 3, or
     * for userType 2 with isExpire 0. userType 2 with isExpire 1, or any other type, opens
     * VipActivity instead.
     */
    public final void checkVipAndSave() {
        // 先检验登录和VIP
        String s = LoginUtil.getString(this, "key_user");
        User user = null;
        if (!TextUtils.isEmpty(s)) {
            user = JsonUtils.fromJson(s, User.class);
        }
        if (user == null) {
            // 还没有登录就先跳登录
            LoginActivity.start(this);
            ToastUtils.show(this, "请先登录");
            return;
        }
        if (user.data.userType != 3
                && (user.data.userType != 2 || user.data.isExpire != 0)) {
            // 跳转到VIP页面
            startActivity(new Intent(this, VipActivity.class));
        } else if (resultBitmap != null) {
            // 保存图片并且生成记录数据; before the photo has loaded there is nothing to save.
            User finalUser = user;
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Each save creates a new file named from the current milliseconds. mkdir
                    // creates only the ngpassport folder level itself.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            "/ngpassport/pic_record" + System.currentTimeMillis() + ".o";
                    File file = new File(path);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdir();
                    }
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // A file that cannot be written is reported, and no record is written.
                        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    } catch (IOException e) {
                        runOnUiThread(() -> ToastUtils.show(MakePicActivity.this, "保存失败"));
                        return;
                    }
                    final PhotoRecord record = new PhotoRecord();
                    // The id comes from a second clock read, so it can differ from the number in
                    // the file name.
                    record.id = System.currentTimeMillis();
                    record.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    record.title = spec.getTitle();
                    StringBuilder message = new StringBuilder();
                    // Builds a summary such as '300*400px | 25*35mm | 20kb', and drops the size
                    // part when the spec has none.
                    message.append(spec.getDimension()).append("px | ")
                            .append(spec.getPixel()).append("mm ");
                    if (!TextUtils.isEmpty(spec.getSize())) {
                        message.append("| ").append(spec.getSize()).append("kb");
                    }
                    record.message = message.toString();
                    record.path = path;
                    record.belong = finalUser.data.phone;
                    // The insert runs on this worker thread. The record then reaches the success
                    // screen through the static picInfo field, not through the intent.
                    ProjApplication.getInstance().getDatabase().photoRecordDao().insert(record);
                    Intent intent = new Intent(MakePicActivity.this, MakePicSuccessActivity.class);
                    intent.putExtra("KEY_SPECNAME", spec.getTitle());
                    MakePicSuccessActivity.picInfo = record;
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        colorAdapter = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the activity closes only through the dialog's confirm
        // action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回事件
            ConfirmDialog confirmDialog = new ConfirmDialog(MakePicActivity.this);
            confirmDialog.setMessage("您尚未保存当前证件照，是否确认返回？");
            confirmDialog.setTitle("");
            confirmDialog.show();
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    MakePicActivity.this.finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
