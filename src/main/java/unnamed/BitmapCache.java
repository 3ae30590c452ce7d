/*
 * Keeps decoded bitmaps in memory under string keys and evicts the least recently used ones once
 * their summed byte size passes the limit from CacheSizeUtil.getDefaultCacheSize. Each entry's
 * size is measured by BitmapUtils.getBitmapSize. loadBitmap and saveBitmap both refuse a null or
 * empty key and only log the outcome. saveBitmap also refuses a null bitmap and any bitmap larger
 * than the whole cache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

public class BitmapCache{

    public static final String TAG = BitmapDownSamplerOwner.class.getSimpleName() + "$" + BitmapCache.class.getSimpleName();

    /**
     * Weights each entry by its bitmap's byte size. A null value is weighted one unit above the
     * cache's capacity, so it could never fit.
     */
    public LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(CacheSizeUtil.getDefaultCacheSize()){
        @Override
        public int sizeOf(String key, Bitmap value) {
            if(value == null){
                return cache.maxSize()+1;
            }else{
                return BitmapUtils.getBitmapSize(value);
            }
        }
    };

    public BitmapCache(){
        LogUtil.info(TAG, "Blicacho() | Cache built with size: " + cache.maxSize());
    }

    /**
     * Returns null both for a null or empty key and on a cache miss, so callers must handle null
     * in either case.
     */
    public Bitmap loadBitmap(final String key) {
        Bitmap loadedBitmap;
        if (TextUtils.isEmpty(key)) {
            LogUtil.warn(TAG,
                    "saveBitmapInCache() | Cache cannot load null key.");
            loadedBitmap = null;
        } else {
            loadedBitmap = cache.get(key);
            if (loadedBitmap != null)
                LogUtil.info(TAG, "loadBitmapFromCache() " +
                        "| Returning bitmap from cache (Shortened: " +
                        BitmapUtils.shortenKey(key) + ")");
            else
                LogUtil.info(TAG,
                        "loadBitmapFromCache() " +
                                "| No Bitmap in cache (Shortened: " +
                                BitmapUtils.shortenKey(key) + ")");
        }
        return loadedBitmap;
    }

    public void saveBitmap(final String key, final Bitmap bitmap) {
        if (TextUtils.isEmpty(key)) {
            LogUtil.warn(TAG,
                    "saveBitmapInCache() | Cache cannot save null key.");
        } else if (bitmap == null) {
            LogUtil.warn(TAG,
                    "saveBitmapInCache() | Cache cannot save null Bitmap.");
        } else if (BitmapUtils.getBitmapSize(bitmap) > cache.maxSize()) {
            // An oversized bitmap is not stored, and any older bitmap under the same key is
            // dropped, so a later load misses instead of returning the previous image.
            cache.remove(key);
            LogUtil.info(TAG,
                    "saveBitmapInCache() " +
                            "| Bitmap mem size larger than cache, not " +
                            "saving. (Shortened: " +
                            BitmapUtils.shortenKey(key) + ")");
        } else {
            cache.put(key, bitmap);
            LogUtil.info(TAG,
                    "saveBitmapInCache() " +
                            "| Saved bitmap in cache (Shortened: "
                            + BitmapUtils.shortenKey(key) + ")");
        }
    }
}
