package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public interface BitmapDecoder {

    /**
     * An IOException means the image data could not be read.
     */
    Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException;

}
