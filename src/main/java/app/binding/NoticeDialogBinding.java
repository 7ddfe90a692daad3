/*
 * Gives typed access to a dialog layout's title, message, ok and cancel texts and two separator
 * views, using the same six ids, order and field layout as ConfirmDialogBinding. The root is cast
 * to ConstraintLayout first and stored in both rootLayout and contentLayout. Each child is then
 * required, and the first one not found aborts bind with a NullPointerException carrying its
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

public final class NoticeDialogBinding {
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public final TextView cancelText;

  public final TextView messageText;

  public final TextView okText;

  public final TextView titleText;

  public final View separatorView;

  public final View bottomSeparatorView;

  /**
   * Takes the root and the content layout separately, though bind passes one object for both; no
   * argument is checked for null.
   */
  public NoticeDialogBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, TextView cancelText,
      TextView messageText, TextView okText, TextView titleText,
      View separatorView, View bottomSeparatorView) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.cancelText = cancelText;
    this.messageText = messageText;
    this.okText = okText;
    this.titleText = titleText;
    this.separatorView = separatorView;
    this.bottomSeparatorView = bottomSeparatorView;
  }

  public static NoticeDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting first means a wrong root type is reported as ClassCastException rather than as a
      // missing view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below requires all six results to be
      // non-null.
      id = R.id.view1;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      return new NoticeDialogBinding(contentLayout, contentLayout, cancelText,
          messageText, okText, titleText, separatorView, bottomSeparatorView);
    }
    // For example, a layout lacking view1 passes the first five lookups and throws with view1's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
