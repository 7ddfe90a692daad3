/*
 * Wraps the views of one inflated layout in typed, final fields so callers can reach them without
 * repeated lookups. The static bind method looks up nine required descendants of the given root by
 * resource id in a fixed order, then passes them with the root to the constructor. If any lookup
 * returns null, bind stops at that id and throws a NullPointerException naming it, so a returned
 * binding has no null fields. The root must be a ConstraintLayout, and that cast happens only
 * after every lookup succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

public final class AccountSettingsBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView backIcon;

  public final TextView avatarText;

  public final LinearLayoutCompat protocolLayout;

  public final TextView logoffText;

  public final TextView logoutText;

  public final TextView privacyText;

  public final TextView titleText;

  public final TextView userAgreementText;

  public final TextView versionText;

  /**
   * Stores the given views as they are, without checking them; only bind guarantees that none is
   * null.
   */
  public AccountSettingsBinding(ConstraintLayout rootView,
      ImageView backIcon, TextView avatarText,
      LinearLayoutCompat protocolLayout, TextView logoffText,
      TextView logoutText, TextView privacyText, TextView titleText,
      TextView userAgreementText, TextView versionText) {
    this.rootLayout = rootView;
    this.backIcon = backIcon;
    this.avatarText = avatarText;
    this.protocolLayout = protocolLayout;
    this.logoffText = logoffText;
    this.logoutText = logoutText;
    this.privacyText = privacyText;
    this.titleText = titleText;
    this.userAgreementText = userAgreementText;
    this.versionText = versionText;
  }

  public static AccountSettingsBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the id that failed; only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_touxiang;
      // The result is taken as a TextView, so the view under this id must be a TextView or a
      // subclass, otherwise the assignment throws ClassCastException before the null check.
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.ll_protocal;
      LinearLayoutCompat protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.tv_logoff;
      TextView logoffText = ViewBindings.findChildViewById(rootView, id);
      if (logoffText == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tv_pripro;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_userpro;
      TextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new AccountSettingsBinding((ConstraintLayout) rootView, backIcon, avatarText,
          protocolLayout, logoffText, logoutText, privacyText, titleText, userAgreementText,
          versionText);
    }
    // Example: if tv_logout is absent, the first four lookups succeed, the fifth breaks out with
    // id set to R.id.tv_logout, and that id's full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
