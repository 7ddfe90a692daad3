/*
 * Holds typed references to the views of a share screen rooted at a ConstraintLayout: back and
 * picture images, plus copy, two description, download and title text views. bind looks up the
 * seven children in a fixed nested order and constructs the binding only when every lookup returns
 * a view. Otherwise it throws a NullPointerException naming the first missing id. The root appears
 * both as root and as container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

/**
 * 分享界面的 View Binding。
 */
public final class ShareBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Same instance as root; bind takes both from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView copy;

  /**
   * Found under R.id.tv_desc1; desc2 comes from R.id.tv_desc2.
   */
  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView title;

  public ShareBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container,
      @NonNull ImageView back,
      @NonNull ImageView pic,
      @NonNull TextView copy,
      @NonNull TextView desc1,
      @NonNull TextView desc2,
      @NonNull TextView download,
      @NonNull TextView title) {
    this.root = root;
    this.container = container;
    this.back = back;
    this.pic = pic;
    this.copy = copy;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.download = download;
    this.title = title;
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    ConstraintLayout container = (ConstraintLayout) rootView;
    // id names the lookup in progress. For example, if tv_copy is absent, the chain stops there
    // and the message names tv_copy, whatever else is missing later.
    int id = R.id.iv_back;
    ImageView back = ViewBindings.findChildViewById(rootView, R.id.iv_back);
    if (back != null) {
      id = R.id.iv_pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, R.id.iv_pic);
      if (pic != null) {
        id = R.id.tv_copy;
        TextView copy = ViewBindings.findChildViewById(rootView, R.id.tv_copy);
        if (copy != null) {
          id = R.id.tv_desc1;
          TextView desc1 = ViewBindings.findChildViewById(rootView, R.id.tv_desc1);
          if (desc1 != null) {
            id = R.id.tv_desc2;
            TextView desc2 = ViewBindings.findChildViewById(rootView, R.id.tv_desc2);
            if (desc2 != null) {
              id = R.id.tv_download;
              TextView download = ViewBindings.findChildViewById(rootView, R.id.tv_download);
              if (download != null) {
                id = R.id.tv_title;
                TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (title != null) {
                  // copy, desc1, desc2, download and title are all TextView, so their order here
                  // must match the constructor's parameters; a swap would still compile.
                  return new ShareBinding((ConstraintLayout) rootView, container, back, pic, copy, desc1, desc2, download, title);
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
