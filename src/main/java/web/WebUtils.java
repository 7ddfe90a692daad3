package web;

import android.content.Context;
import android.content.Intent;

public class WebUtils {

    /**
     * Opens url in the app's web page screen under the given title.
     */
    public static void openWebPage(Context context, String url, String title) {
        // WebActivity loads the url extra and shows the title extra in its bar.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL, url);
        intent.putExtra(WebActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }
}
