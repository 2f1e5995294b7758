package mlnx.com.zenberen.http.callback;

/**
 * The callbacks of the library's http calls.
 */
public class HttpCallbacks {

    /** The answer of one call: its body on success, else the cause, the code and the message. */
    public static abstract class Callback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(Throwable t, String code, String msg);
    }

    /** A transfer that reports its progress and can pause. */
    public static abstract class ProgressCallback<T> extends Callback<T> {
        public abstract void onProgress(long total, long progress, boolean done);

        public abstract void onPause(long total, long progress, boolean done);
    }
}
