/*
 * Minimal cache contract: get, put, clear, and trim to a size.
 */
package mlnx.com.zenberen.image.memory;

public interface MemoryCache<K, V> {

    void clear();

    void trim(int maxSize);

    V get(K key);

    V put(K key, V value);
}
