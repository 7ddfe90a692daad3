/*
 * Binds a picture screen whose root ConstraintLayout holds one required ImageView under
 * R.id.iv_pic. bind throws a NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

/**
 * 图片界面的 View Binding。
 */
public final class PicBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root; bind sets both from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView pic;

  public PicBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container,
      @NonNull ImageView pic) {
    this.root = root;
    this.container = container;
    this.pic = pic;
  }

  @NonNull
  public static PicBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before iv_pic is checked.
    ConstraintLayout container = (ConstraintLayout) rootView;
    ImageView pic = ViewBindings.findChildViewById(rootView, R.id.iv_pic);
    if (pic == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_pic);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PicBinding((ConstraintLayout) rootView, container, pic);
  }
}
