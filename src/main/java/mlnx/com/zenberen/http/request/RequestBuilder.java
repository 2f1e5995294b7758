/*
 * Gathers everything needed to build an HTTP request (method, query, URL, form and file
 * parameters, raw content or a ready body) through fluent setters that return the subclass type T.
 * addParam sorts each value into a list according to the method set at that moment, so setMethod
 * should come first. normalizeParams later reconciles the lists; getUrlParams and getFileParams
 * run it, so reading either one changes what getFormParams returns. Subclasses turn the gathered
 * state into an HttpRequest or a RequestCall.
 */
package mlnx.com.zenberen.http.request;

import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mlnx.com.zenberen.http.HttpMethod;
import mlnx.com.zenberen.http.param.NameValue;
import mlnx.com.zenberen.http.call.HttpRequest;
import mlnx.com.zenberen.http.call.RequestCall;

import okhttp3.RequestBody;

public abstract class RequestBuilder<T extends RequestBuilder> {

    /**
     * Kept apart from the other lists: clearParams leaves it intact and normalizeParams never
     * touches it; it is protected so subclasses can edit it directly.
     */
    protected List<EncodedParam> queryParams = new ArrayList<>();
    /**
     * These three lists may hold several entries under one name; findParams returns all of them,
     * in url, form, file order.
     */
    private final List<NameValue> urlParams = new ArrayList<>();
    private final List<NameValue> formParams = new ArrayList<>();
    private final List<NameValue> fileParams = new ArrayList<>();
    private RequestBody requestBody;
    private HttpMethod method;
    private boolean multipart;
    private String charset = "UTF-8";
    private boolean formPost = false;
    /**
     * Raw body text, set when addParam, addFormParam or addJsonParam gets an empty key; once it is
     * non-empty, normalizeParams drops all form and file params.
     */
    private String content;

