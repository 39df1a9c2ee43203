/*
 * LRU bitmap cache keyed by URL for Volley's image loader; its capacity and entry sizes are both
 * counted in kilobytes.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class ImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public static int defaultCacheSize() {
        // Example: a 256 MB heap gives 262144 KB, and an eighth of that is a 32768 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        return maxMemory / 8;
    }

    public ImageCache() {
        this(defaultCacheSize());
    }

    public ImageCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Kilobytes by integer division: a 100x100 ARGB_8888 bitmap is 400 bytes per row × 100
        // rows = 40000 bytes, counted as 39.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
