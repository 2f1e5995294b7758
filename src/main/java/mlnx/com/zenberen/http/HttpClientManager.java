package mlnx.com.zenberen.http;

import mlnx.com.zenberen.http.call.HttpRequest;
import mlnx.com.zenberen.http.request.GetRequest;
import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the library's requests.
 */
public class HttpClientManager {

    private static HttpClientManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpClientManager getInstance() {
        if (instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * A GET of this URL; execute() gives the body of a successful answer.
     */
    public HttpRequest get(String url) {
        return new GetRequest().createHttpRequest().setUrl(url);
    }
}
