package unnamed;

/**
 * An error of a request: a code (the HTTP status, or -1 when no answer came) and a message.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
