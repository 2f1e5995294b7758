/*
 * GET builder that adds a tag and a cache key to RequestBuilder's parameters, and wraps itself in
 * an HttpRequest to be executed.
 */
package mlnx.com.zenberen.http.request;

import mlnx.com.zenberen.http.call.HttpRequest;
import mlnx.com.zenberen.http.call.RequestCall;

public class GetRequest extends RequestBuilder<GetRequest> {

    private long writeTimeout;
    private long connectTimeout;
    private long readTimeout;
    private String cacheKey;
    private String tag;

    @Override
    public HttpRequest createHttpRequest() {
        return new HttpRequest(this);
    }

    /**
     * Unlike setTag this returns nothing, so it cannot be chained with the other setters.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public RequestCall createCall() {
        return null;
    }

    /**
     * Returns this so it chains with the inherited fluent setters such as addParam.
     */
    public GetRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Long getWriteTimeout() {
        return writeTimeout;
    }

    public Long getConnectTimeout() {
        return connectTimeout;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getTag() {
        return tag;
    }

    public Long getReadTimeout() {
        return readTimeout;
    }

}
