package unnamed;

/**
 * Stand-in for the argument checks that LibraryVersion calls: a null or empty value fails with the
 * given message.
 */
public final class Checks {
    private Checks() {
    }

    public static String checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
