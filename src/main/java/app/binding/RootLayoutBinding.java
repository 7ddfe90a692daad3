/*
 * Wraps a root ConstraintLayout with no child lookups; bind rejects null with a
 * NullPointerException, then casts, so any other view type throws ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutBinding {
  public final ConstraintLayout rootLayout;

  public RootLayoutBinding(ConstraintLayout rootView) {
    this.rootLayout = rootView;
  }

  public static RootLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootLayoutBinding((ConstraintLayout) rootView);
  }
}