    public T setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (T) this;
    }

    public T setFormPost(boolean formPost) {
        this.formPost = formPost;
        return (T) this;
    }

    public T setContent(String content) {
        this.content = content;
        return (T) this;
    }

    /**
     * Returns nothing, so it cannot be chained; a null or empty charset keeps the current one,
     * which starts as UTF-8.
     */
    public void setCharset(String charset) {
        if (!TextUtils.isEmpty(charset)) {
            this.charset = charset;
        }
    }

    public String getContent() {
        return content;
    }

    /**
     * Copies the list without normalizing, so until getUrlParams or getFileParams runs it may
     * still hold values that are later moved elsewhere.
     */
    public List<NameValue> getFormParams() {
        return new ArrayList<NameValue>(formParams);
    }

    public String getCharset() {
        return charset;
    }

    /**
     * Normalizes first, so when formPost is true or any file param exists, the form params show up
     * here as well.
     */
    public List<NameValue> getFileParams() {
        normalizeParams();
        return new ArrayList<NameValue>(fileParams);
    }

    public List<EncodedParam> getQueryParams() {
        return new ArrayList<EncodedParam>(queryParams);
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public List<NameValue> getUrlParams() {
        normalizeParams();
        return new ArrayList<NameValue>(urlParams);
    }

    /**
     * Neither normalizes nor includes file params; URL entries come before form entries.
     */
    public List<NameValue> getAllParams() {
        List<NameValue> params = new ArrayList<NameValue>(urlParams.size() + formParams.size());
        params.addAll(urlParams);
        params.addAll(formParams);
        return params;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public boolean isFormPost() {
        return formPost;
    }

    public T setMethod(HttpMethod method) {
        this.method = method;
        return (T) this;
    }

    /**
     * Appends with encoded false and keeps duplicates; putQueryParam replaces instead.
     */
    public T addQueryParam(String key, String value) {
        queryParams.add(new EncodedParam(key, value, false));
        return (T) this;
    }

    /**
     * Null values are dropped. With no method yet, or one that permitsRequestBody accepts, File,
     * InputStream and byte[] values go to fileParams, each List or array element becomes an
     * ObjectParam, and other values become plain form params; an empty key stores value.toString()
     * as content and replaces any earlier content. Otherwise every value goes to urlParams in the
     * same way, files included, and an empty key drops the value. Example: addParam("id", new
     * int[]{1, 2}) with no method set adds id=1 and id=2 to formParams.
     */
    public T addParam(String key, Object value) {
        if (value == null) return (T) this;

        if (method == null || HttpMethod.permitsRequestBody(method)) {
            if (!TextUtils.isEmpty(key)) {
                if (value instanceof File || value instanceof InputStream || value instanceof byte[]) {
                    fileParams.add(new NameValue(key, value));
                } else if (value instanceof List) {
                    for (Object v : (List<Object>) value) {
                        formParams.add(new ObjectParam(key, v));
                    }
                } else if (value.getClass().isArray()) {
                    int len = Array.getLength(value);
                    for (int i = 0; i < len; i++) {
                        formParams.add(new ObjectParam(key, Array.get(value, i)));
                    }
                } else {
                    formParams.add(new NameValue(key, value));
                }
            } else {
                content = value.toString();
            }
        } else {
            if (!TextUtils.isEmpty(key)) {
                if (value instanceof List) {
                    for (Object v : (List<Object>) value) {
                        urlParams.add(new ObjectParam(key, v));
                    }
                } else if (value.getClass().isArray()) {
                    int len = Array.getLength(value);
                    for (int i = 0; i < len; i++) {
                        urlParams.add(new ObjectParam(key, Array.get(value, i)));
                    }
                } else {
                    urlParams.add(new NameValue(key, value));
                }
            }
        }
        return (T) this;
    }

    /**
     * Skips the method check, so the value goes to form params or content whatever the method;
     * normalizeParams may move it later.
     */
    public T addFormParam(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            formParams.add(new NameValue(key, value));
        } else {
            content = value;
        }
        return (T) this;
    }

    /**
     * Serializes the value to JSON with fastjson; an empty key makes that JSON the whole body
     * content.
     */
    public T addJsonParam(String key, Object value) {
        String jsonString = com.alibaba.fastjson.JSON.toJSONString(value);
        if (!TextUtils.isEmpty(key)) {
            formParams.add(new NameValue(key, jsonString));
        } else {
            content = jsonString;
        }
        return (T) this;
    }

    /**
     * Leaves queryParams, requestBody, method and the multipart and formPost flags untouched.
     */
    public void clearParams() {
        urlParams.clear();
        formParams.clear();
        fileParams.clear();
        content = null;
    }

    /**
     * Unlike addParam, neither the key nor the method is checked.
     */
    public T addFileParam(String key, File file) {
        fileParams.add(new NameValue(key, file));
        return (T) this;
    }

    public T addPartParam(String key, Object value) {
        fileParams.add(new NameValue(key, value));
        return (T) this;
    }

    /**
     * key must not be null, because the loop calls key.equals. Every query param with that name is
     * removed, whichever method added it, and one param marked encoded is appended. Example: after
     * addQueryParam("a","1") and addQueryParam("a","2"), putQueryParam("a","3") leaves only a=3.
     */
    public T putQueryParam(String key, String value) {
        EncodedParam param = new EncodedParam(key, value, true);
        for (Iterator<EncodedParam> iterator = queryParams.iterator(); iterator.hasNext(); ) {
            NameValue nv = iterator.next();
            if (key.equals(nv.name)) {
                iterator.remove();
            }
        }
        queryParams.add(param);
        return (T) this;
    }

    public T setMultipart(boolean multipart) {
        this.multipart = multipart;
        return (T) this;
    }

    /**
     * Returns the first match from urlParams, then from formParams; file params are not searched
     * and nothing is normalized. A null name matches only params whose name is null.
     */
    public String findParamValue(String name) {
        for (NameValue param : urlParams) {
            if (name == null && param.name == null) {
                return param.getValue();
            } else if (name != null && name.equals(param.name)) {
                return param.getValue();
            }
        }

        for (NameValue param : formParams) {
            if (name == null && param.name == null) {
                return param.getValue();
            } else if (name != null && name.equals(param.name)) {
                return param.getValue();
            }
        }

        return null;
    }

    /**
     * Same matching as findParamValue, but collects every match, file params included.
     */
    public List<NameValue> findParams(String name) {
        List<NameValue> params = new ArrayList<NameValue>();
        for (NameValue param : urlParams) {
            if (name == null && param.name == null) {
                params.add(param);
            } else if (name != null && name.equals(param.name)) {
                params.add(param);
            }
        }

        for (NameValue param : formParams) {
            if (name == null && param.name == null) {
                params.add(param);
            } else if (name != null && name.equals(param.name)) {
                params.add(param);
            }
        }

        for (NameValue param : fileParams) {
            if (name == null && param.name == null) {
                params.add(param);
            } else if (name != null && name.equals(param.name)) {
                params.add(param);
            }
        }

        return params;
    }

    public abstract HttpRequest createHttpRequest();

    public abstract RequestCall createCall();

    /**
     * A null or empty name is ignored without error.
     */
    public T addUrlParam(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            urlParams.add(new NameValue(name, value));
        }
        return (T) this;
    }

    /**
     * Three steps, in this order: non-empty content wipes form and file params; remaining form
     * params move to the URL when the method permits no body; then, if formPost is set or any file
     * param exists, form params join fileParams. Example: for a method that permits a body, with
     * a=1 in form, a File under f, and formPost false, step two does nothing and step three moves
     * a=1 into fileParams next to f.
     */
    protected void normalizeParams() {
        if (!TextUtils.isEmpty(this.content)) {
            formParams.clear();
            fileParams.clear();
        }
        // Push down all form params into query string for GET-type request.
        if (!this.formParams.isEmpty()) {
            if (!HttpMethod.permitsRequestBody(method) || !TextUtils.isEmpty(this.content)) {
                this.urlParams.addAll(formParams);
                this.formParams.clear();
                this.fileParams.clear();
            }
        }
        if (!this.formParams.isEmpty()) {
            if (formPost || fileParams.size() > 0) {         //用户要求使用form
                this.fileParams.addAll(this.formParams);
                this.formParams.clear();
            }
        }
    }


    /**
     * A query parameter with a flag that is false when it comes from addQueryParam and true when
     * it comes from putQueryParam.
     */
    public static final class EncodedParam extends NameValue {
        public final boolean encoded;

        public EncodedParam(String key, String value, boolean encoded) {
            super(key, value);
            this.encoded = encoded;
        }
    }

    /**
     * Marks one element taken from a List or array passed to addParam.
     */
    public static final class ObjectParam extends NameValue {
        public ObjectParam(String name, Object value) {
            super(name, value);
        }
    }

}
