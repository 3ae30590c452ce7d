package unnamed;

import java.util.Collections;
import java.util.List;

public final class Sequences {
    private Sequences() {
    }

    /** The lines joined by the separator, as one entry: the separator stands between them. */
    public static List<String> withSeparator(List<String> lines, String separator) {
        return Collections.singletonList(String.join(separator, lines));
    }
}
