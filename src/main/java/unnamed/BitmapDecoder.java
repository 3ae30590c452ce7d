/*
 * Declares a single decoding step that turns an ImageDecodingInfo into a Bitmap and may fail with
 * IOException.
 */
package unnamed;

import android.graphics.Bitmap;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

public interface BitmapDecoder {

    Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException;

}
