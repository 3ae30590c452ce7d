package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {
    File getFile(String key);
    /**
     * Returns whether the stream was stored; the listener receives progress while copying.
     */
    boolean putStream(String key, InputStream src, Downloader.ProgressListener l) throws IOException;
    boolean putBitmap(String key, Bitmap bm) throws IOException;
}
