package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

/**
 * View Binding of the "me" tab (fragment_me).
 */
public final class FragmentMeBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View customerService;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View loginHint;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final View setting;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvVipAction;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipTitle;

  public FragmentMeBinding(
      @NonNull ConstraintLayout root,
      @NonNull View customerService,
      @NonNull View emptyView,
      @NonNull ImageView ivAvatar,
      @NonNull View loginHint,
      @NonNull RecyclerView rvRecords,
      @NonNull View setting,
      @NonNull TextView tvAccount,
      @NonNull TextView tvVipAction,
      @NonNull TextView tvVipDesc,
      @NonNull TextView tvVipTitle) {
    this.root = root;
    this.customerService = customerService;
    this.emptyView = emptyView;
    this.ivAvatar = ivAvatar;
    this.loginHint = loginHint;
    this.rvRecords = rvRecords;
    this.setting = setting;
    this.tvAccount = tvAccount;
    this.tvVipAction = tvVipAction;
    this.tvVipDesc = tvVipDesc;
    this.tvVipTitle = tvVipTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customer_service;
      View customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.login_hint;
      View loginHint = ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.setting;
      View setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_vip_action;
      TextView tvVipAction = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAction == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      return new FragmentMeBinding((ConstraintLayout) rootView, customerService, emptyView, ivAvatar,
          loginHint, rvRecords, setting, tvAccount, tvVipAction, tvVipDesc, tvVipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
