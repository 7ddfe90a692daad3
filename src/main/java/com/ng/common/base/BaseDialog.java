package com.ng.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's own dialogs: on creation it sets the layout from getLayoutId(), stretches the
 * window to the screen width at getGravity(), applies getAnimStyle() (0 = none) and
 * isCancelableOnTouchOutside(), then calls initViews(). onDestroy() runs when it is dismissed.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public abstract int getLayoutId();

    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    public int getAnimStyle() {
        return 0;
    }

    public void initViews() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        Window window = getWindow();
        window.setGravity(getGravity());
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getAnimStyle() != 0) {
            window.setWindowAnimations(getAnimStyle());
        }
        setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        initViews();
    }

    public void showDialog() {
        show();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }
}
