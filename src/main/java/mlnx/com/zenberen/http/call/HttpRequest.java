/*
 * Turns a RequestBuilder plus a URL into an OkHttp Request and runs it on the shared client. The
 * constructor fills the method only when the builder has none, which lets subclasses choose
 * another default. build adds URL and query params to the URL, then, only for methods that allow a
 * body, picks exactly one kind of body. execute sends the request on the calling thread and hands
 * the open body to the caller.
 */
package mlnx.com.zenberen.http.call;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import mlnx.com.zenberen.http.HttpClientManager;
import mlnx.com.zenberen.http.HttpMethod;
import mlnx.com.zenberen.http.param.NameValue;
import mlnx.com.zenberen.http.request.RequestBuilder;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

/**
 * A request built from a RequestBuilder: GET unless the builder names another method. Url params
 * and query params go to the URL; a body is the builder's RequestBody, else its content (JSON),
 * else multipart parts, else a form.
 */
public class HttpRequest {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final RequestBuilder<?> builder;
    private String url;

    public HttpRequest(RequestBuilder<?> builder) {
        this(builder, HttpMethod.GET);
    }

    protected HttpRequest(RequestBuilder<?> builder, HttpMethod defaultMethod) {
        this.builder = builder;
        // The default is written into the shared builder itself, so later builds from it see the
        // same method.
        if (builder.getMethod() == null) {
            builder.setMethod(defaultMethod);
        }
    }

    /**
     * Must be set before build or execute; HttpUrl.get throws on a malformed or non-http(s) URL.
     */
    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Runs the request; a non-2xx answer throws IOException.
     */
    public ResponseBody execute() throws IOException {
        Response response = HttpClientManager.getInstance().getClient().newCall(build()).execute();
        if (!response.isSuccessful()) {
            // The response is never returned here, so it is closed to release its connection
            // before throwing.
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        // The caller owns this body and must close it to free the connection.
        return response.body();
    }

    public Request build() throws IOException {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (NameValue param : builder.getUrlParams()) {
            httpUrl.addQueryParameter(param.name, param.getValue());
        }
        for (RequestBuilder.EncodedParam param : builder.getQueryParams()) {
            // Encoded params keep escapes as given, so "%20" stays; others are encoded, so "a b"
            // becomes "a%20b".
            if (param.encoded) {
                httpUrl.addEncodedQueryParameter(param.name, param.getValue());
            } else {
                httpUrl.addQueryParameter(param.name, param.getValue());
            }
        }
        RequestBody body = null;
        // GET and HEAD keep a null body, which OkHttp's method() requires for them.
        if (HttpMethod.permitsRequestBody(builder.getMethod())) {
            // The first kind present wins and the rest are dropped, e.g. JSON content set
            // alongside form params sends only the JSON.
            if (builder.getRequestBody() != null) {
                body = builder.getRequestBody();
            } else if (!TextUtils.isEmpty(builder.getContent())) {
                body = RequestBody.create(MediaType.parse("application/json; charset=" + builder.getCharset()), builder.getContent());
            } else if (builder.isMultipart() || !builder.getFileParams().isEmpty()) {
                MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (NameValue param : builder.getFileParams()) {
                    addPart(parts, param);
                }
                for (NameValue param : builder.getFormParams()) {
                    addPart(parts, param);
                }
                body = parts.build();
            } else {
                // With no form params this still yields an empty, non-null body, which OkHttp
                // requires for POST, PUT and PATCH.
                FormBody.Builder form = new FormBody.Builder(Charset.forName(builder.getCharset()));
                for (NameValue param : builder.getFormParams()) {
                    form.add(param.name, param.getValue());
                }
                body = form.build();
            }
        }
        return new Request.Builder().url(httpUrl.build()).method(builder.getMethod().name(), body).build();
    }

    private static void addPart(MultipartBody.Builder parts, NameValue param) throws IOException {
        Object value = param.value;
        if (value instanceof File) {
            parts.addFormDataPart(param.name, ((File) value).getName(), RequestBody.create(OCTET_STREAM, (File) value));
        } else if (value instanceof byte[]) {
            // Bytes carry no file name, so the param name serves as one.
            parts.addFormDataPart(param.name, param.name, RequestBody.create(OCTET_STREAM, (byte[]) value));
        } else if (value instanceof InputStream) {
            // The whole stream is read into memory while the request is built.
            byte[] bytes = Okio.buffer(Okio.source((InputStream) value)).readByteArray();
            parts.addFormDataPart(param.name, param.name, RequestBody.create(OCTET_STREAM, bytes));
        } else {
            parts.addFormDataPart(param.name, param.getValue());
        }
    }
}
