package api;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.galvilio.passport.R;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import prefs.LoginUtil;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the server at R.string.base_url. The stored login token ("KEY_LOGIN_INFO")
 * goes out as the Authorization header, and callbacks are delivered on the main thread.
 */
public class ApiClient {
    private static ApiClient instance;

    private final Context context;
    private final ApiService service;

    private ApiClient(final Context context) {
        this.context = context;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String token = LoginUtil.getString(context, "KEY_LOGIN_INFO");
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        service = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(ApiService.class);
    }

    /**
     * One client per application context; a new application context gets a new client.
     */
    public static synchronized ApiClient getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new ApiClient(app);
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
