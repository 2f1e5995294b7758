package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server, which can't be had here: a small working replacement,
 * JDK only (com.sun.net.httpserver), on 127.0.0.1. It keeps real state in memory (users, SMS
 * codes, tokens, works, comments, complaints, uploaded files, orders, refunds), seeded from
 * seed.txt and the files in media/ beside this class (read as class path resources), and answers
 * every API call of the app (see shared/server-api.md) from that state with the envelope
 * {"ret": "200" or an error code, "msg": "...", "data": [...]}. POST runs the API; GET and HEAD
 * serve media/..., uploads/... and pages/... with Range support.
 *
 * <p>Who is calling comes from the request headers uid + token (a signed-in user) or else
 * deviceid (that device's guest user, made on its first call). SMS codes are printed on the
 * console as "SMS to MOBILE: CODE". Payment is never completed over HTTP: only test code can mark
 * an order paid, through {@link #markOrderPaid(String)}.
 *
 * <p>Run alone: {@code java -cp CLASSES_AND_RESOURCES stubserver.StubServer [port]} (port 8080 by
 * default, 0 for a free one). In-process: {@link #start(int)}, {@link #baseUrl()}, {@link #stop()}.
 */
public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final String base;
    /** Logs each API call on the console; on when run by {@link #main}, off in-process. */
    private volatile boolean verbose;

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.backend = new Backend(base);
    }

    /** Starts a server on 127.0.0.1 at this port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool);
            http.setExecutor(pool);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The address the app should call, e.g. "http://127.0.0.1:8080/" (ends with "/"). */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: the code last sent to this number (used or not), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (backend) {
            return backend.lastSmsCode(mobile);
        }
    }

    /** Test hook: marks an order paid, so its user gets that VIP level and days. */
    public void markOrderPaid(String orderSn) {
        synchronized (backend) {
            backend.markOrderPaid(orderSn);
        }
    }

    /** Test hook: approves an uploaded work, so it shows in the public feeds. */
    public void approveWork(String id) {
        synchronized (backend) {
            backend.approveWork(id);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        System.out.println("Stub server running at " + server.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (method.equals("POST")) {
                api(ex, path);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                serve(ex, path.substring(1), method.equals("HEAD"));
            } else {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed\n".getBytes(StandardCharsets.UTF_8), false);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", ("error: " + t + "\n").getBytes(StandardCharsets.UTF_8), false);
            } catch (IOException | RuntimeException ignored) {
                // the answer had already begun
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Headers rq = ex.getRequestHeaders();
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        List<Backend.Part> parts = new ArrayList<>();
        String ctype = rq.getFirst("Content-Type");
        if (ctype != null && ctype.toLowerCase().startsWith("multipart/form-data")) {
            for (Backend.Part p : multipart(body, ctype)) {
                if (p.fileName == null) form.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                else parts.add(p);
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        }
        Map<String, String> heads = new HashMap<>();
        for (String h : new String[]{"uid", "token", "deviceid", "type"}) heads.put(h, rq.getFirst(h));
        Map<String, Object> answer;
        synchronized (backend) {
            answer = backend.call(path, form, parts, heads);
        }
        if (verbose) System.out.println("[stub] POST " + path + " -> " + answer.get("ret")
                + (Backend.OK.equals(answer.get("ret")) ? "" : " " + answer.get("msg")));
        send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8), false);
    }

    /** Serves a file, honouring "Range: bytes=a-", "bytes=a-b" and "bytes=-n". */
    private void serve(HttpExchange ex, String path, boolean head) throws IOException {
        Backend.StoredFile f;
        synchronized (backend) {
            f = backend.file(path);
        }
        if (f == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: /" + path + "\n").getBytes(StandardCharsets.UTF_8), head);
            return;
        }
        int len = f.bytes.length;
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.trim().startsWith("bytes=")) {
            String spec = range.trim().substring(6).split(",")[0].trim();
            int dash = spec.indexOf('-');
            try {
                long a, b;
                if (dash == 0) {
                    a = Math.max(0, len - Long.parseLong(spec.substring(1)));
                    b = len - 1;
                } else {
                    a = Long.parseLong(spec.substring(0, dash));
                    String end = spec.substring(dash + 1);
                    b = end.isEmpty() ? len - 1 : Math.min(Long.parseLong(end), len - 1);
                }
                if (a >= len || a > b) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                    send(ex, 416, f.type, new byte[0], head);
                    return;
                }
                ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + len);
                exactHeader(ex.getResponseHeaders(), "Content-Length", String.valueOf(b + 1 - a));
                send(ex, 206, f.type, Arrays.copyOfRange(f.bytes, (int) a, (int) b + 1), head);
                return;
            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                // a malformed range is ignored: the whole file follows
            }
        }
        exactHeader(ex.getResponseHeaders(), "Content-Length", String.valueOf(len));
        send(ex, 200, f.type, f.bytes, head);
    }

    /**
     * Adds a header under its name as real servers write it. com.sun.net.httpserver writes only
     * "Content-length"; Android's HttpURLConnection finds that under any case, the JVM's (under
     * Robolectric) only under that exact name, so a library reading "Content-Length" from the header
     * map (Aria) would miss the file's size. Needs --add-opens
     * jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED, else nothing is added.
     */
    @SuppressWarnings("unchecked")
    private static void exactHeader(Headers headers, String name, String value) {
        try {
            java.lang.reflect.Field map = Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            ((Map<String, List<String>>) map.get(headers)).put(name, new ArrayList<>(List.of(value)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the server's own "Content-length" stays
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, boolean head) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into its parts (name, file name, content type, bytes). */
    private static List<Backend.Part> multipart(byte[] body, String contentType) {
        List<Backend.Part> parts = new ArrayList<>();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return parts;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            Backend.Part part = new Backend.Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String name = line.substring(0, colon).trim().toLowerCase(), value = line.substring(colon + 1).trim();
                if (name.equals("content-type")) part.contentType = value.toLowerCase();
                if (!name.equals("content-disposition")) continue;
                for (String attr : value.split(";")) {
                    attr = attr.trim();
                    int eq = attr.indexOf('=');
                    if (eq < 0) continue;
                    String v = attr.substring(eq + 1).trim().replaceAll("^\"|\"$", "");
                    if (attr.startsWith("name=")) part.name = v;
                    if (attr.startsWith("filename=")) part.fileName = v;
                }
            }
            part.bytes = Arrays.copyOfRange(body, headEnd + 4, end);
            parts.add(part);
            pos = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
