/*
 * Names a stream wrapper and wraps a given InputStream, which may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamTransformer {
    String getName();

    InputStream wrapStream(InputStream input) throws IOException;
}
