package mlnx.com.zenberen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.zenberen.base.AppContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import mlnx.com.zenberen.cache.BooleanFlag;
import mlnx.com.zenberen.cache.CacheManager;
import mlnx.com.zenberen.cache.VoiceCallback;
import mlnx.com.zenberen.cache.VoiceDownloadTask;
import mlnx.com.zenberen.image.loader.ImageLoader;
import mlnx.com.zenberen.image.memory.Md5KeyConverter;
import mlnx.com.zenberen.download.DownloadCallback;
import mlnx.com.zenberen.download.DownloadManager;
import mlnx.com.zenberen.download.FileInfo;
import mlnx.com.zenberen.download.FileInfoDao;
import mlnx.com.zenberen.http.HttpClientManager;
import mlnx.com.zenberen.http.callback.HttpCallbacks;
import mlnx.com.zenberen.http.request.GetRequest;
import mlnx.com.zenberen.http.request.PostRequest;
import mlnx.com.zenberen.http.util.ExecutorProvider;
import mlnx.com.zenberen.http.util.TypeResolver;
import mlnx.com.zenberen.image.ImageLoadOption;
import mlnx.com.zenberen.oss.OssManager;
import mlnx.com.zenberen.oss.OssTransfer;
import mlnx.com.zenberen.websocket.WebSocketListener;
import mlnx.com.zenberen.websocket.WebSocketManager;
import okio.Okio;
import stubserver.StubServer;

