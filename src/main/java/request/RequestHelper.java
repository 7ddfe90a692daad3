package request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs a call in the background. A 2xx answer with a body goes to onSuccess; any other answer or
 * a failure goes to onError; onComplete and onFinish follow either. The callbacks run on the
 * client's callback executor (the main thread), whichever thread enqueued the call.
 */
public class RequestHelper {

    public static <T> void request(Call<T> call, final ApiCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx answer with no body also counts as an error and is passed on as an
                // HttpException.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new HttpException(response));
                }
                // Both run after success and error alike, always in this order.
                callback.onComplete();
                callback.onFinish();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Reached without any response, for example on a network error.
                callback.onError(t);
                callback.onComplete();
                callback.onFinish();
            }
        });
    }
}
