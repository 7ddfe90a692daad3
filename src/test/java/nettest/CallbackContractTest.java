/*
 * Checks the callback order that RequestHelper.request gives an ApiCallback. The Recorder subclass
 * logs each callback name in arrival order and tags it with "!" when it runs off the main looper,
 * so one string comparison checks both order and thread. The run helper issues a call and polls
 * until three entries exist, since the outcome is always followed by complete and finish. The
 * tests cover a successful answer enqueued from a worker thread, an HTTP 401 refusal and a call
 * cancelled before it is sent.
 */
package nettest;

import android.os.Looper;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import api.ApiService;
import proj.http_retrofit.bean.ResCategory;
import proj.http_retrofit.bean.User;
import request.ApiCallback;
import request.RequestHelper;
import retrofit2.Call;
import retrofit2.HttpException;
import support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CallbackContractTest extends AppTest {

    /** Records each callback, marked "!" when it did not run on the main thread. */
    private static class Recorder<T> extends ApiCallback<T> {
        final List<String> calls = new ArrayList<>();
        T result;
        Throwable error;

        private void note(String name) {
            // Comparing the current looper with the main looper means any delivery from a
            // background thread gets "!" appended and breaks the expected string.
            calls.add(Looper.myLooper() == Looper.getMainLooper() ? name : name + "!");
        }

        @Override
        public void onSuccess(T result) {
            this.result = result;
            note("success");
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            note("error");
        }

        @Override
        public void onComplete() {
            note("complete");
        }

        @Override
        public void onFinish() {
            note("finish");
        }
    }

    private static <T> Recorder<T> run(Call<T> call) {
        Recorder<T> recorder = new Recorder<>();
        RequestHelper.request(call, recorder);
        // Three entries mean the outcome plus complete and finish; waiting for fewer could return
        // before onFinish has run.
        waitUntil(() -> recorder.calls.size() == 3);
        return recorder;
    }

    @Test
    public void answerGivesSuccessThenCompleteAndFinishOnTheMainThread() throws Exception {
        ApiService service = ApiClient.getInstance(app).getService();
        Recorder<ResCategory> categories = new Recorder<>();
        // enqueued from a worker thread: the callbacks still come on the main thread
        Thread worker = new Thread(() -> RequestHelper.request(service.category(), categories));
        worker.start();
        // Joining the worker only proves the request was handed over; the callbacks still arrive
        // later on the main thread, hence the poll that follows.
        worker.join();
        waitUntil(() -> categories.calls.size() == 3);

        assertEquals("[success, complete, finish]", categories.calls.toString());
        // The result field is set before note runs, so once three calls are logged it already
        // holds the parsed body.
        assertEquals(101, categories.result.data.get(0).id);
    }

    @Test
    public void failuresGiveErrorThenCompleteAndFinishOnTheMainThread() throws Exception {
        ApiService service = ApiClient.getInstance(app).getService();
        // a non-2xx answer: the user call without a login token
        Recorder<User> refused = run(service.getUser());
        assertEquals("[error, complete, finish]", refused.calls.toString());
        assertEquals(401, ((HttpException) refused.error).code());

        // no answer at all: the call fails before it reaches the server
        Call<ResCategory> cancelled = service.category();
        // A call cancelled before it is enqueued fails locally, so the error is an IOException
        // rather than an HttpException carrying a status code.
        cancelled.cancel();
        Recorder<ResCategory> failed = run(cancelled);
        assertEquals("[error, complete, finish]", failed.calls.toString());
        assertTrue(failed.error instanceof IOException);
    }
}
