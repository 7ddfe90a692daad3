/*
 * Builds the web page screen in code rather than from a layout: a vertical column with a
 * fixed-height centred title over the web view, which is given all remaining height. The title and
 * address both come from the launching intent's extras, so a caller has to supply them under
 * EXTRA_TITLE and EXTRA_URL. The web view is created in onCreate and destroyed in onDestroy.
 */
package web;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web page screen (agreements, customer service): a title bar over a Tencent X5 WebView that
 * loads the "url" extra; links open inside it.
 */
public class WebActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public TextView titleText;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        titleText = new TextView(this);
        titleText.setText(getIntent().getStringExtra(EXTRA_TITLE));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setGravity(Gravity.CENTER);
        // Converts 48 dp to pixels for the current screen density, so the title bar keeps the same
        // physical height on every device.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        root.addView(titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        // A height of 0 with weight 1 lets the web view take whatever height the 48 dp title bar
        // leaves free.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        // Loading starts only after the view tree is attached with setContentView.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity itself is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
