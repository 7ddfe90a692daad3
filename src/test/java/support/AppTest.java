package support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import api.ApiClient;
import api.ApiService;
import helper.JsonUtils;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import prefs.LoginUtil;
import proj.http_retrofit.bean.ReqLoginBean;
import retrofit2.Retrofit;
import utils.ClickUtils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's real activities under Robolectric with the backend stand-in on the app's port. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /** The host's part: Android's runtime sets this user agent on a device, Robolectric does not. */
    public static final String DEVICE_USER_AGENT = "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric Build/AP4A.250105.002)";

    /**
     * Kept static so the null check in startBackend() binds the port only once; binding it again
     * would fail.
     */
    private static BackendStandIn backend;

    protected Application app;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        }
    }

    @Before
    public void setUpApp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        System.setProperty("http.agent", DEVICE_USER_AGENT);
        // the tap guard remembers the last tap across tests, while each test's clock starts anew
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so the target is null.
        last.setLong(null, 0L);
    }

    /**
     * Lets this test's requests answer within it: an answer that came after the test, such as
     * Home's category list, would run in the next test and show its loading dialog there.
     */
    @After
    public void finishRequests() throws Exception {
        Object handler = Proxy.getInvocationHandler(ApiClient.getInstance(app).getService());
        // Depends on Retrofit's create() handler being an inner class whose this$0 field holds the
        // Retrofit instance.
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        // The cast holds only while the client's call factory is an OkHttpClient.
        Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
        // Both conditions are needed: a finished call still posts its answer to the main thread.
        waitUntil(() -> dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the step with the backend stand-in down, as when the network is lost, then starts a new one on its port. */
    protected static void withBackendDown(Runnable step) {
        backend.stop();
        try {
            step.run();
        } finally {
            // Restarted in finally so later tests have a backend even if the step fails; the new
            // one starts with no users or codes.
            backend = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
        }
    }

    /** Logs in on the stand-in with the SMS code it made, and stores what LoginActivity stores. */
    protected void loginAs(String phone) throws Exception {
        ApiService service = ApiClient.getInstance(app).getService();
        // The code exists only after this request; the phone must be "1" plus 10 digits, or login
        // returns no data and this line throws.
        service.getSmsCode(phone).execute();
        ReqLoginBean req = new ReqLoginBean();
        req.mobile = phone;
        req.smsCode = BackendStandIn.smsCode(phone);
        LoginUtil.putString(app, "KEY_LOGIN_INFO", service.login(req).execute().body().data.access_token);
        LoginUtil.putString(app, "mobile", phone);
        LoginUtil.putString(app, "key_user", JsonUtils.toJson(service.getUser().execute().body()));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** Runs what is due on the main thread now. */
    protected static void idle() {
        // Runs only tasks already due; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main thread's clock on. */
    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Waits for background work (network, worker threads) while running the main thread. */
    protected static void waitUntil(BooleanSupplier condition) {
        // A 15 s real-time limit; each 20 ms sleep lets background threads run between main-thread
        // rounds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what the last passing check released.
        idle();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
