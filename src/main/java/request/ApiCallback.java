package request;

/**
 * Callback of RequestHelper.request, called on the main thread: onSuccess or onError, then
 * onComplete and onFinish.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T result);

    /**
     * Does nothing by default, so errors are dropped unless a subclass overrides this.
     */
    public void onError(Throwable e) {
    }

    public void onComplete() {
    }

    public void onFinish() {
    }
}
