package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.galvilio.passport.R;

import app.binding.NoticeDialogBinding;

/**
 * Asks before logging out. OK runs the confirm action, then closes; cancel only closes.
 */
public class LogoutDialog extends Dialog {

    public NoticeDialogBinding binding;
    public Runnable onConfirm;

    public LogoutDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        binding = NoticeDialogBinding.bind(findViewById(R.id.csl_content));
        binding.titleText.setText("退出登录");
        binding.messageText.setText("确定要退出当前账号吗？");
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
