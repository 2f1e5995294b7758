/*
 * Receives the closes, text messages and binary data that WebSocketManager forwards.
 */
package mlnx.com.zenberen.websocket;

public interface WebSocketListener {

    public void onClose(int code, String reason, boolean remote);

    public void onMessage(String message);

    public void onBinary(byte bytes[]);

}
