/*
 * Fetches a voice file in the background into a disk cache, then reports a local path through a
 * callback. doInBackground looks up a key derived from the URL. On a miss it opens a cache editor
 * and streams the download into it, from OSS or HTTP depending on the shared flag. It then commits
 * or aborts and reads the entry again. The UI-thread hooks call onStart first, then onSuccess with
 * the path or onFailure when the path is null.
 */
package mlnx.com.zenberen.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.http.HttpClientManager;
import mlnx.com.zenberen.oss.OssManager;

public class VoiceDownloadTask extends AsyncTask<String, Integer, String> {


    /**
     * Supplies keyConverter, cache and context; all three are read in doInBackground.
     */
    private CacheManager cacheConfig;
    private VoiceCallback callback;
    /**
     * Kept as a shared holder rather than a boolean, so a change made through it before the
     * download runs still takes effect.
     */
    private BooleanFlag useOss;

    public VoiceDownloadTask(CacheManager cacheConfig, BooleanFlag useOss, VoiceCallback callback) {
        this.cacheConfig = cacheConfig;
        this.useOss = useOss;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        String path = null;
        String voiceUrl = params[0];
        try {
            if (voiceUrl != null) {
                // The same key is later appended to the voice cache directory to build the
                // returned path.
                String voiceKey = cacheConfig.keyConverter.convert(voiceUrl) + ".amr";
                DiskCache.Entry entry = cacheConfig.cache.get(voiceKey);
                if (entry == null) {
                    Logger.debug("语音文件下载");
                    // edit can return null; then nothing is written and the second lookup below
                    // decides the result.
                    DiskCache.Editor editor = cacheConfig.cache.edit(voiceKey);
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        boolean result = downloadTo(voiceUrl, useOss.getEnabled(), outputStream);
                        if (result) {
                            editor.commit();
                        } else {
                            editor.abort();
                        }
                    }
                    // Looked up again after commit or abort, so a non-null entry means a committed
                    // file exists; after an abort or a null editor, path stays null.
                    entry = cacheConfig.cache.get(voiceKey);
                } else {
                    Logger.debug("语音文件已经在本地");
                }
                if (entry != null) {
                    String cacheDir = getDiskCacheDir(cacheConfig.context, "voice");
                    // The path is assembled from the voice directory and the key, not read from
                    // the entry itself.
                    path = cacheDir + File.separator + voiceKey;
                    Logger.debug("VoiceWorkerTask doInBackground return path:" + path);
                }
            } else {
                Logger.error("voiceUrl == null");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        // A null path covers a null URL, a failed download, a null editor and an IOException.
        if (path == null) {
            callback.onFailure();
        } else {
            callback.onSuccess(path);
        }
    }

    private String getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // Uses external cache when storage is mounted or not removable; otherwise falls back to
        // internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath + File.separator + uniqueName;
    }

    private boolean downloadTo(String imageUrl, boolean useOss, OutputStream outputStream) {
        try {
            InputStream inputStream;
            if (useOss) {
                inputStream = OssManager.getInstance().getTransfer().download(imageUrl);
            } else {
                inputStream = HttpClientManager.getInstance().get(imageUrl).execute().byteStream();
            }
            if (inputStream != null) {
                // Copies in 2048-byte chunks until read returns -1; the input is closed only after
                // a full copy.
                byte[] buffer = new byte[2048];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                inputStream.close();
            } else {
                return false;
            }
        } catch (ClientException e) {
            e.printStackTrace();
            return false;
        } catch (ServiceException e) {
            // For OSS service errors, the request id, error code, host id and raw message are
            // logged.
            Logger.error("" + e.getRequestId());
            Logger.error("" + e.getErrorCode());
            Logger.error("" + e.getHostId());
            Logger.error("" + e.getRawMessage());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("图片下载失败");
            return false;
        }
        // True only when a non-null stream was copied to the end without an exception.
        return true;
    }
}
