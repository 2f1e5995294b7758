package com.pelsaza.aisharecloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import mlnx.com.zenberen.http.callback.HttpCallbacks;
import stubserver.StubServer;

/**
 * The stand-in server for the app's tests: start() starts one per JVM (per Robolectric sandbox)
 * and points the app at it through the system property "aishare.server", which ServerConfig
 * reads. Call it before the app's classes run, e.g. in @BeforeClass.
 */
public class TestServer {

    private static StubServer server;

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("aishare.server", server.baseUrl());
        }
        return server;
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
