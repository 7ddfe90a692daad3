/*
 * Holds typed references to the views of an image preview screen rooted at a ConstraintLayout:
 * back and home images, the picture, delete and download text actions, a title and a divider. bind
 * looks up the seven children in a nested null-check chain and builds the binding only if every
 * one is found. Otherwise it throws a NullPointerException naming the first missing id. getRoot
 * returns the root layout.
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
 * 图片预览界面的 View Binding。
 */
public final class ImagePreviewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView pic;

  /**
   * TextView found under R.id.tv_del.
   */
  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView download;

  /**
   * Typed as ImageView although its id is R.id.tv_home, so the layout must place an ImageView or a
   * subclass there or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView home;

  @NonNull
  public final TextView title;

  /**
   * Divider found under R.id.view_1.
   */
  @NonNull
  public final View divider;

  public ImagePreviewBinding(
      @NonNull ConstraintLayout root,
      @NonNull ImageView back,
      @NonNull ImageView pic,
      @NonNull TextView delete,
      @NonNull TextView download,
      @NonNull ImageView home,
      @NonNull TextView title,
      @NonNull View divider) {
    this.root = root;
    this.back = back;
    this.pic = pic;
    this.delete = delete;
    this.download = download;
    this.home = home;
    this.title = title;
    this.divider = divider;
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error names the first missing view. For example,
    // with iv_back and iv_pic present but tv_del absent, it names tv_del.
    int id = R.id.iv_back;
    ImageView back = ViewBindings.findChildViewById(rootView, R.id.iv_back);
    if (back != null) {
      id = R.id.iv_pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, R.id.iv_pic);
      if (pic != null) {
        id = R.id.tv_del;
        TextView delete = ViewBindings.findChildViewById(rootView, R.id.tv_del);
        if (delete != null) {
          id = R.id.tv_download;
          TextView download = ViewBindings.findChildViewById(rootView, R.id.tv_download);
          if (download != null) {
            id = R.id.tv_home;
            ImageView home = ViewBindings.findChildViewById(rootView, R.id.tv_home);
            if (home != null) {
              id = R.id.tv_title;
              TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
              if (title != null) {
                id = R.id.view_1;
                View divider = ViewBindings.findChildViewById(rootView, R.id.view_1);
                if (divider != null) {
                  // Argument order matters: back and pic are both ImageView, and delete and
                  // download are both TextView, so swapping either pair would still compile.
                  return new ImagePreviewBinding((ConstraintLayout) rootView, back, pic, delete, download, home, title, divider);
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

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
