/*
 * Wraps a java_websocket client for one URI and passes incoming text, binary data and closes to a
 * WebSocketListener. The first send opens the connection with a blocking connect. If a send
 * throws, it is retried once on a fresh connection, and close drops the client so the next send
 * reconnects.
 */
package mlnx.com.zenberen.websocket;

import java.net.URI;
import java.nio.ByteBuffer;

import mlnx.com.zenberen.Utils.Logger;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.FrameBuilder;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketManager {

    private WebSocketListener listener;

    private Client client;

    private URI uri;

    public WebSocketManager(URI uri,WebSocketListener listener) {
        this.listener = listener;
        this.uri = uri;
    }

    /**
     * If the retry on the new connection also throws, that exception reaches the caller.
     */
    public void send(String msg) throws Exception {
        if (client == null) {
            client = new Client(uri);
            client.connectBlocking();
        }
        try {
            client.send(msg);
        } catch (Exception e) {
            client = new Client(uri);
            client.connectBlocking();
            client.send(msg);
        }
    }

    /**
     * Same lazy-connect and single-retry flow as send, applied to binary frames.
     */
    public void sendBytes(byte[] bytes) throws Exception {
        if (client == null) {
            client = new Client(uri);
            client.connectBlocking();
        }
        try {
            client.send(bytes);
        } catch (Exception e) {
            client = new Client(uri);
            client.connectBlocking();
            client.send(bytes);
        }
    }

    /**
     * With no client open this only clears the field; afterwards the next send builds a new
     * connection.
     */
    public void close() {
        if (client != null) {
            client.close();
        }
        client = null;
    }

    class Client extends WebSocketClient {

        public Client(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
        }

        @Override
        public void onMessage(String message) {
            listener.onMessage(message);
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            // Copies only the bytes between position and limit; get also advances the buffer's
            // position.
            byte[] buf = new byte[bytes.remaining()];
            bytes.get(buf);
            listener.onBinary(buf);

        }

        @Override
        public void onError(Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Logger.info("code:" + code + "  reason:" + reason);
            listener.onClose(code, reason, remote);
        }


        /**
         * Marks the frame masked and sends it on this client's connection; f must be a
         * FrameBuilder or the cast throws.
         */
        public void sendMaskedFrame(WebSocket webSocket, Framedata f) {
            ((FrameBuilder) f).setTransferemasked(true);
            this.getConnection().sendFrame(f);
        }

    }

    public static void main(String[] args) {
        System.out.println(true);
    }
}
