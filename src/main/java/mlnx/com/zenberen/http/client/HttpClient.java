package mlnx.com.zenberen.http.client;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;

import mlnx.com.zenberen.http.callback.HttpCallbacks;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Makes the Retrofit services of the Api interfaces (their calls answer the raw body as a String)
 * and runs their calls. Every request carries the headers the supplier gives at that moment. The
 * answer reaches the callback on the main thread: onSuccess(body) for a 2xx answer, otherwise
 * onError(null, the HTTP code, its message), or onError(cause, null, its message) when no answer
 * came.
 */
public class HttpClient {

    /**
     * Gives the headers sent with each call; null values are left out.
     */
    public interface HeaderSupplier {
        Map<String, String> headers();
    }

    private final Retrofit retrofit;

    public HttpClient(String baseUrl, final HeaderSupplier headerSupplier) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : headerSupplier.headers().entrySet()) {
                            if (header.getValue() != null) {
                                request.header(header.getKey(), header.getValue());
                            }
                        }
                        return chain.proceed(request.build());
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        mainHandler.post(runnable);
                    }
                })
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Sends the call in the background; the answer arrives on the main thread.
     */
    public void enqueue(Call<String> call, final HttpCallbacks.Callback<String> callback) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(null, String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(t, null, t.getMessage());
            }
        });
    }

    /**
     * Like enqueue: the callers are on the main thread, where Android allows no blocking network
     * call, so the call is sent in the background and the answer arrives on the main thread.
     */
    public void execute(Call<String> call, HttpCallbacks.Callback<String> callback) {
        enqueue(call, callback);
    }
}
