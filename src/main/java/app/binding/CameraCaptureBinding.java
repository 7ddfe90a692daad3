/*
 * Holds typed references to the views of a layout built around a CameraX PreviewView, a
 * LottieAnimationView, two LinearLayoutCompat groups and several icon and text views. bind looks
 * up fourteen required descendants of the root in a fixed order and passes them, with the root
 * cast to ConstraintLayout, to the constructor. A null lookup ends the search at that id and
 * throws a NullPointerException carrying its resource name, so callers get either every field
 * filled or no binding. Nothing here sets listeners, visibility or camera state; it only resolves
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galvilio.passport.R;

public final class CameraCaptureBinding {
  public final ConstraintLayout rootLayout;

  public final LottieAnimationView countdownView;

  public final LinearLayoutCompat opsLayout;

  public final LinearLayoutCompat resultOpsLayout;

  public final ImageView backIcon;

  public final ImageView faceMaskIcon;

  public final ImageView flashIcon;

  public final ImageView picIcon;

  public final ImageView takeIcon;

  public final PreviewView previewView;

  public final ImageView flipIcon;

  public final ImageView powerIcon;

  public final TextView retakeText;

  public final TextView titleText;

  public final TextView uploadText;

  /**
   * Assigns each argument to its field in order; the fourteen child views and the root are not
   * null-checked here, so only bind guarantees complete bindings.
   */
  public CameraCaptureBinding(ConstraintLayout rootView,
      LottieAnimationView countdownView, LinearLayoutCompat opsLayout,
      LinearLayoutCompat resultOpsLayout, ImageView backIcon,
      ImageView faceMaskIcon, ImageView flashIcon, ImageView picIcon,
      ImageView takeIcon, PreviewView previewView, ImageView flipIcon,
      ImageView powerIcon, TextView retakeText, TextView titleText,
      TextView uploadText) {
    this.rootLayout = rootView;
    this.countdownView = countdownView;
    this.opsLayout = opsLayout;
    this.resultOpsLayout = resultOpsLayout;
    this.backIcon = backIcon;
    this.faceMaskIcon = faceMaskIcon;
    this.flashIcon = flashIcon;
    this.picIcon = picIcon;
    this.takeIcon = takeIcon;
    this.previewView = previewView;
    this.flipIcon = flipIcon;
    this.powerIcon = powerIcon;
    this.retakeText = retakeText;
    this.titleText = titleText;
    this.uploadText = uploadText;
  }

  public static CameraCaptureBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set to the id just tried; lookups after the failing one never run.
    missingId: {
      id = R.id.countdown;
      LottieAnimationView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.csl_ops;
      LinearLayoutCompat opsLayout = ViewBindings.findChildViewById(rootView, id);
      if (opsLayout == null) {
        break missingId;
      }

      id = R.id.csl_result_ops;
      LinearLayoutCompat resultOpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultOpsLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_face_mask;
      ImageView faceMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceMaskIcon == null) {
        break missingId;
      }

      id = R.id.iv_flashing;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picIcon = ViewBindings.findChildViewById(rootView, id);
      if (picIcon == null) {
        break missingId;
      }

      id = R.id.iv_take;
      ImageView takeIcon = ViewBindings.findChildViewById(rootView, id);
      if (takeIcon == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_fanzhuan;
      // Looked up as an ImageView, so whatever view carries this id must be an ImageView or a
      // subclass; the tv_ prefix in the id does not change that.
      ImageView flipIcon = ViewBindings.findChildViewById(rootView, id);
      if (flipIcon == null) {
        break missingId;
      }

      id = R.id.tv_gonglv;
      ImageView powerIcon = ViewBindings.findChildViewById(rootView, id);
      if (powerIcon == null) {
        break missingId;
      }

      id = R.id.tv_retake;
      TextView retakeText = ViewBindings.findChildViewById(rootView, id);
      if (retakeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // Only the root is cast here, after all fourteen lookups; a root that is not a
      // ConstraintLayout fails with ClassCastException even when every child exists.
      return new CameraCaptureBinding((ConstraintLayout) rootView, countdownView, opsLayout,
          resultOpsLayout, backIcon, faceMaskIcon, flashIcon, picIcon, takeIcon, previewView,
          flipIcon, powerIcon, retakeText, titleText, uploadText);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing tv_upload, the last lookup, is reported only after all thirteen earlier lookups have
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
