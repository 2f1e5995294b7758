package mlnx.com.zenberen.image.memory;

/**
 * Implementations map a key to the key that is actually used.
 */
public interface KeyConverter {
    /**
     * 将 key 转换之后返回
     *
     * @param key 需要转换 key
     * @return 最终转换之后的 key
     */
    public String convert(String key);
}
