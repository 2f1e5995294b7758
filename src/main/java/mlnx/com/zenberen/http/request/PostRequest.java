/*
 * POST builder that adds a tag and per-request write, connect and read timeouts to
 * RequestBuilder's parameters, each timeout starting at 8; createCall wraps the builder in a
 * RequestCall.
 */
package mlnx.com.zenberen.http.request;

import mlnx.com.zenberen.http.call.HttpRequest;
import mlnx.com.zenberen.http.call.RequestCall;

public class PostRequest extends RequestBuilder<PostRequest> {

    private long writeTimeout = 8;
    private long connectTimeout = 8;
    private long readTimeout = 8;
    private String tag;

    /**
     * The setters return this, so they chain with inherited ones such as setMethod and addParam;
     * nothing checks the range, so zero or negative values are stored as given.
     */
    public PostRequest setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public PostRequest setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public PostRequest setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public PostRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    @Override
    public RequestCall createCall() {
        return new RequestCall(this);
    }

    @Override
    public HttpRequest createHttpRequest() {
        return null;
    }


}
