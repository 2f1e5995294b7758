package mlnx.com.zenberen.http;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH;

    /**
     * GET and HEAD carry no body. No method yet (null) counts as one that does, as in
     * RequestBuilder.addParam.
     */
    public static boolean permitsRequestBody(HttpMethod method) {
        return method != GET && method != HEAD;
    }
}
