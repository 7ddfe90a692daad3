package imagecache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide disk cache strategies the screens use.
 */
public final class CacheStrategies {
    /**
     * Saved photos are read straight from their files, never from the disk cache.
     */
    public static final DiskCacheStrategy PREVIEW = DiskCacheStrategy.NONE;
}
