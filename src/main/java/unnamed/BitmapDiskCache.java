/*
 * Provides an abstract disk cache that maps image URIs to files through a FileNameGenerator,
 * stores them under cacheDir, and uses fallbackDir only when cacheDir can neither be found nor
 * created. Both write paths, raw stream copy and bitmap compression, first write to a sibling
 * ".tmp" file. They rename it to the final name only after the write succeeds, and delete it
 * otherwise. The final name therefore receives content only through that rename. resolveFile is
 * shared by every method and may create directories as a side effect.
 */
package unnamed;

import android.graphics.Bitmap;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapDiskCache implements DiskCache {

    /**
     * 默认的bitmap EncodingFormat
     */
    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;

    public final File cacheDir;

    public final File fallbackDir;

    public final FileNameGenerator fileNameGenerator;

    /**
     * Used both as the BufferedOutputStream buffer size and as the chunk size passed to
     * IoUtils.copyStream.
     */
    public int bufferSize = 32 * 1024; // 32 Kb

    /**
     * Read only by putBitmap and passed straight to Bitmap.compress together with quality.
     */
    public Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;
    public int quality = 100;

    public BitmapDiskCache(File cacheDir) {
        this(cacheDir, null);
    }

    public BitmapDiskCache(File cacheDir, File fallbackDir) {
        this(cacheDir, fallbackDir, DefaultConfigurationFactory.createFileNameGenerator());
    }

    /**
     * fallbackDir may be null, which just means there is no fallback; the other two arguments are
     * rejected when null.
     */
    public BitmapDiskCache(File cacheDir, File fallbackDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.fallbackDir = fallbackDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public File getFile(String uri) {
        // Returns the resolved path whether or not a file exists there, so callers must check
        // existence themselves.
        return resolveFile(uri);
    }

    @Override
    public boolean putStream(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        boolean isStored = false;

        File imageFile = resolveFile(imageUri);
        // For example, an image file "/cache/abc" is written first as "/cache/abc.tmp".
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");

        try {
            BufferedOutputStream os;
            os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                // The boolean returned by copyStream alone decides whether the copy is kept; an
                // exception leaves isStored false.
                isStored = IoUtils.copyStream(imageStream, os, listener, bufferSize);
            } finally {
                // Closing before the rename flushes the buffered bytes into the temp file.
                IoUtils.closeSilently(os);
            }
        } finally {
            // A failed rename turns success into failure, so the caller sees false and the temp
            // file is removed below.
            if (isStored && !tmpFile.renameTo(imageFile)) {
                isStored = false;
            }
            if (!isStored) {
                tmpFile.delete();
            }
        }


        return isStored;
    }

    public File resolveFile(String uri) {
        String imageFileName = fileNameGenerator.generate(uri);
        File dir = cacheDir;
        // Use the fallback directory when the cache directory cannot be created
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (fallbackDir != null && (fallbackDir.exists() || fallbackDir.mkdirs())) {
                dir = fallbackDir;
            }
        }
        return new File(dir, imageFileName);
    }

    @Override
    public boolean putBitmap(String imageUri, Bitmap bitmap) throws IOException {
        File imageFile = resolveFile(imageUri);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        // The stream is opened before the try, so if it cannot be opened the exception propagates
        // with no temp file to clean up.
        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        boolean savedSuccessfully = false;
        try {
            savedSuccessfully = bitmap.compress(compressFormat, quality, os);
        } finally {
            IoUtils.closeSilently(os);
            if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        // The bitmap is recycled only when the method completes normally, so callers must not use
        // it after a successful or false return.
        bitmap.recycle();
        return savedSuccessfully;
    }

}
