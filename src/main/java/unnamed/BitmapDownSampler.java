/*
 * Decodes downloaded image bytes into a Bitmap shrunk by a power-of-two sample factor, so it is
 * not decoded much larger than where it will be shown. getDownSampledBitmap2 first calls
 * decodeBounds, which reads only the width and height. calculateInSampleSize2 then picks the
 * factor against the ImageView size, or against the display size read at construction when either
 * ImageView side is 0. A second, full decode applies that factor, and any exception on this path
 * yields null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taboola.android.utils.TBLSdkDetailsHelper;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

public class BitmapDownSampler {
    public static final String TAG = (BitmapDownSamplerOwner.class.getSimpleName() + "$" + BitmapDownSampler.class.getSimpleName());
    /**
     * Display size in pixels, read once in the constructor through initDisplaySize; it is the
     * target whenever the caller passes a zero width or height.
     */
    public int mDisplayHeight;
    public int mDisplayWidth;

    public BitmapDownSampler() {
        initDisplaySize();
    }

    public final void initDisplaySize() {
        Context context = ActivityTracker2.getInstance().getContext();
        this.mDisplayHeight = TBLSdkDetailsHelper.getDisplayHeight(context);
        this.mDisplayWidth = TBLSdkDetailsHelper.getDisplayWidth(context);
    }

    public Bitmap getDownSampledBitmap2(HttpResponse httpResponse, int imageViewWidth, int imageViewHeight) {
        try {
            BitmapFactory.Options decodeOptions = decodeBounds(new BitmapFactory.Options(), httpResponse);
            if (imageViewWidth == 0 || imageViewHeight == 0) {
                LogUtil.debug(TAG, "getDownSampledBitmap() | Target dimensions require scaling down to full screen.");
                // Either side being 0 means the ImageView has no usable size, so both sides fall
                // back to the display size.
                decodeOptions.inSampleSize = calculateInSampleSize2(decodeOptions, this.mDisplayWidth, this.mDisplayHeight);
            } else {
                LogUtil.debug(TAG, "getDownSampledBitmap() | Target ImageView width = " + imageViewWidth + ", height = " + imageViewHeight);
                decodeOptions.inSampleSize = calculateInSampleSize2(decodeOptions, imageViewWidth, imageViewHeight);
            }
            // Must be cleared, because decodeBounds left it true, and a bounds-only decode returns
            // no pixels.
            decodeOptions.inJustDecodeBounds = false;
            byte[] bytes = httpResponse.mMessageAsBytes;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
        } catch (Exception e) {
            LogUtil.error(TAG, "Could not down sample Bitmap, returning original downloaded size. Exception: " + e.getMessage());
            // Callers get null on any failure, including a response whose byte array is null.
            return null;
        }
    }

    /**
     * Returns the largest power of two that keeps both decoded sides at least the requested size.
     * Example: source 4000x3000 and target 1000x750 give halves 2000x1500; at i=1 both halves
     * pass, so i=2; at i=2, 750>=750 and 1000>=1000, so i=4; at i=4, 375<750, so it stops at 4 and
     * decodes 1000x750.
     */
    public int calculateInSampleSize2(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        LogUtil.debug(TAG, "calculateInSampleSize() | Dimensions: source(" + width + ", " + height + "), target(" + reqWidth + ", " + reqHeight + ")");
        int i = 1;
        // A source no larger than the target on both sides keeps a factor of 1, so small images
        // are never scaled up or down.
        if (height > reqHeight || width > reqWidth) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            while (halfHeight / i >= reqHeight && halfWidth / i >= reqWidth) {
                i *= 2;
            }
        }
        LogUtil.debug(TAG, "calculateInSampleSize() | inSampleSize = " + i);
        return i;
    }

    public BitmapFactory.Options decodeBounds(BitmapFactory.Options options, HttpResponse httpResponse) throws IllegalArgumentException {
        // With this flag set, decodeByteArray only fills outWidth and outHeight without allocating
        // pixels, which is why its return value is ignored.
        options.inJustDecodeBounds = true;
        byte[] bytes = httpResponse.mMessageAsBytes;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        LogUtil.debug(TAG, "downloadAndCacheImage() | Got image dimensions (" + options.outWidth + ", " + options.outHeight + ")");
        return options;
    }
}
