package com.pelsaza.aisharecloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.pelsaza.aisharecloud.config.HttpConfig;
import com.pelsaza.aisharecloud.ui.main.service.DownloadFileService;

import java.time.Duration;
import java.util.Collections;

import mlnx.com.zenberen.http.callback.HttpCallbacks;
import mlnx.com.zenberen.http.client.HttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/**
 * The stand-in server for the app's tests: start() starts one per JVM (per Robolectric sandbox)
 * and points the app at it through the system property "aishare.server", which ServerConfig
 * reads. Call it before the app's classes run, e.g. in @BeforeClass.
 */
public class TestServer {

    private static StubServer server;
    private static HttpClient appClient;

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("aishare.server", server.baseUrl());
        }
        return server;
    }

    /**
     * Lets the app bind DownloadFileService as Android would (Robolectric hands a null binder to
     * a bind otherwise): the service is created and its binder handed to each bind.
     */
    public static void bindServices() {
        DownloadFileService service = Robolectric.setupService(DownloadFileService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadFileService.class), service.onBind(null));
    }

    /**
     * Cuts the app off its server until online(), as a lost network would: its calls go to a
     * stopped server, which refuses them.
     */
    public static void offline() {
        StubServer stopped = StubServer.start(0);
        stopped.stop();
        appClient = HttpConfig.httpClient;
        HttpConfig.httpClient = new HttpClient(stopped.baseUrl(), Collections::emptyMap);
    }

    public static void online() {
        HttpConfig.httpClient = appClient;
    }

    /** Lets real and app time pass together, so answers from the server arrive and delays run. */
    public static void pass(long millis) throws InterruptedException {
        for (long left = millis; left > 0; left -= 50) {
            Thread.sleep(Math.min(50, left));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
        }
    }

    /**
     * A callback that keeps what it got; await() runs the main looper until it got an answer.
     */
    public static class Answer<T> extends HttpCallbacks.Callback<T> {
        public T value;
        public Throwable error;
        public String code;
        public String msg;
        private boolean done;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onError(Throwable t, String code, String msg) {
            error = t;
            this.code = code;
            this.msg = msg;
            done = true;
        }

        public Answer<T> await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer within 10 s", done);
            return this;
        }
    }
}
