package mlnx.com.zenberen.image.memory;

/**
 * Android's LruCache under the library's name: holds up to maxSize (in the units of sizeOf),
 * evicting the least recently used entries first.
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
