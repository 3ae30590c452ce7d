/*
 * Contract for a file cache keyed by string: look up a key's file, or store a stream or bitmap
 * under a key.
 */
package unnamed;

import android.graphics.Bitmap;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {
    File getFile(String key);
    boolean putStream(String key, InputStream src, IoUtils.CopyListener l) throws IOException;
    boolean putBitmap(String key, Bitmap bm) throws IOException;
}
