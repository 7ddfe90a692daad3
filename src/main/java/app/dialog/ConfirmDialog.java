package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.galvilio.passport.R;

import app.binding.ConfirmDialogBinding;

/**
 * Title, message and cancel/OK. OK runs the confirm action, then closes; cancel only closes.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialogBinding binding;
    public Runnable onConfirm;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        binding = ConfirmDialogBinding.bind(findViewById(R.id.csl_content));
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirm != null) {
                    onConfirm.run();
                }
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    public void setMessage(String message) {
        binding.messageText.setText(message);
    }

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }
}
