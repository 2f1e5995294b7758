package mlnx.com.zenberen.oss;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.Range;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

/**
 * Reads objects of one bucket. An object is named by its key or by its URL
 * (http://host/[bucket/]key; a query such as "?alioss" is not part of the key).
 */
public class OssTransfer {

    private final OSS oss;
    private final String bucket;
    private volatile boolean downloading = true;

    public OssTransfer(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public InputStream download(String url) throws ClientException, ServiceException {
        return getObjectStream(url);
    }

    public InputStream getObjectStream(String url) throws ClientException, ServiceException {
        return oss.getObject(new GetObjectRequest(bucket, objectKey(url))).getObjectContent();
    }

    /**
     * false stops a running downloadRange before its next chunk.
     */
    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * Writes bytes start..end (inclusive) of the object at the file's position, reporting each
     * chunk, then closes the file; ends with onSuccess, onPause when stopped, or onError.
     */
    public void downloadRange(String url, RandomAccessFile file, long start, long end,
                              HttpCallbacks.ProgressCallback<Void> callback) throws IOException {
        GetObjectRequest request = new GetObjectRequest(bucket, objectKey(url));
        request.setRange(new Range(start, end));
        long total = end - start + 1;
        long progress = 0;
        InputStream in = null;
        try {
            in = oss.getObject(request).getObjectContent();
            byte[] buffer = new byte[2048];
            int len;
            while (downloading && (len = in.read(buffer)) != -1) {
                file.write(buffer, 0, len);
                progress += len;
                callback.onProgress(total, progress, progress >= total);
            }
        } catch (ClientException e) {
            callback.onError(e, null, e.getMessage());
            return;
        } catch (ServiceException e) {
            callback.onError(e, e.getErrorCode(), e.getRawMessage());
            return;
        } finally {
            if (in != null) {
                in.close();
            }
            file.close();
        }
        if (downloading) {
            callback.onSuccess(null);
        } else {
            callback.onPause(total, progress, false);
        }
    }

    private String objectKey(String url) {
        String key = Uri.parse(url).getPath().replaceFirst("^/", "");
        return key.startsWith(bucket + "/") ? key.substring(bucket.length() + 1) : key;
    }
}
