/*
 * Gives Glide the EXIF orientation read through AndroidX ExifInterface and always reports the
 * image type as UNKNOWN. The ByteBuffer overload wraps the buffer as a stream and reuses the
 * InputStream path.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(27)
public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool parseOptions) throws IOException {
        // A missing tag yields 1, a stored 0 becomes -1, and any other value passes through
        // unchanged.
        int exifOrientation = new ExifInterface(is).getAttributeInt("Orientation", 1);
        return exifOrientation == 0?-1:exifOrientation;
    }

    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool parseOptions) throws IOException {
        return this.getOrientation(ByteBufferUtil.toStream(byteBuffer), parseOptions);
    }

    @Override
    @NonNull
    public ImageType getType(@NonNull InputStream is) {
        return ImageType.UNKNOWN;
    }

    @Override
    @NonNull
    public ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }
}
