package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

public interface BitmapDecoder {

    /**
     * An IOException means the image data could not be read.
     */
    Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException;

}
