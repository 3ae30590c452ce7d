/*
 * Unchecked wrapper that keeps the original cause under a fixed message.
 */
package unnamed;

public final class ImageModuleException extends RuntimeException {

    public ImageModuleException(Throwable cause) {
        super("Unexpected exception thrown by non-ImageModule code", cause);
    }

}
