package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

/**
 * View Binding of the custom-size dialog (dialog_zdy).
 */
public final class ZdyDialogBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View btnConfirm;

  @NonNull
  public final EditText etDpi;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etMaxSize;

  @NonNull
  public final EditText etMinSize;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final View ivDpiHelp;

  @NonNull
  public final View layoutDpi;

  @NonNull
  public final View layoutRoot;

  @NonNull
  public final View tvDpiTip;

  @NonNull
  public final View tvFileSizeTip;

  @NonNull
  public final TextView tvSizeTip;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitSwitch;

  public ZdyDialogBinding(
      @NonNull ConstraintLayout root,
      @NonNull View btnConfirm,
      @NonNull EditText etDpi,
      @NonNull EditText etHeight,
      @NonNull EditText etMaxSize,
      @NonNull EditText etMinSize,
      @NonNull EditText etWidth,
      @NonNull View ivDpiHelp,
      @NonNull View layoutDpi,
      @NonNull View layoutRoot,
      @NonNull View tvDpiTip,
      @NonNull View tvFileSizeTip,
      @NonNull TextView tvSizeTip,
      @NonNull TextView tvUnit,
      @NonNull TextView tvUnitSwitch) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.etDpi = etDpi;
    this.etHeight = etHeight;
    this.etMaxSize = etMaxSize;
    this.etMinSize = etMinSize;
    this.etWidth = etWidth;
    this.ivDpiHelp = ivDpiHelp;
    this.layoutDpi = layoutDpi;
    this.layoutRoot = layoutRoot;
    this.tvDpiTip = tvDpiTip;
    this.tvFileSizeTip = tvFileSizeTip;
    this.tvSizeTip = tvSizeTip;
    this.tvUnit = tvUnit;
    this.tvUnitSwitch = tvUnitSwitch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZdyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      View btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_dpi;
      EditText etDpi = ViewBindings.findChildViewById(rootView, id);
      if (etDpi == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_max_size;
      EditText etMaxSize = ViewBindings.findChildViewById(rootView, id);
      if (etMaxSize == null) {
        break missingId;
      }

      id = R.id.et_min_size;
      EditText etMinSize = ViewBindings.findChildViewById(rootView, id);
      if (etMinSize == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.iv_dpi_help;
      View ivDpiHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivDpiHelp == null) {
        break missingId;
      }

      id = R.id.layout_dpi;
      View layoutDpi = ViewBindings.findChildViewById(rootView, id);
      if (layoutDpi == null) {
        break missingId;
      }

      id = R.id.layout_root;
      View layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tv_dpi_tip;
      View tvDpiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDpiTip == null) {
        break missingId;
      }

      id = R.id.tv_file_size_tip;
      View tvFileSizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSizeTip == null) {
        break missingId;
      }

      id = R.id.tv_size_tip;
      TextView tvSizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTip == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_switch;
      TextView tvUnitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSwitch == null) {
        break missingId;
      }

      return new ZdyDialogBinding((ConstraintLayout) rootView, btnConfirm, etDpi, etHeight, etMaxSize,
          etMinSize, etWidth, ivDpiHelp, layoutDpi, layoutRoot, tvDpiTip, tvFileSizeTip, tvSizeTip,
          tvUnit, tvUnitSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
