/*
 * Bottom dialog where the user enters a custom photo size: width and height in one of two units,
 * an optional dpi, and an optional minimum and maximum file size. Text watchers on each field
 * parse the text, check it against fixed ranges and set public invalid flags, while a pair of
 * fields shares one tip view that stays visible while either flag of the pair is set. A confirm
 * watcher combines those flags with a non-empty check to enable the confirm button. Confirming
 * builds a ResSpecs.Spec from the fields, converting width and height with the current dpi, and
 * starts TakePicInllustrateActivity before dismissing. The static instance points at the newest
 * dialog until onDestroy clears it.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.binding.ZdyDialogBinding;
import utils.ClickUtils;
import utils.DisplayUtils;
import utils.ToastUtils;

import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.pick.TakePicInllustrateActivity;
import com.ng.common.base.BaseDialog;

import java.text.DecimalFormat;

import proj.http_retrofit.bean.ResSpecs;

/**
 * Description: 自定义证件照对话框
 */
public class CustomSizeDialog extends BaseDialog {

    /**
     * Set by every constructor call and cleared in onDestroy, so it refers to the most recently
     * created dialog; a second dialog overwrites it, and destroying either dialog sets it to null.
     */
    public static CustomSizeDialog instance;

    public CustomSizeDialog(Context context) {
        super(context);
        instance = this;
    }

    /**
     * Resolution used by submitSpec's conversions; the dpi watcher resets it to 300 when its field
     * is empty and otherwise stores the typed value, even one outside the accepted range.
     */
    public int dpi = 300;
    /**
     * Chooses the bounds the width and height watchers apply (true: 100–1500 with a PX tip, false:
     * 10–90 with an MM tip) and the direction submitSpec converts in; only the unit label's click
     * changes it.
     */
    public boolean mmUnit = true;

    /**
     * Validation flags set by the field watchers and read by confirmWatcher and the confirm click;
     * any true flag disables the button and blocks submitSpec.
     */
    public boolean minInvalid = false;
    public boolean maxInvalid = false;
    public boolean widthInvalid = false;
    public boolean heightInvalid = false;
    public boolean dpiInvalid = false;

    public void onKeyboardVisibilityChanged(boolean visible) {

    }

