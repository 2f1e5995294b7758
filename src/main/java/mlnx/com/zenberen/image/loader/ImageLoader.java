/*
 * Process-wide singleton that coordinates image loading. It owns a byte-sized memory LRU cache
 * holding an eighth of the max heap, a disk LRU cache in the app cache directory, a thread pool,
 * the running AsyncTask loads, and the image views waiting on a busy load. loadInto checks memory
 * by url plus options and on a miss classifies the source and starts a BitmapLoadTask on the pool.
 * load applies the same classification but uses loadAsync, which reports only through the options'
 * transformer. Reset, close and flush of the disk cache lock on the loader.
 */
package mlnx.com.zenberen.image.loader;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mlnx.com.zenberen.Utils.Logger;
import mlnx.com.zenberen.image.memory.BitmapLruCache;
import mlnx.com.zenberen.image.memory.Md5KeyConverter;
import mlnx.com.zenberen.image.memory.KeyConverter;
import mlnx.com.zenberen.image.memory.MemoryCache;
import mlnx.com.zenberen.image.ImageLoadOption;

public class ImageLoader {

    private static ImageLoader instance;
    /**
     * Public because tasks read it directly to turn urls into disk cache keys.
     */
    public KeyConverter keyGenerator;
    /**
     * Tasks are added by loadInto and removed by each task's onPostExecute, and cancelAll walks
     * this list.
     */
    public List<BitmapLoadTask> tasks;
    /**
     * Stays null if opening fails, and after closeDiskCache until resetDiskCache reopens it.
     */
    public DiskLruCache diskCache = null;
    private MemoryCache<String, Bitmap> memoryCache;
    // 初始化一个异步请求队列
    private Executor executor;
    private Context context;
    /**
     * Views queued by markImageView are filled and removed by a later task whose url matches their
     * tag.
     */
    private List<ImageView> imageViews;
    /**
     * Kept so trimMemory can halve the cache.
     */
    private int cacheSize;

    private ImageLoader(Context c) {
        this.context = c;
        // 初始化内存缓存
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // The size is in bytes, to match BitmapLruCache's sizeOf. For example, a 256 MB max heap
        // gives a cache of 32 MB.
        cacheSize = maxMemory / 8;
        memoryCache = new BitmapLruCache(cacheSize);

        // 初始化执行队列
        executor = new ThreadPoolExecutor(3, 50, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        tasks = new ArrayList<>();
        // 初始化硬盘缓存
        initDiskCache();

        keyGenerator = new Md5KeyConverter();

        imageViews = new ArrayList<ImageView>();
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored.
     */
    public static synchronized ImageLoader getInstance(Context c) {
        if (instance == null) {
            instance = new ImageLoader(c);
        }
        return instance;
    }

    private void initDiskCache() {
        try {
            File cacheDir = getDiskCacheDir(context, "bitmap");
            Logger.info("cacheDir.exists() = " + cacheDir.exists());
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The app version code makes DiskLruCache discard the cache after an app update. Each
            // entry holds one value, and the total is capped at 10 MiB.
            diskCache = DiskLruCache.open(cacheDir, getAppVersion(context), 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void display(ImageView imageView, String url, ImageLoadOption imageOption) {
        loadInto(null, imageView, url, imageOption);
    }


    /**
     * Deletes all cached files, then reopens an empty cache; the reopen in initDiskCache runs
     * outside the lock.
     */
    public void resetDiskCache() {
        // Locks on the loader, since diskCache is null after closeDiskCache and replaced here.
        synchronized (this) {
            if (diskCache != null && !diskCache.isClosed()) {
                try {
                    diskCache.delete();
                    diskCache.close();
                } catch (Throwable e) {
                    Logger.errorWithThrowable(e.getMessage(), e);
                }
                diskCache = null;
            }
        }
        initDiskCache();
    }

    public void clearMemoryCache() {
        if (memoryCache != null) {
            memoryCache.clear();
        }
    }

    public void closeDiskCache() {
        synchronized (this) {
            if (diskCache != null) {
                try {
                    if (!diskCache.isClosed()) {
                        diskCache.close();
                    }
                } catch (Throwable e) {
                    Logger.errorWithThrowable(e.getMessage(), e);
                }
                diskCache = null;
            }
        }
    }


    public void flushDiskCache() {
        synchronized (this) {
            if (diskCache != null) {
                try {
                    diskCache.flush();
                } catch (Throwable e) {
                    Logger.errorWithThrowable(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * With an unbounded LinkedBlockingQueue the pool never grows past its three core threads, so
     * extra work waits in the queue.
     */
    public Executor getExecutor() {
        return executor;
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public void load(String url, ImageLoadOption options) {
        if (url.endsWith("alioss")) {
            options.setFromOss(true);
        }
        // A local file path is decoded directly; remote and OSS sources go through the disk cache.
        if (!url.startsWith("http") && !options.isFromOss()) {
            options.setLocalFile(true);
        } else {
            options.setLocalFile(false);
        }
        BitmapLoadTask task = new BitmapLoadTask(this, null, options);
        task.setUrl(url);
        task.loadAsync();
    }

    public void clearAllCaches() {
        clearMemoryCache();
        resetDiskCache();
    }

    @Deprecated
    public void loadInto(View containerView, ImageView imageView, String url, ImageLoadOption options) {
        if (url == null) {
            if (options != null && options.getPlaceholder() != null && imageView != null) {
                imageView.setImageBitmap(options.getPlaceholder());
            }
            return;
        }
        // The tag records the url this view now wants, and a finishing task compares it before
        // drawing.
        if (imageView != null) imageView.setTag(url);

        Bitmap bitmap = null;
        String cacheKey = url + options.toString();
        bitmap = getBitmap(cacheKey);
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            if (url.endsWith("alioss")) {
                options.setFromOss(true);
            }
            if (!url.startsWith("http") && !options.isFromOss()) {
                options.setLocalFile(true);
            } else {
                options.setLocalFile(false);
            }
            BitmapLoadTask task = new BitmapLoadTask(this, imageView, options);
            // The task runs on the loader's pool instead of the AsyncTask default executor, with
            // the url as its argument.
            task.executeOnExecutor(executor, url);
            tasks.add(task);
        }
    }

    /**
     * Removing first keeps at most one entry per view and moves it to the end.
     */
    public void markImageView(ImageView imageView) {
        imageViews.remove(imageView);
        imageViews.add(imageView);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    public Bitmap getBitmap(String key) {
        return memoryCache.get(key);
    }

    /**
     * Uses external cache storage when it is mounted or not removable, otherwise the internal
     * cache directory.
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Falls back to version 1 if the package cannot be found.
     */
    private int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * For example, with a 32 MB cacheSize, a level below TRIM_MEMORY_BACKGROUND trims the cache to
     * 16 MB.
     */
    public void trimMemory(int level) {
        // An Android trim level: in the background the cache is emptied, else halved.
        if (memoryCache != null) memoryCache.trim(level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND ? 0 : cacheSize / 2);
    }

    /**
     * cancel(false) does not interrupt a running load. A cancelled AsyncTask gets onCancelled
     * instead of onPostExecute, so it neither sets its view nor removes itself from the task list.
     */
    public void cancelAll() {
        for (BitmapLoadTask task : tasks) {
            task.cancel(false);
        }
    }
}
