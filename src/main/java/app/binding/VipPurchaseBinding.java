/*
 * Binds a purchase layout's thirteen required child views to final fields alongside the root.
 * These include a RecyclerView, a RadioGroup with id rg_pay, two RadioButtons and several text and
 * image views. bind looks each id up in a fixed order, stops at the first that yields null and
 * throws a NullPointerException naming it. Otherwise it casts the root to ConstraintLayout and
 * calls the constructor. No adapter, listener or checked state is set here, so callers must
 * configure the views after bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

public final class VipPurchaseBinding {
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout buyLayout;

  public final ImageView backIcon;

  public final ImageView topBgIcon;

  public final ImageView vipFlagIcon;

  /**
   * aliRadio and wxRadio are bound separately from payGroup; bind does not check that they sit
   * inside it.
   */
  public final RadioButton aliRadio;

  public final RadioButton wxRadio;

  public final RecyclerView recyclerView;

  public final RadioGroup payGroup;

  public final TextView buyAtOnceText;

  public final TextView selectPayText;

  public final TextView selectPackageText;

  public final TextView titleText;

  public final TextView vipProtocolText;

  /**
   * Arguments are stored without checks, so a direct call may leave fields null; bind is the path
   * that guarantees all fourteen are set.
   */
  public VipPurchaseBinding(ConstraintLayout rootView, ConstraintLayout buyLayout,
      ImageView backIcon, ImageView topBgIcon, ImageView vipFlagIcon,
      RadioButton aliRadio, RadioButton wxRadio,
      RecyclerView recyclerView, RadioGroup payGroup,
      TextView buyAtOnceText, TextView selectPayText,
      TextView selectPackageText, TextView titleText,
      TextView vipProtocolText) {
    this.rootLayout = rootView;
    this.buyLayout = buyLayout;
    this.backIcon = backIcon;
    this.topBgIcon = topBgIcon;
    this.vipFlagIcon = vipFlagIcon;
    this.aliRadio = aliRadio;
    this.wxRadio = wxRadio;
    this.recyclerView = recyclerView;
    this.payGroup = payGroup;
    this.buyAtOnceText = buyAtOnceText;
    this.selectPayText = selectPayText;
    this.selectPackageText = selectPackageText;
    this.titleText = titleText;
    this.vipProtocolText = vipProtocolText;
  }

  public static VipPurchaseBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path,
    // with id holding the lookup that failed.
    missingId: {
      id = R.id.csl_buy;
      ConstraintLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView topBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (topBgIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_flag;
      ImageView vipFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipFlagIcon == null) {
        break missingId;
      }

      id = R.id.rb_ali;
      RadioButton aliRadio = ViewBindings.findChildViewById(rootView, id);
      if (aliRadio == null) {
        break missingId;
      }

      id = R.id.rb_wx;
      RadioButton wxRadio = ViewBindings.findChildViewById(rootView, id);
      if (wxRadio == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Any RecyclerView or subclass under recycler_view is accepted; a view of another class
      // under that id fails the typed assignment with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_pay;
      RadioGroup payGroup = ViewBindings.findChildViewById(rootView, id);
      if (payGroup == null) {
        break missingId;
      }

      id = R.id.tv_buy_atonce;
      TextView buyAtOnceText = ViewBindings.findChildViewById(rootView, id);
      if (buyAtOnceText == null) {
        break missingId;
      }

      id = R.id.tv_select_pay;
      TextView selectPayText = ViewBindings.findChildViewById(rootView, id);
      if (selectPayText == null) {
        break missingId;
      }

      id = R.id.tv_select_taocan;
      TextView selectPackageText = ViewBindings.findChildViewById(rootView, id);
      if (selectPackageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_vip_protocal;
      TextView vipProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (vipProtocolText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast here throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new VipPurchaseBinding((ConstraintLayout) rootView, buyLayout, backIcon, topBgIcon,
          vipFlagIcon, aliRadio, wxRadio, recyclerView, payGroup, buyAtOnceText, selectPayText,
          selectPackageText, titleText, vipProtocolText);
    }
    // Example: without tv_select_pay, nine lookups pass, the tenth breaks out, and the message
    // carries the resource name of tv_select_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