    /**
     * Settings read by BaseDialog: the dialog sits at the bottom, closes on a touch outside, and
     * uses layout dialog_zdy with animation style 0.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_zdy;
    }

    @Override
    public int getAnimStyle() {
        return 0;
    }

    public ZdyDialogBinding binding;

    @Override
    public void initViews() {
        // Binds to the csl_content view, so dialog_zdy must contain it; every listener below
        // reaches the fields through this binding.
        binding = ZdyDialogBinding.bind(findViewById(R.id.csl_content));
        binding.ivDpiHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when ClickUtils.isFastClick reports true, so rapid taps do not
                // open several popups.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                showDpiPopup();
            }
        });
        TextWatcher widthWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0, which is below either lower bound, so clearing the field
                // marks it invalid. Example in this branch: 2000 is above 1500, so widthInvalid is
                // set and the 100-1500 PX tip shows; 300 clears the flag, but the tip is hidden
                // only when heightInvalid is also false, because both fields share tvSizeTip.
                if (mmUnit) {
                    String widthText = binding.etWidth.getText().toString();
                    int width = 0;
                    if (!TextUtils.isEmpty(widthText)) {
                        width = Integer.valueOf(widthText);
                    }
                    boolean out = false;
                    if (width > 1500) {
                        out = true;
                    } else if (width < 100) {
                        out = true;
                    }
                    if (out) {
                        widthInvalid = true;
                        if (widthInvalid || heightInvalid) {
                            binding.tvSizeTip.setVisibility(View.VISIBLE);
                        }
                        binding.tvSizeTip.setText("尺寸范围：" + 100 + "-" + 1500 + "PX");
                        return;
                    } else {
                        widthInvalid = false;
                        if (widthInvalid || heightInvalid) {
                            return;
                        }
                        binding.tvSizeTip.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Same steps with the 10–90 bounds; for example 95 sets widthInvalid and shows
                    // the MM tip, while 10 and 90 themselves pass.
                    String widthText = binding.etWidth.getText().toString();
                    int width = 0;
                    if (!TextUtils.isEmpty(widthText)) {
                        width = Integer.valueOf(widthText);
                    }
                    boolean out = false;
                    if (width > 90) {
                        out = true;
                    } else if (width < 10) {
                        out = true;
                    }
                    if (out) {
                        widthInvalid = true;
                        binding.tvSizeTip.setText("尺寸范围：" + 10 + "-" + 90 + "MM");
                        if (widthInvalid || heightInvalid) {
                            binding.tvSizeTip.setVisibility(View.VISIBLE);
                        }
                        return;
                    } else {
                        widthInvalid = false;
                        if (widthInvalid || heightInvalid) {
                            return;
                        }
                        binding.tvSizeTip.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        binding.etWidth.addTextChangedListener(widthWatcher);
        // Mirror of the width watcher for etHeight, writing heightInvalid; because the two
        // watchers share tvSizeTip, its text shows the range set by whichever field was edited
        // last.
        TextWatcher heightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mmUnit) {
                    String heightText = binding.etHeight.getText().toString();
                    int height = 0;
                    if (!TextUtils.isEmpty(heightText)) {
                        height = Integer.valueOf(heightText);
                    }
                    boolean out = false;
                    if (height > 1500) {
                        out = true;
                    } else if (height < 100) {
                        out = true;
                    }
                    if (out) {
                        heightInvalid = true;
                        binding.tvSizeTip.setText("尺寸范围：" + 100 + "-" + 1500 + "PX");
                        if (widthInvalid || heightInvalid) {
                            binding.tvSizeTip.setVisibility(View.VISIBLE);
                        }
                        return;
                    } else {
                        heightInvalid = false;
                        if (widthInvalid || heightInvalid) {
                            return;
                        }
                        binding.tvSizeTip.setVisibility(View.INVISIBLE);
                    }
                } else {
                    String heightText = binding.etHeight.getText().toString();
                    int height = 0;
                    if (!TextUtils.isEmpty(heightText)) {
                        height = Integer.valueOf(heightText);
                    }
                    boolean out = false;
                    if (height > 90) {
                        out = true;
                    } else if (height < 10) {
                        out = true;
                    }
                    if (out) {
                        heightInvalid = true;
                        binding.tvSizeTip.setText("尺寸范围：" + 10 + "-" + 90 + "MM");
                        if (widthInvalid || heightInvalid) {
                            binding.tvSizeTip.setVisibility(View.VISIBLE);
                        }
                        return;
                    } else {
                        heightInvalid = false;
                        if (widthInvalid || heightInvalid) {
                            return;
                        }
                        binding.tvSizeTip.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        binding.etHeight.addTextChangedListener(heightWatcher);
        // Registered on width, height, dpi, minimum and maximum, always after that field's own
        // watcher, so the flags it reads already reflect the new text.
        TextWatcher confirmWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button needs width and height non-empty and above 0, while the file-size
                // fields may stay empty; it also needs all five flags false.
                String widthText = binding.etWidth.getText().toString();
                String heightText = binding.etHeight.getText().toString();
                boolean can = false;
                if (!TextUtils.isEmpty(widthText)) {
                    can = true;
                }
                if (can) {
                    if (TextUtils.isEmpty(heightText)) {
                        can = false;
                    }
                }
                if (can) {
                    if (Integer.valueOf(binding.etWidth.getText().toString().trim()) <= 0) {
                        can = false;
                    }
                }
                if (can) {
                    if (Integer.valueOf(binding.etHeight.getText().toString().trim()) <= 0) {
                        can = false;
                    }
                }
                boolean valid = true;
                if (widthInvalid || heightInvalid || minInvalid || maxInvalid || dpiInvalid) {
                    valid = false;
                }
                binding.btnConfirm.setEnabled(can && valid);
            }
        };
        binding.etWidth.addTextChangedListener(confirmWatcher);
        binding.etHeight.addTextChangedListener(confirmWatcher);

        TextWatcher dpiWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the default 300 and clears the flag; otherwise values
                // outside 72–600, such as 50 or 700, set dpiInvalid and show tvDpiTip, while 72
                // and 600 pass.
                String dpiText = binding.etDpi.getText().toString();
                if (TextUtils.isEmpty(dpiText)) {
                    dpi = 300;
                    binding.tvDpiTip.setVisibility(View.INVISIBLE);
                    dpiInvalid = false;
                } else {
                    dpi = Integer.valueOf(dpiText);
                    boolean out = false;
                    if (dpi < 72) {
                        out = true;
                    } else if (dpi > 600) {
                        out = true;
                    }
                    if (out) {
                        dpiInvalid = true;
                        binding.tvDpiTip.setVisibility(View.VISIBLE);
                    } else {
                        dpiInvalid = false;
                        binding.tvDpiTip.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        binding.etDpi.addTextChangedListener(dpiWatcher);
        // It is added after dpiWatcher, so dpiInvalid already reflects the new dpi text.
        binding.etDpi.addTextChangedListener(confirmWatcher);

        TextWatcher minSizeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty minimum is always accepted, and the maximum's flag is cleared here too
                // when the maximum is also empty. A given minimum must be at least 5 and no more
                // than the maximum, which counts as 1500 when empty: min 50 with max 20 is
                // invalid, min 50 with max empty passes.
                String minText = binding.etMinSize.getText().toString();
                String maxText = binding.etMaxSize.getText().toString();
                if (TextUtils.isEmpty(minText)) {
                    minInvalid = false;
                    if (TextUtils.isEmpty(maxText)) {
                        maxInvalid = false;
                    }
                    // Both file-size fields share tvFileSizeTip, so it is hidden only when neither
                    // flag is set.
                    if (minInvalid == false && maxInvalid == false) {
                        binding.tvFileSizeTip.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                int min = Integer.valueOf(minText);
                if (min < 5) {
                    minInvalid = true;
                    if (minInvalid || maxInvalid) {
                        binding.tvFileSizeTip.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                int max = 1500;
                if (!TextUtils.isEmpty(maxText)) {
                    max = Integer.valueOf(maxText);
                }
                if (min > max) {
                    minInvalid = true;
                    if (minInvalid || maxInvalid) {
                        binding.tvFileSizeTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    minInvalid = false;
                    if (minInvalid == false && maxInvalid == false) {
                        binding.tvFileSizeTip.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        binding.etMinSize.addTextChangedListener(minSizeWatcher);

        TextWatcher maxSizeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String minText = binding.etMinSize.getText().toString();
                String maxText = binding.etMaxSize.getText().toString();
                // An empty maximum is valid only while the minimum is empty too. A given maximum
                // must lie in 5–1500 and not below the minimum, which counts as 0 when empty: max
                // 20 with min 50 fails, max 1600 fails, max 100 with min empty passes.
                if (TextUtils.isEmpty(maxText)) {
                    if (TextUtils.isEmpty(minText)) {
                        maxInvalid = false;
                        if (minInvalid == false && maxInvalid == false) {
                            binding.tvFileSizeTip.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        maxInvalid = true;
                        if (minInvalid || maxInvalid) {
                            binding.tvFileSizeTip.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                }
                int min = 0;
                if (!TextUtils.isEmpty(minText)) {
                    min = Integer.valueOf(minText);
                }
                int max = Integer.valueOf(maxText);
                if (max > 1500 || max < 5 || max < min) {
                    maxInvalid = true;
                    if (minInvalid || maxInvalid) {
                        binding.tvFileSizeTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    maxInvalid = false;
                    if (minInvalid == false && maxInvalid == false) {
                        binding.tvFileSizeTip.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        binding.etMaxSize.addTextChangedListener(maxSizeWatcher);
        // The minimum's flag also depends on the maximum, so it is rechecked when the maximum changes.
        binding.etMaxSize.addTextChangedListener(minSizeWatcher);
        // The file-size fields run the confirm check after their own watchers, so the button
        // follows the updated flags.
        binding.etMinSize.addTextChangedListener(confirmWatcher);
        binding.etMaxSize.addTextChangedListener(confirmWatcher);
        // Flips mmUnit, swaps the two labels, then clears both size fields. Clearing fires the
        // watchers under the new unit: empty text counts as 0, below both lower bounds, so both
        // flags become true, the tip shows the new range, and confirmWatcher disables the button
        // until valid sizes are typed.
        binding.tvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mmUnit) {
                    mmUnit = false;
                    binding.tvUnit.setText("MM");
                    binding.tvUnitSwitch.setText("PX");
                } else {
                    mmUnit = true;
                    binding.tvUnit.setText("PX");
                    binding.tvUnitSwitch.setText("MM");
                }
                binding.etWidth.setText("");
                binding.etHeight.setText("");
            }
        });
        binding.tvUnitSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the unit label's click so both labels toggle the unit the same way.
                binding.tvUnit.performClick();
            }
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks the flags before submitting and shows a toast instead of building a
                // spec when any is set.
                if (widthInvalid || heightInvalid || maxInvalid || minInvalid || dpiInvalid) {
                    ToastUtils.show(context, "输入有误");
                    return;
                }
                submitSpec();
            }
        });
    }

    /**
     * Builds the custom spec from the inputs and opens the shooting guide with it.
     */
    public final void submitSpec() {
        // Marks the spec as custom and gives it a fixed title before the size, dimension and pixel
        // strings are filled in.
        ResSpecs.Spec spec = new ResSpecs.Spec();
        spec.setZdy(true);
        spec.setTitle("自定义证件照");
        String minStr = binding.etMinSize.getText().toString();
        String maxStr = binding.etMaxSize.getText().toString();
        // An empty file-size field falls back to 5 as the minimum and 100 as the maximum, so two
        // empty fields give "5-100". An empty maximum beside a given minimum is 1500, as its check
        // counted it.
        if (TextUtils.isEmpty(minStr)) {
            minStr = "5";
        }
        if (TextUtils.isEmpty(maxStr)) {
            maxStr = TextUtils.isEmpty(binding.etMinSize.getText()) ? "100" : "1500";
        }
        spec.setSize(minStr + "-" + maxStr);
        // In this branch the typed values become the dimension and pxFromMm gives the pixel
        // string; in the other branch the typed values are the pixel string and mmFromPx gives the
        // dimension. Both branches parse the fields again, relying on the confirm button having
        // required non-empty numbers.
        if (mmUnit) {
            spec.setDimension(binding.etWidth.getText().toString() + "*" + binding.etHeight.getText().toString());
            spec.setPixel(pxFromMm(Integer.valueOf(binding.etWidth.getText().toString()), dpi) + "*" + pxFromMm(Integer.valueOf(binding.etHeight.getText().toString()), dpi));
        } else {
            spec.setDimension(mmFromPx(Integer.valueOf(binding.etWidth.getText().toString()), dpi) + "*" + mmFromPx(Integer.valueOf(binding.etHeight.getText().toString()), dpi));
            spec.setPixel(binding.etWidth.getText().toString() + "*" + binding.etHeight.getText().toString());
        }
        // The spec is passed under the key KEY_SPEC, and the dialog dismisses itself only after
        // the activity has been started.
        Intent intent = new Intent(context, TakePicInllustrateActivity.class);
        intent.putExtra("KEY_SPEC", spec);
        context.startActivity(intent);
        dismiss();
    }

