package unnamed;

/**
 * Plain string helpers.
 */
public class StringUtils {

    /**
     * The first piece of text that starts with open and ends with the next close after it,
     * delimiters included: extractBetween("a(b)c(d)", "(", ")") gives "(b)". "" when either
     * delimiter is missing.
     */
    public static String extractBetween(String text, String open, String close) {
        if (text == null) {
            return "";
        }
        int start = text.indexOf(open);
        if (start == -1) {
            return "";
        }
        int end = text.indexOf(close, start + open.length());
        if (end == -1) {
            return "";
        }
        return text.substring(start, end + close.length());
    }
}
