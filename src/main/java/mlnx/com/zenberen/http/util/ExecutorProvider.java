/*
 * Supplies the Executor used to run work. One shared instance is created on the first getInstance
 * call; it either posts work to the Android main looper or runs it on a cached thread pool. The
 * choice depends on checkAndroid and on whether android.os.Build loads with a nonzero SDK_INT, so
 * checkAndroid must be set before the first getInstance call to have any effect.
 */
package mlnx.com.zenberen.http.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import mlnx.com.zenberen.Utils.Logger;

public class ExecutorProvider {

    public static boolean checkAndroid = true;

    /**
     * A failed class lookup or a zero SDK_INT falls back to the thread-pool provider.
     */
    private static ExecutorProvider createInstance() {
        if (checkAndroid) {
            try {
                Class.forName("android.os.Build");
                if (Build.VERSION.SDK_INT != 0) {
                    return new MainThreadExecutorProvider();
                }
            } catch (ClassNotFoundException ignored) {
            }
            return new ExecutorProvider();
        }
        return new ExecutorProvider();
    }

    static class MainThreadExecutorProvider extends ExecutorProvider {

        @Override
        public Executor newExecutor() {
            return new MainThreadExecutor();
        }

        static class MainThreadExecutor implements Executor {

            /**
             * Bound to the main looper, so each posted Runnable runs on the main thread in the
             * order it was posted.
             */
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable r) {
                handler.post(r);
            }
        }
    }

    private static ExecutorProvider instance;

    public static ExecutorProvider getInstance() {
        if (instance == null) {
            instance = createInstance();
        }
        // Logs the chosen class name on every call, not only on the first.
        Logger.info(instance.getClass().toString());
        return instance;
    }

    /**
     * Each call creates a new pool, so every execute call starts its own pool.
     */
    public Executor newExecutor() {
        return Executors.newCachedThreadPool();
    }

    /**
     * Dispatches through newExecutor, so the main-thread subclass posts the command to the main
     * looper.
     */
    public void execute(Runnable command) {
        newExecutor().execute(command);
    }


}