    /**
     * Divides by dpi, multiplies by 25.4, rounds to one decimal through DecimalFormat, then drops
     * the fraction: mm 300 at dpi 300 gives 25.4, so 25.
     */
    public final int pxFromMm(int mm, int dpi) {
        return (int) Double.valueOf(new DecimalFormat("0.0").format(mm * 1.0 / dpi * 25.4)).doubleValue();
    }

    /**
     * Multiplies in int before dividing by 25.4, rounds to one decimal, then rounds up: px 30 at
     * dpi 300 gives 9000 / 25.4 = 354.33, formatted as 354.3, so 355.
     */
    public final int mmFromPx(int px, int dpi) {
        return (int) Math.ceil(Double.valueOf(new DecimalFormat("0.0").format(px * dpi / 25.4)));
    }

    public final void showDpiPopup() {
        // Builds a 180 by 50 dp popup from layout pop_dpi.
        PopupWindow popupWindow = new PopupWindow(DisplayUtils.dp2px(context, 180.0F), DisplayUtils.dp2px(context, 50.0F));
        popupWindow.setContentView(LayoutInflater.from(context).inflate(R.layout.pop_dpi, null, false));
        // A background drawable together with focusable lets a touch outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        // Placed 220 dp in from the right screen edge and 50 dp, the popup's own height, above the
        // y position of layoutDpi, so it sits just over the dpi row.
        popupWindow.showAtLocation(binding.layoutRoot, Gravity.NO_GRAVITY, DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 220.0F), (int) binding.layoutDpi.getY() - DisplayUtils.dp2px(context, 50.0F));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep pointing at this destroyed dialog.
        instance = null;
    }
}
