package mlnx.com.zenberen.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import mlnx.com.zenberen.image.memory.Md5KeyConverter;

/**
 * What a VoiceDownloadTask works with: the key hasher, the voice file cache ("voice" in the
 * external cache directory, else the internal one, as VoiceDownloadTask reports paths) and the
 * context.
 */
public class CacheManager {

    public final Md5KeyConverter keyConverter = new Md5KeyConverter();
    public final DiskCache cache;
    public final Context context;

    public CacheManager(Context context) {
        this.context = context;
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()
                ? context.getExternalCacheDir() : context.getCacheDir();
        cache = new DiskCache(new File(dir, "voice"));
    }
}
