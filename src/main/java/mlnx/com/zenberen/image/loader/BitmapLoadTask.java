/*
 * Loads one bitmap and hands it back on the main thread, either from a local file path or through
 * the loader's disk cache, and for a remote or OSS source it first downloads into the cache when
 * the key is missing. Run as an AsyncTask through ImageLoader.loadInto, it sets the placeholder,
 * decodes in the background, and then fills its own view and any matching views the loader holds
 * as waiting. It also caches the result in memory and removes itself from the loader's task list.
 * Run through loadAsync, it decodes on the loader's executor and reports only to the options'
 * transformer. Both paths share the loader's diskCache, key converter and lists, and the options
 * object must be non-null.
 */
package mlnx.com.zenberen.image.loader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.http.HttpClientManager;
import mlnx.com.zenberen.image.BitmapUtils;
import mlnx.com.zenberen.image.ImageLoadOption;
import mlnx.com.zenberen.oss.OssManager;

public class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap> {

    /**
     * Bound to the main looper, so loadAsync can deliver its result on the UI thread even though
     * it does not run as an AsyncTask.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private ImageLoadOption options;
    private ImageLoader loader;
    private ImageView imageView;
    /**
     * Set when another task already holds the editor for this key; onPostExecute then queues the
     * view to wait instead of showing the fallback bitmap.
     */
    private boolean loading;

    public BitmapLoadTask(ImageLoader loader, ImageView view, ImageLoadOption options) {
        this.loader = loader;
        this.imageView = view;
        this.options = options;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (options != null && options.getPlaceholder() != null) {
            if (imageView != null) {
                imageView.setImageBitmap(options.getPlaceholder());
            }
        }
    }

