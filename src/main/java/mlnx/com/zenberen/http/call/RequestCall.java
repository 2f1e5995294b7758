package mlnx.com.zenberen.http.call;

import mlnx.com.zenberen.http.HttpMethod;
import mlnx.com.zenberen.http.request.RequestBuilder;

/**
 * The call of a PostRequest: POST unless the builder names another method.
 */
public class RequestCall extends HttpRequest {

    public RequestCall(RequestBuilder<?> builder) {
        super(builder, HttpMethod.POST);
    }
}
