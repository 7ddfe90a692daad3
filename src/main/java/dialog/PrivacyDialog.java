package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvilio.passport.R;

/**
 * First-launch privacy prompt. The text links 《用户协议》 and 《隐私政策》 to the two click
 * actions; agree or disagree reports to the listener and closes the prompt. Back does not close
 * it: one of the two buttons must be chosen.
 */
public class PrivacyDialog extends Dialog {

    public interface PrivacyListener {
        void onAgree();

        void onCancel();
    }

    private static final String USER_AGREEMENT = "《用户协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";
    private static final String CONTENT = "感谢您使用本应用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读"
            + USER_AGREEMENT + "和" + PRIVACY_POLICY
            + "，了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述协议。";

    public PrivacyListener listener;
    public Runnable userAgreementClick;
    public Runnable privacyClick;

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);

        ((TextView) findViewById(R.id.tv_title)).setText("用户协议与隐私政策");

        SpannableString content = new SpannableString(CONTENT);
        int agreementStart = CONTENT.indexOf(USER_AGREEMENT);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (userAgreementClick != null) {
                    userAgreementClick.run();
                }
            }
        }, agreementStart, agreementStart + USER_AGREEMENT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = CONTENT.indexOf(PRIVACY_POLICY);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (privacyClick != null) {
                    privacyClick.run();
                }
            }
        }, privacyStart, privacyStart + PRIVACY_POLICY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView contentText = findViewById(R.id.tv_content);
        contentText.setText(content);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setAgreeListener(PrivacyListener listener) {
        this.listener = listener;
    }

    public void setUserAgreementClick(Runnable click) {
        this.userAgreementClick = click;
    }

    public void setPrivacyClick(Runnable click) {
        this.privacyClick = click;
    }
}