/** The library's data and network jobs, against servers on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryDataTest {
    private StubServer server;
    /**
     * Ends with a slash, since paths such as "media/pic1.png" are appended to it directly.
     */
    private String base;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = StubServer.start(0);
        base = server.baseUrl();
        System.setProperty("oss.endpoint", base.substring(0, base.length() - 1));
        System.setProperty("oss.bucket", "media");
        System.setProperty("oss.accessKeyId", "id");
        System.setProperty("oss.accessKeySecret", "secret");
    }

    @After
    public void stopServer() {
        // The null check lets a test stop the server early and @After run afterwards without
        // stopping it a second time.
        if (server != null) server.stop();
        server = null;
        System.clearProperty("oss.endpoint");
        System.clearProperty("oss.bucket");
        System.clearProperty("oss.accessKeyId");
        System.clearProperty("oss.accessKeySecret");
    }

    /**
     * Reads the same files the stub server serves, from /stubserver/media/ on the classpath, so
     * downloads can be compared byte for byte.
     */
    private static byte[] media(String name) throws IOException {
        return readAll(LibraryDataTest.class.getResourceAsStream("/stubserver/media/" + name));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return Okio.buffer(Okio.source(in)).readByteArray();
    }

    /** Runs the main looper until done, for at most 10 s. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 500 rounds of 20 ms, which is 10 s. Each round idles the main looper so results
        // posted there arrive, and the final assert fails the test if the condition never became
        // true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void requestBuilderSendsParamsToTheirPlacesAndTheJsonKeyOnce() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", ex -> {
            // Records method, URI and body of each request, in arrival order.
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + "\n" + new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            // A length of -1 sends the 200 with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        echo.start();
        String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/x";
        // An array value expands to repeated keys, so b gives b=2&b=3.
        new GetRequest().addParam("a", "1").addParam("b", new int[]{2, 3}).createHttpRequest().setUrl(url).execute().close();
        // The query parameter goes into the URL with the space encoded as %20. The form field, the
        // JSON value and the byte part all go into the body.
        new PostRequest().addQueryParam("q", "v w").addParam("a", "1").addJsonParam("j", Collections.singletonMap("k", 2))
                .addPartParam("f", "part".getBytes()).createCall().setUrl(url).execute().close();
        echo.stop(0);

        assertEquals("GET /x?a=1&b=2&b=3\n", seen.get(0));
        String post = seen.get(1);
        assertTrue(post, post.startsWith("POST /x?q=v%20w\n"));
        assertTrue(post, post.contains("name=\"a\"") && post.contains("{\"k\":2}") && post.contains("part"));
        // Splitting on name="j" gives exactly two pieces only when the JSON key appears once.
        assertEquals(post, 2, post.split("name=\"j\"").length);
    }

    @Test
    public void clientManagerGetsABodyStreamAndFailsOnAMissingFile() throws Exception {
        assertArrayEquals(media("pic1.png"), readAll(HttpClientManager.getInstance().get(base + "media/pic1.png").execute().byteStream()));
        try {
            // A missing file on the server must make execute throw IOException; fail() catches the
            // case where it returns.
            HttpClientManager.getInstance().get(base + "media/none.png").execute();
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void imageLoaderShowsAPictureFromNetworkThenFromItsCaches() throws Exception {
        ImageLoader loader = ImageLoader.getInstance(context);
        // A 50 by 50 target makes the loader scale the picture down, so the shown bitmap must be
        // narrower than 80 px.
        ImageLoadOption option = new ImageLoadOption(context, 50, 50);
        String url = base + "media/pic1.png";
        ImageView network = new ImageView(context);
        loader.display(network, url, option);
        waitFor(() -> network.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) network.getDrawable()).getBitmap();
        assertTrue(shown.getWidth() < 320 / 4);

        // With the server gone, a second display must come from the memory cache at once: the same
        // Bitmap instance, with no waiting.
        stopServer();
        ImageView memory = new ImageView(context);
        loader.display(memory, url, option);
        assertSame(shown, ((BitmapDrawable) memory.getDrawable()).getBitmap());
        // With memory cleared, the next load has to come from the disk cache, and it must have the
        // same scaled width.
        loader.clearMemoryCache();
        ImageView disk = new ImageView(context);
        loader.display(disk, url, option);
        waitFor(() -> disk.getDrawable() != null);
        assertEquals(shown.getWidth(), ((BitmapDrawable) disk.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void voiceFileIsDownloadedOnceAndItsLocalPathReported() throws Exception {
        CacheManager cache = new CacheManager(context);
        List<String> events = new ArrayList<>();
        VoiceCallback callback = new VoiceCallback() {
            public void onStart() { events.add("start"); }
            public void onSuccess(String path) { events.add(path); }
            public void onFailure() { events.add("failure"); }
        };
        String url = base + "media/video1.mp4";
        // Each task reports start, then either the local path or failure, so every run adds two
        // events.
        new VoiceDownloadTask(cache, new BooleanFlag(), callback).execute(url);
        waitFor(() -> events.size() == 2);
        String path = events.get(1);
        // The file is named from the MD5 key of the URL with an .amr ending, inside a voice
        // directory.
        assertTrue(path, path.endsWith("/voice/" + new Md5KeyConverter().convert(url) + ".amr"));
        assertArrayEquals(media("video1.mp4"), Files.readAllBytes(new File(path).toPath()));

        // A missing file gives start and failure.
        new VoiceDownloadTask(cache, new BooleanFlag(), callback).execute(base + "media/none.amr");
        waitFor(() -> events.size() == 4);
        stopServer();
        // The same URL with the server stopped still gives the path, because the file was already
        // downloaded.
        new VoiceDownloadTask(cache, new BooleanFlag(), callback).execute(url);
        waitFor(() -> events.size() == 6);
        assertEquals(Arrays.asList("start", path, "start", "failure", "start", path), events);
    }

    @Test
    public void ossReadsAnObjectAndARangeOfIt() throws Exception {
        OssTransfer transfer = OssManager.getInstance().getTransfer();
        byte[] pic = media("pic2.png");
        // A full download by URL must match the served file.
        assertArrayEquals(pic, readAll(transfer.download(base + "media/pic2.png")));

        File file = File.createTempFile("range", ".bin");
        List<String> events = new ArrayList<>();
        // The range is given by object key, with the bucket read from oss.bucket. Bytes 100 to 199
        // are inclusive, so 100 bytes are written, matching copyOfRange(pic, 100, 200) and a
        // single progress event of 100/100 marked done, followed by success.
        transfer.downloadRange("pic2.png", new RandomAccessFile(file, "rw"), 100, 199, new HttpCallbacks.ProgressCallback<Void>() {
            public void onProgress(long total, long progress, boolean done) { events.add(total + "/" + progress + "/" + done); }
            public void onPause(long total, long progress, boolean done) { events.add("pause"); }
            public void onSuccess(Void v) { events.add("success"); }
            public void onError(Throwable t, String code, String msg) { events.add("error " + msg); }
        });
        assertArrayEquals(Arrays.copyOfRange(pic, 100, 200), Files.readAllBytes(file.toPath()));
        assertEquals(Arrays.asList("100/100/true", "success"), events);
    }

    @Test
    public void downloadManagerStopsResumesAndCancelRestartsFromZero() throws Exception {
        String url = base + "media/video2.mp4";
        byte[] video = media("video2.mp4");
        File dir = new File(context.getFilesDir(), "downloads");
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        List<String> states = new ArrayList<>();
        DownloadCallback listener = new DownloadCallback() {
            public void onResult(String filePath, String distPublicUrl) { results.add(filePath); }
            public void onStateChanged(int progress, int fileSize, String fileName) { states.add(progress + "/" + fileSize + " " + fileName); }
        };
        FileInfoDao dao = FileInfoDao.getInstance();
        // The manager is created for owner 7 and writes into the downloads directory under the
        // app's files.
        DownloadManager manager = DownloadManager.getInstance(dao, listener, 7, dir.getPath());
        FileInfo info = new FileInfo();
        info.setOwnerId(7);
        info.setUrl(url);
        info.setFileName("v.mp4");
        manager.registerTask(info);

        // Stopping right after starting still lets some bytes through. The test waits until the
        // stored record shows a nonzero offset and the full file length.
        manager.start(url);
        manager.stop(url);
        waitFor(() -> dao.resumeFileInfo(7, url).getFinished() > 0);
        FileInfo stored = dao.resumeFileInfo(7, url);
        assertEquals(video.length, stored.getLength());
        // State changes are delivered on the main looper; idling it makes the last one report the
        // stored offset, the length and the file name.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored.getFinished() + "/" + video.length + " v.mp4", states.get(states.size() - 1));

        // A second start resumes from the stored offset. The file on disk must equal the first
        // finished bytes of the video, so the offset and the disk match.
        manager.start(url);
        manager.stop(url);
        waitFor(() -> dao.resumeFileInfo(7, url).getFinished() > stored.getFinished());
        int finished = dao.resumeFileInfo(7, url).getFinished();
        byte[] part = Files.readAllBytes(new File(dir, "v.mp4").toPath());
        assertArrayEquals(Arrays.copyOf(video, finished), part);

        // After cancel, the download runs again and reports the whole file. Its record is then
        // gone and the manager no longer counts it as downloading.
        manager.cancel(url);
        waitFor(() -> !results.isEmpty());
        assertArrayEquals(video, Files.readAllBytes(new File(results.get(0)).toPath()));
        assertTrue(dao.queryByOwner(7).isEmpty());
        assertFalse(manager.isDownloading(url));

        // A new record for a stored owner and url is written into the stored row.
        FileInfo first = new FileInfo();
        first.setOwnerId(7);
        first.setUrl(url);
        dao.saveOrUpdate(first);
        FileInfo again = new FileInfo();
        again.setOwnerId(7);
        again.setUrl(url);
        again.setFinished(5);
        dao.saveOrUpdate(again);
        assertEquals(5, dao.resumeFileInfo(7, url).getFinished());
        // Deleting through the second record removes the one stored row for owner 7.
        dao.delete(again);
        assertTrue(dao.queryByOwner(7).isEmpty());
    }

    /**
     * A file server on a raw socket: a plain GET gets the whole file; a ranged one gets 2048 bytes
     * at once, then in mode "slow" the rest (the first ranged request once held is counted down,
     * later ones 500 ms later), in mode "cut" a dropped connection. In mode "missing" every request
     * is answered 404.
     */
    private static ServerSocket fileServer(byte[] data, String[] mode, CountDownLatch held) throws IOException {
        // Counts ranged requests across all connections, so only the first one waits on the latch.
        AtomicInteger ranged = new AtomicInteger();
        ServerSocket listen = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            while (!listen.isClosed()) {
                Socket accepted;
                try {
                    accepted = listen.accept();
                } catch (IOException e) {
                    return;
                }
                new Thread(() -> {
                    try (Socket socket = accepted) {
                        // ISO-8859-1 maps each byte to one char, so header lines read without
                        // decoding errors.
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                        int from = -1;
                        // Reads header lines up to the blank line and ignores any request body.
                        for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                            // 13 is the length of "range: bytes=", so "Range: bytes=4096-" gives
                            // from = 4096. Without a Range header, from stays -1.
                            if (line.toLowerCase().startsWith("range: bytes=")) from = Integer.parseInt(line.substring(13, line.indexOf('-')));
                        }
                        OutputStream out = socket.getOutputStream();
                        int start = Math.max(from, 0);
                        // 404 in mode "missing", 200 for a plain GET, 206 for a ranged one. The
                        // length is what remains after the start, or 0 for 404.
                        String status = mode[0].equals("missing") ? "404 Not Found" : from < 0 ? "200 OK" : "206 Partial Content";
                        int length = mode[0].equals("missing") ? 0 : data.length - start;
                        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        // A 404 or a plain GET is answered in one write and the socket is closed.
                        if (length == 0 || from < 0) {
                            out.write(data, 0, length);
                            return;
                        }
                        out.write(data, start, 2048);
                        out.flush();
                        if (mode[0].equals("cut")) return;
                        // The first ranged request waits until the test counts the latch down, for
                        // up to 10 s; later ones wait 500 ms before sending the rest.
                        if (ranged.getAndIncrement() == 0) held.await(10, TimeUnit.SECONDS);
                        else Thread.sleep(500);
                        out.write(data, start + 2048, length - 2048);
                    } catch (Exception e) {
                        // the client went away
                    }
                }).start();
            }
        }).start();
        return listen;
    }

    @Test
    public void downloadThatIsCancelledOrFailsMidTransferKeepsATrueOffsetAndStopsRunning() throws Exception {
        byte[] video = media("video2.mp4");
        // A one-element array, so the test can switch the server's mode between phases while its
        // threads read the current value.
        String[] mode = {"slow"};
        CountDownLatch held = new CountDownLatch(1);
        ServerSocket files = fileServer(video, mode, held);
        String host = "http://127.0.0.1:" + files.getLocalPort();
        // Points OSS requests at the raw file server instead of the stub server.
        System.setProperty("oss.endpoint", host);
        String url = host + "/media/c.mp4";
        File dir = new File(context.getFilesDir(), "downloads");
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        List<String> states = new ArrayList<>();
        DownloadCallback listener = new DownloadCallback() {
            public void onResult(String filePath, String distPublicUrl) { results.add(filePath); }
            public void onStateChanged(int progress, int fileSize, String fileName) { states.add(progress + "/" + fileSize); }
        };
        FileInfoDao dao = FileInfoDao.getInstance();
        DownloadManager manager = DownloadManager.getInstance(dao, listener, 8, dir.getPath());
        FileInfo info = new FileInfo();
        info.setOwnerId(8);
        info.setUrl(url);
        info.setFileName("c.mp4");
        manager.registerTask(info);

        // Cancelled while the transfer waits for its next bytes: the old transfer's offset doesn't
        // land over the new one's.
        manager.start(url);
        // The first state change means the first 2048 bytes have arrived and the server is now
        // holding the rest.
        waitFor(() -> !states.isEmpty());
        manager.stop(url); // as cancel does first; the held bytes come 300 ms later
        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            held.countDown();
        }).start();
        manager.cancel(url);
        manager.stop(url);
        // Gives the held bytes, released at 300 ms, time to reach the old transfer before the
        // offset is checked.
        Thread.sleep(700);
        waitFor(() -> !manager.isDownloading(url));
        File file = new File(dir, "c.mp4");
        // The stored offset must equal the bytes actually on disk.
        assertEquals(file.length(), dao.resumeFileInfo(8, url).getFinished());

        // A dropped connection removes the file and the offset with it.
        mode[0] = "cut";
        // In cut mode the server drops the connection after 2048 bytes; the run must delete the
        // file and reset the stored offset to 0.
        manager.start(url);
        waitFor(() -> !manager.isDownloading(url));
        assertFalse(file.exists());
        assertEquals(0, dao.resumeFileInfo(8, url).getFinished());

        // A refused request, and a file of unknown size, end the run without a result.
        mode[0] = "missing";
        manager.start(url);
        waitFor(() -> !manager.isDownloading(url));
        FileInfo missing = new FileInfo();
        missing.setOwnerId(8);
        missing.setUrl(host + "/media/none.mp4");
        missing.setFileName("none.mp4");
        manager.registerTask(missing);
        // A second task for another path also gets 404 in this mode and must end without a result.
        manager.start(missing.getUrl());
        waitFor(() -> !manager.isDownloading(missing.getUrl()));
        // A short pause lets any late result arrive before the check that none came.
        Thread.sleep(100);
        assertTrue(results.isEmpty());
        // Closing the listener makes accept throw, which ends the accept thread.
        files.close();
    }

    @Test
    public void webSocketSendsTextAndBytesAndHandsOnMessagesAndClose() throws Exception {
        int port;
        // Takes a free port by opening and closing a socket, because the WebSocket server is given
        // its address before it starts.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        WebSocketServer echo = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            public void onMessage(WebSocket conn, String message) {
                // "bye" makes the server close with code 1000; every other text comes back with an
                // "echo " prefix, and bytes come back unchanged.
                if (message.equals("bye")) conn.close(1000, "bye");
                else conn.send("echo " + message);
            }
            public void onMessage(WebSocket conn, ByteBuffer bytes) { conn.send(bytes); }
            public void onError(WebSocket conn, Exception ex) { }
        };
        echo.start();
        // Waits until the server accepts TCP connections before the client connects.
        waitFor(() -> {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });
        BlockingQueue<String> got = new LinkedBlockingQueue<>();
        WebSocketManager manager = new WebSocketManager(new URI("ws://127.0.0.1:" + port), new WebSocketListener() {
            public void onClose(int code, String reason, boolean remote) { got.add("close " + code + " " + reason + " " + remote); }
            public void onMessage(String message) { got.add(message); }
            public void onBinary(byte[] bytes) { got.add(Arrays.toString(bytes)); }
        });
        manager.send("hi");
        assertEquals("echo hi", got.poll(5, TimeUnit.SECONDS));
        manager.sendBytes(new byte[]{1, 2});
        assertEquals("[1, 2]", got.poll(5, TimeUnit.SECONDS));
        manager.send("bye");
        // The server started the close, so remote is true.
        assertEquals("close 1000 bye true", got.poll(5, TimeUnit.SECONDS));
        // Sending after the server-side close must still reach the server and get an echo back.
        manager.send("again");
        assertEquals("echo again", got.poll(5, TimeUnit.SECONDS));
        manager.close();
        echo.stop();
    }

    @Test
    public void executorRunsOnTheMainThreadAndTypeResolverReadsTheTypeArgument() {
        Thread[] ran = new Thread[1];
        // The task does not run until the main looper is idled, and then it runs on the main
        // thread.
        ExecutorProvider.getInstance().execute(() -> ran[0] = Thread.currentThread());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran[0]);
        // An anonymous subclass records ArrayList<String> as its generic superclass, so the type
        // argument survives erasure and resolves to String.class.
        assertEquals(String.class, TypeResolver.resolveFirstTypeArgument(new ArrayList<String>() { }.getClass()));
    }
}
