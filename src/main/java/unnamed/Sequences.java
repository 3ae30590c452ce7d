package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Sequences {
    private Sequences() {
    }

    /** The lines with the separator appended to each line but the last. */
    public static List<String> withSeparator(List<String> lines, String separator) {
        List<String> result = new ArrayList<>(lines.size());
        for (int i = 0; i < lines.size(); i++) {
            result.add(i < lines.size() - 1 ? lines.get(i) + separator : lines.get(i));
        }
        return result;
    }
}
