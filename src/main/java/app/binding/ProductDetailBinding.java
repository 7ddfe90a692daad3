/*
 * Collects the twenty-three required child views of a detail layout into final fields next to the
 * root. These include a Banner, a RadioGroup, five separate RadioButtons, two nested
 * ConstraintLayouts and many TextViews. bind resolves them by id one after another in a fixed
 * order. If all are present, it casts the root to ConstraintLayout and passes the twenty-four
 * views to the constructor in the same order as the fields. The first id whose lookup returns null
 * is turned into its resource name and thrown as a NullPointerException, so no partial binding is
 * ever returned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;
import com.youth.banner.Banner;

public final class ProductDetailBinding {
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout colorSizeLayout;

  public final ConstraintLayout detailLayout;

  public final ImageView backIcon;

  /**
   * Banner comes from an external library; bind only requires that the view with id iv_banner be
   * one, and sets no adapter or data on it.
   */
  public final Banner bannerView;

  public final LinearLayoutCompat baseInfoLayout;

  public final LinearLayoutCompat backgroundsLayout;

  /**
   * The five radio buttons are bound individually, as radio1 to radio5 from rb_1 to rb_5; bind
   * only fetches each one and does not relate it to indicatorGroup.
   */
  public final RadioButton radio1;

  public final RadioButton radio2;

  public final RadioButton radio3;

  public final RadioButton radio4;

  public final RadioButton radio5;

  /**
   * Bound from rg_indictor as a RadioGroup; bind reads no checked state from it.
   */
  public final RadioGroup indicatorGroup;

  public final TextView albumPickText;

  public final TextView backgroundText;

  public final TextView cameraPickText;

  public final TextView cySizeText;

  public final TextView dySizeText;

  public final TextView fileSizeContentText;

  public final TextView fileSizeText;

  public final TextView shootGuideText;

  public final TextView pxSizeText;

  public final TextView specNameText;

  public final TextView titleText;

  /**
   * Parameter order must match the argument order in bind exactly; because most parameters share a
   * type, swapping two TextViews would still compile and silently bind the wrong views.
   */
  public ProductDetailBinding(ConstraintLayout rootView,
      ConstraintLayout colorSizeLayout, ConstraintLayout detailLayout,
      ImageView backIcon, Banner bannerView,
      LinearLayoutCompat baseInfoLayout, LinearLayoutCompat backgroundsLayout,
      RadioButton radio1, RadioButton radio2, RadioButton radio3,
      RadioButton radio4, RadioButton radio5, RadioGroup indicatorGroup,
      TextView albumPickText, TextView backgroundText,
      TextView cameraPickText, TextView cySizeText, TextView dySizeText,
      TextView fileSizeContentText, TextView fileSizeText,
      TextView shootGuideText, TextView pxSizeText,
      TextView specNameText, TextView titleText) {
    this.rootLayout = rootView;
    this.colorSizeLayout = colorSizeLayout;
    this.detailLayout = detailLayout;
    this.backIcon = backIcon;
    this.bannerView = bannerView;
    this.baseInfoLayout = baseInfoLayout;
    this.backgroundsLayout = backgroundsLayout;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.indicatorGroup = indicatorGroup;
    this.albumPickText = albumPickText;
    this.backgroundText = backgroundText;
    this.cameraPickText = cameraPickText;
    this.cySizeText = cySizeText;
    this.dySizeText = dySizeText;
    this.fileSizeContentText = fileSizeContentText;
    this.fileSizeText = fileSizeText;
    this.shootGuideText = shootGuideText;
    this.pxSizeText = pxSizeText;
    this.specNameText = specNameText;
    this.titleText = titleText;
  }

  public static ProductDetailBinding bind(View rootView) {
    int id;
    // Each of the twenty-three steps assigns id first and breaks out on null, so the error path
    // always reports the id of the lookup that just failed.
    missingId: {
      id = R.id.csl_color_size;
      ConstraintLayout colorSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorSizeLayout == null) {
        break missingId;
      }

      id = R.id.csl_detail;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.ll_base_info;
      LinearLayoutCompat baseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_bgs;
      LinearLayoutCompat backgroundsLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundsLayout == null) {
        break missingId;
      }

      // rb_1 through rb_5 are each required; a layout with only four of them fails at rb_5 even
      // though the other radio buttons were found.
      id = R.id.rb_1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.rb_5;
      RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
      if (radio5 == null) {
        break missingId;
      }

      id = R.id.rg_indictor;
      RadioGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.tv_album_pick;
      TextView albumPickText = ViewBindings.findChildViewById(rootView, id);
      if (albumPickText == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView backgroundText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundText == null) {
        break missingId;
      }

      id = R.id.tv_camera_pick;
      TextView cameraPickText = ViewBindings.findChildViewById(rootView, id);
      if (cameraPickText == null) {
        break missingId;
      }

      id = R.id.tv_cy_size;
      TextView cySizeText = ViewBindings.findChildViewById(rootView, id);
      if (cySizeText == null) {
        break missingId;
      }

      id = R.id.tv_dy_size;
      TextView dySizeText = ViewBindings.findChildViewById(rootView, id);
      if (dySizeText == null) {
        break missingId;
      }

      // The ids are used exactly as declared in the resources; tv_filesize_cntent and tv_filisize
      // are two different ids, bound to fileSizeContentText and fileSizeText.
      id = R.id.tv_filesize_cntent;
      TextView fileSizeContentText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeContentText == null) {
        break missingId;
      }

      id = R.id.tv_filisize;
      TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.tv_paishezhinan;
      TextView shootGuideText = ViewBindings.findChildViewById(rootView, id);
      if (shootGuideText == null) {
        break missingId;
      }

      id = R.id.tv_px_size;
      TextView pxSizeText = ViewBindings.findChildViewById(rootView, id);
      if (pxSizeText == null) {
        break missingId;
      }

      id = R.id.tv_spec_name;
      TextView specNameText = ViewBindings.findChildViewById(rootView, id);
      if (specNameText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout is detected
      // after all twenty-three children have been found.
      return new ProductDetailBinding((ConstraintLayout) rootView, colorSizeLayout, detailLayout,
          backIcon, bannerView, baseInfoLayout, backgroundsLayout, radio1, radio2, radio3, radio4,
          radio5, indicatorGroup, albumPickText, backgroundText, cameraPickText, cySizeText,
          dySizeText, fileSizeContentText, fileSizeText, shootGuideText, pxSizeText, specNameText,
          titleText);
    }
    // Example: if tv_px_size is missing, the twenty lookups before it succeed, id is
    // R.id.tv_px_size, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
