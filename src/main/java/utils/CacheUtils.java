package utils;

/** Frees the memory of bitmaps decoded and dropped while loading the watermark. */
public class CacheUtils {
    private CacheUtils() {
    }

    public static void clear() {
        Runtime.getRuntime().gc();
    }
}
