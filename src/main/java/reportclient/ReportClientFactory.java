package reportclient;

import android.content.Context;

import com.galvilio.passport.R;

/**
 * Creates the report client for an app key, talking to the server at R.string.base_url.
 */
public class ReportClientFactory {

    public static ReportClient create(Context context, String appkey) {
        // Each call builds a new client with its own OkHttpClient.
        return new ReportClient(context.getString(R.string.base_url), appkey);
    }
}
