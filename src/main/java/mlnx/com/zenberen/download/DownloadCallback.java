/*
 * A callback with one method taking a file path and URL, and one taking progress, size and name.
 */
package mlnx.com.zenberen.download;

public interface DownloadCallback {
    void onResult(String filePath, String distPublicUrl);

    void onStateChanged(int progress, int fileSize, String fileName);
}
