package mlnx.com.zenberen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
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
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mlnx.com.zenberen.cache.BooleanFlag;
import mlnx.com.zenberen.cache.CacheManager;
import mlnx.com.zenberen.cache.VoiceCallback;
import mlnx.com.zenberen.cache.VoiceDownloadTask;
import mlnx.com.zenberen.d.loader.ImageLoader;
import mlnx.com.zenberen.d.memory.DefaultVoicePlayer;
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
        if (server != null) server.stop();
        server = null;
        System.clearProperty("oss.endpoint");
        System.clearProperty("oss.bucket");
        System.clearProperty("oss.accessKeyId");
        System.clearProperty("oss.accessKeySecret");
    }

    private static byte[] media(String name) throws IOException {
        return readAll(LibraryDataTest.class.getResourceAsStream("/stubserver/media/" + name));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return Okio.buffer(Okio.source(in)).readByteArray();
    }

    /** Runs the main looper until done, for at most 10 s. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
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
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + "\n" + new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        echo.start();
        String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/x";
        new GetRequest().addParam("a", "1").addParam("b", new int[]{2, 3}).createHttpRequest().setUrl(url).execute().close();
        new PostRequest().addQueryParam("q", "v w").addParam("a", "1").addJsonParam("j", Collections.singletonMap("k", 2))
                .addPartParam("f", "part".getBytes()).createCall().setUrl(url).execute().close();
        echo.stop(0);

        assertEquals("GET /x?a=1&b=2&b=3\n", seen.get(0));
        String post = seen.get(1);
        assertTrue(post, post.startsWith("POST /x?q=v%20w\n"));
        assertTrue(post, post.contains("name=\"a\"") && post.contains("{\"k\":2}") && post.contains("part"));
        assertEquals(post, 2, post.split("name=\"j\"").length);
    }

    @Test
    public void clientManagerGetsABodyStreamAndFailsOnAMissingFile() throws Exception {
        assertArrayEquals(media("pic1.png"), readAll(HttpClientManager.getInstance().get(base + "media/pic1.png").execute().byteStream()));
        try {
            HttpClientManager.getInstance().get(base + "media/none.png").execute();
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void imageLoaderShowsAPictureFromNetworkThenFromItsCaches() throws Exception {
        ImageLoader loader = ImageLoader.getInstance(context);
        ImageLoadOption option = new ImageLoadOption(context, 50, 50);
        String url = base + "media/pic1.png";
        ImageView network = new ImageView(context);
        loader.display(network, url, option);
        waitFor(() -> network.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) network.getDrawable()).getBitmap();
        assertTrue(shown.getWidth() < 320 / 4);

        stopServer();
        ImageView memory = new ImageView(context);
        loader.display(memory, url, option);
        assertSame(shown, ((BitmapDrawable) memory.getDrawable()).getBitmap());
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
        new VoiceDownloadTask(cache, new BooleanFlag(), callback).execute(url);
        waitFor(() -> events.size() == 2);
        String path = events.get(1);
        assertTrue(path, path.endsWith("/voice/" + new DefaultVoicePlayer().convert(url) + ".amr"));
        assertArrayEquals(media("video1.mp4"), Files.readAllBytes(new File(path).toPath()));

        new VoiceDownloadTask(cache, new BooleanFlag(), callback).execute(base + "media/none.amr");
        waitFor(() -> events.size() == 4);
        stopServer();
        new VoiceDownloadTask(cache, new BooleanFlag(), callback).execute(url);
        waitFor(() -> events.size() == 6);
        assertEquals(Arrays.asList("start", path, "start", "failure", "start", path), events);
    }

    @Test
    public void ossReadsAnObjectAndARangeOfIt() throws Exception {
        OssTransfer transfer = OssManager.getInstance().getTransfer();
        byte[] pic = media("pic2.png");
        assertArrayEquals(pic, readAll(transfer.download(base + "media/pic2.png")));

        File file = File.createTempFile("range", ".bin");
        List<String> events = new ArrayList<>();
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
        DownloadManager manager = DownloadManager.getInstance(dao, listener, 7, dir.getPath());
        FileInfo info = new FileInfo();
        info.setOwnerId(7);
        info.setUrl(url);
        info.setFileName("v.mp4");
        manager.registerTask(info);

        manager.start2(url);
        manager.stop(url);
        waitFor(() -> dao.resumeFileInfo(7, url).getFinished() > 0);
        FileInfo stored = dao.resumeFileInfo(7, url);
        assertEquals(video.length, stored.getLength());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored.getFinished() + "/" + video.length + " v.mp4", states.get(states.size() - 1));

        manager.start2(url);
        manager.stop(url);
        waitFor(() -> dao.resumeFileInfo(7, url).getFinished() > stored.getFinished());
        int finished = dao.resumeFileInfo(7, url).getFinished();
        byte[] part = Files.readAllBytes(new File(dir, "v.mp4").toPath());
        assertArrayEquals(Arrays.copyOf(video, finished), part);

        manager.cancel(url);
        waitFor(() -> !results.isEmpty());
        assertArrayEquals(video, Files.readAllBytes(new File(results.get(0)).toPath()));
        assertTrue(dao.queryByOwner(7).isEmpty());
    }

    @Test
    public void webSocketSendsTextAndBytesAndHandsOnMessagesAndClose() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        WebSocketServer echo = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            public void onMessage(WebSocket conn, String message) {
                if (message.equals("bye")) conn.close(1000, "bye");
                else conn.send("echo " + message);
            }
            public void onMessage(WebSocket conn, ByteBuffer bytes) { conn.send(bytes); }
            public void onError(WebSocket conn, Exception ex) { }
        };
        echo.start();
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
        assertEquals("close 1000 bye true", got.poll(5, TimeUnit.SECONDS));
        manager.send("again");
        assertEquals("echo again", got.poll(5, TimeUnit.SECONDS));
        manager.close();
        echo.stop();
    }

    @Test
    public void executorRunsOnTheMainThreadAndTypeResolverReadsTheTypeArgument() {
        Thread[] ran = new Thread[1];
        ExecutorProvider.getInstance().execute2(() -> ran[0] = Thread.currentThread());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ran[0]);
        assertEquals(String.class, TypeResolver.resolveFirstTypeArgument(new ArrayList<String>() { }.getClass()));
    }
}
