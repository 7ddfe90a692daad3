/*
 * Holds typed references to the views of a login screen rooted at a ConstraintLayout: a protocol
 * check box and its text, code and phone inputs, back and picture images, and send-code and login
 * text views. bind resolves the eight children by id in a fixed nested order. It constructs the
 * binding only when all are present; a missing view ends in a NullPointerException carrying that
 * id's resource name. The root is reachable through the public root field.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galvilio.passport.R;

/**
 * 登录界面的 View Binding。
 */
public final class LoginBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * CheckBox found under R.id.cb_protocal; the lookup uses this exact spelling, so it must match
   * the layout id.
   */
  @NonNull
  public final CheckBox protocolCheckBox;

  /**
   * TextView found under R.id.cb_protocal1 despite the cb_ prefix. A CheckBox placed there would
   * also pass, since CheckBox is a TextView subclass.
   */
  @NonNull
  public final TextView protocolText;

  /**
   * EditText found under R.id.et_code.
   */
  @NonNull
  public final EditText codeEdit;

  /**
   * EditText found under R.id.et_phone.
   */
  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView pic;

  /**
   * TextView found under R.id.tv_getcode.
   */
  @NonNull
  public final TextView sendCodeText;

  /**
   * TextView found under R.id.tv_login.
   */
  @NonNull
  public final TextView login;

  public LoginBinding(
      @NonNull ConstraintLayout root,
      @NonNull CheckBox protocolCheckBox,
      @NonNull TextView protocolText,
      @NonNull EditText codeEdit,
      @NonNull EditText phoneEdit,
      @NonNull ImageView back,
      @NonNull ImageView pic,
      @NonNull TextView sendCodeText,
      @NonNull TextView login) {
    this.root = root;
    this.protocolCheckBox = protocolCheckBox;
    this.protocolText = protocolText;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.back = back;
    this.pic = pic;
    this.sendCodeText = sendCodeText;
    this.login = login;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so only the first failure is reported. For example, if
    // et_code and et_phone are both missing, the chain stops at et_code and the message names only
    // that id.
    int id = R.id.cb_protocal;
    CheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, R.id.cb_protocal);
    if (protocolCheckBox != null) {
      id = R.id.cb_protocal1;
      TextView protocolText = ViewBindings.findChildViewById(rootView, R.id.cb_protocal1);
      if (protocolText != null) {
        id = R.id.et_code;
        EditText codeEdit = ViewBindings.findChildViewById(rootView, R.id.et_code);
        if (codeEdit != null) {
          id = R.id.et_phone;
          EditText phoneEdit = ViewBindings.findChildViewById(rootView, R.id.et_phone);
          if (phoneEdit != null) {
            id = R.id.iv_back;
            ImageView back = ViewBindings.findChildViewById(rootView, R.id.iv_back);
            if (back != null) {
              id = R.id.iv_pic;
              ImageView pic = ViewBindings.findChildViewById(rootView, R.id.iv_pic);
              if (pic != null) {
                id = R.id.tv_getcode;
                TextView sendCodeText = ViewBindings.findChildViewById(rootView, R.id.tv_getcode);
                if (sendCodeText != null) {
                  id = R.id.tv_login;
                  TextView login = ViewBindings.findChildViewById(rootView, R.id.tv_login);
                  if (login != null) {
                    // codeEdit and phoneEdit are both EditText, so swapping them in this call
                    // would compile but wire the wrong fields.
                    return new LoginBinding((ConstraintLayout) rootView, protocolCheckBox, protocolText, codeEdit, phoneEdit, back, pic, sendCodeText, login);
                  }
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
