/*
 * Listener told when a voice fetch starts, then given a path or a failure.
 */
package mlnx.com.zenberen.cache;

public interface VoiceCallback {
    void onStart();

    void onSuccess(String path);

    void onFailure();
}
