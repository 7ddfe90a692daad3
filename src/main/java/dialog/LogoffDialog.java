package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.galvilio.passport.R;

import app.binding.PromptDialogBinding;

/**
 * Asks before deleting the account. OK runs the confirm action, then closes; cancel only closes.
 */
public class LogoffDialog extends Dialog {

    public PromptDialogBinding binding;
    public Runnable onConfirm;

    public LogoffDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        binding = PromptDialogBinding.bind(findViewById(R.id.csl_content));
        binding.titleText.setText("注销账号");
        binding.messageText.setText("注销后账号及其数据将被删除且无法恢复，确定要注销吗？");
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

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }
}
