/*
 * Holds typed references to the views of a countdown screen whose root is a ConstraintLayout. The
 * static bind looks up four required children by id in a fixed order: countdown, iv_back,
 * tv_message, then tv_title. It builds the binding only when all four are found, and otherwise
 * throws naming the first missing id. Callers reach the layout through getRoot or the public final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galvilio.passport.R;

/**
 * 倒计时界面的 View Binding。
 */
public final class CountdownBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView countdown;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public CountdownBinding(
      @NonNull ConstraintLayout root,
      @NonNull LottieAnimationView countdown,
      @NonNull ImageView back,
      @NonNull TextView message,
      @NonNull TextView title) {
    this.root = root;
    this.countdown = countdown;
    this.back = back;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static CountdownBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed check it names the missing view. For
    // example, if countdown is found but iv_back is absent, the exception message ends with the
    // full resource name of iv_back.
    int id = R.id.countdown;
    LottieAnimationView countdown = ViewBindings.findChildViewById(rootView, R.id.countdown);
    if (countdown != null) {
      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (back != null) {
        id = R.id.tv_message;
        TextView message = ViewBindings.findChildViewById(rootView, R.id.tv_message);
        if (message != null) {
          id = R.id.tv_title;
          TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
          if (title != null) {
            // rootView is cast here, so a root that is not a ConstraintLayout fails with
            // ClassCastException even when every child is present.
            return new CountdownBinding((ConstraintLayout) rootView, countdown, back, message, title);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
