package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates with a pattern such as "yyyy-MM-dd", in the device's time zone.
 */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String formatMillis(String pattern, long millis) {
        return formatDate(pattern, new Date(millis));
    }

    /** The time in milliseconds of the text read with the pattern. */
    public static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date in the form " + pattern + ": " + text, e);
        }
    }
}