    /**
     * Needed only by loadAsync, because doInBackground replaces url with its first argument.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        url = strings[0];
        Bitmap bitmap = null;
        if (url != null) {
            // Local files skip the disk cache and are decoded by file descriptor, downsampled
            // toward the hoped-for width and height.
            if (options.isLocalFile()) {
                try (FileInputStream in = new FileInputStream(new File(url))) {
                    bitmap = BitmapUtils.decodeSampled(in.getFD(),
                            options.getHopeWidth(), options.getHopeHeight(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                String key = null;
                try {
                    // The url is hashed to the disk cache key, so the same url always maps to the
                    // same entry.
                    key = loader.keyGenerator.convert(url);
                    DiskLruCache.Snapshot snapShot = loader.diskCache.get(key);
                    if (snapShot == null) {
                        // 如果没有找到对应的缓存,则下载图片
                        DiskLruCache.Editor editor = loader.diskCache.edit(key);
                        if (editor == null) {
                            // DiskLruCache returns a null editor while another edit of the same
                            // key is in progress.
                            loading = true;
                            return null;
                        }
                        // Index 0 is the only value slot, since ImageLoader opens the cache with
                        // one value per entry.
                        OutputStream outputStream = editor.newOutputStream(0);
                        Boolean downloadedSuccess = downloadToStream(url, options.isFromOss(), outputStream);
                        // The stream is closed before commit or abort, so the entry file is not
                        // still open when the edit ends.
                        outputStream.close();
                        // A failed download is aborted, so the partial data is discarded and a
                        // later lookup misses again rather than decoding a truncated file.
                        if (downloadedSuccess)
                            editor.commit();
                        else
                            editor.abort();
                        // 缓存被写入后,再次查找key对应的缓存
                        loader.diskCache.flush();
                        // This read returns null when the download was aborted, leaving bitmap
                        // null.
                        snapShot = loader.diskCache.get(key);
                    }
                    if (snapShot != null) {
                        try {
                            // The snapshot stream is cast to FileInputStream so decodeSampled can
                            // read it by descriptor; closing the snapshot in finally releases that
                            // stream even when decoding throws.
                            bitmap = BitmapUtils.decodeSampled(((FileInputStream) snapShot.getInputStream(0)).getFD(),
                                    options.getHopeWidth(), options.getHopeHeight(), null);
                        } finally {
                            snapShot.close();
                        }
                    }
                } catch (IOException e) {
                    // Any I/O failure is only logged, so the method returns null and onPostExecute
                    // falls back to options.getBitmap().
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap s) {
        super.onPostExecute(s);
        // The view is queued so that whichever task finishes this url later can fill it.
        if (loading) {
            Logger.error("图片正在加载:" + url);
            loader.markImageView(imageView);
            return;
        } else if (s == null) {
            // The fallback bitmap is not put in the memory cache, so the next request for this url
            // tries again.
            s = options.getBitmap();
            Logger.error("加载失败:" + url);
        } else {
            Logger.error("加载成功:" + url);
            // 缓存到内存
            loader.putBitmap(url + options.toString(), s);
        }
        // The tag check skips a view that has since been bound to another url, so a stale result
        // is not drawn over a newer one.
        if (imageView.getTag() != null && url.equals(imageView.getTag())) {
            imageView.setImageBitmap(s);
        }
        // The waiting list is shared with the loader. For example, with three waiting views of
        // which two are tagged with this url, both get this bitmap, possibly the fallback, and one
        // view is left waiting.
        List<ImageView> imageViews = loader.getImageViews();
        List<ImageView> markedList = new ArrayList<>();
        for (ImageView view : imageViews) {
            if (view.getTag() != null && url.equals(view.getTag())) {
                view.setImageBitmap(s);
                markedList.add(view);
            }
        }
        // Views are removed after the loop, because removing them while iterating would throw
        // ConcurrentModificationException.
        imageViews.removeAll(markedList);
        Logger.error("等待加载imageview数量：" + imageViews.size());
        // The transformer gets the final bitmap, which is the fallback when decoding failed.
        if (options.getTransformer() != null) {
            options.getTransformer().onLoaded(s);
        }
        // 移除此任务
        loader.tasks.remove(this);
    }

    /**
     * Runs the same lookup as doInBackground, but touches no view and no memory cache, and its
     * task is never added to the loader's task list. The url must be set with setUrl first.
     */
    public void loadAsync() {
        loader.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (url != null) {
                    if (options.isLocalFile()) {
                        try (FileInputStream in = new FileInputStream(new File(url))) {
                            bitmap = BitmapUtils.decodeSampled(in.getFD(),
                                    options.getHopeWidth(), options.getHopeHeight(), null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String key = null;
                        try {
                            key = loader.keyGenerator.convert(url);
                            DiskLruCache.Snapshot snapShot = loader.diskCache.get(key);
                            if (snapShot == null) {
                                // 如果没有找到对应的缓存,则下载图片
                                DiskLruCache.Editor editor = loader.diskCache.edit(key);
                                // Unlike doInBackground, a busy editor does not stop the load. It
                                // falls through to the re-read, which finds the image only if the
                                // other writer has committed.
                                if (editor != null) {
                                    OutputStream outputStream = editor.newOutputStream(0);
                                    Boolean downloadedSuccess = downloadToStream(url, options.isFromOss(), outputStream);
                                    outputStream.close();
                                    if (downloadedSuccess)
                                        editor.commit();
                                    else
                                        editor.abort();
                                }
                                // 缓存被写入后,再次查找key对应的缓存
                                loader.diskCache.flush();
                                snapShot = loader.diskCache.get(key);
                            }
                            if (snapShot != null) {
                                try {
                                    bitmap = BitmapUtils.decodeSampled(((FileInputStream) snapShot.getInputStream(0)).getFD(),
                                            options.getHopeWidth(), options.getHopeHeight(), null);
                                } finally {
                                    snapShot.close();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // An effectively final copy, so the posted Runnable can capture it.
                Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (options.getTransformer() != null) {
                            options.getTransformer().onLoaded(result);
                        }
                    }
                });
            }
        });

    }

    /**
     * Opens the object through the OSS transfer when isPrivate, otherwise through an HTTP GET
     * body, and copies it into the cache stream. It returns true only when the whole copy
     * finished; every exception is logged and gives false, so the caller aborts the edit.
     */
    private boolean downloadToStream(String url, boolean isPrivate, OutputStream outputStream) {
        InputStream inputStream = null;
        try {
            if (isPrivate) {
                inputStream = OssManager.getInstance().getTransfer().getObjectStream(url);
            } else {
                inputStream = HttpClientManager.getInstance().get(url).execute().byteStream();
            }
            Logger.debug("downloadUrlToStream:" + url);

            // A null stream counts as failure, so the caller aborts the cache edit.
            if (inputStream == null) {
                return false;
            }

            // Each read copies at most 2048 bytes. For example, a 5000-byte body arriving in full
            // reads is copied as 2048, 2048 and 904 bytes before read returns -1.
            byte[] buf = new byte[2048];
            int bytesRead = 0;
            while ((bytesRead = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, bytesRead);
            }
            inputStream.close();

            return true;
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            Logger.errorWithTag("RequestId", e.getRequestId());
            Logger.errorWithTag("ErrorCode", e.getErrorCode());
            Logger.errorWithTag("HostId", e.getHostId());
            Logger.errorWithTag("RawMessage", e.getRawMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("图片下载失败");
        }
        return false;
    }
}
