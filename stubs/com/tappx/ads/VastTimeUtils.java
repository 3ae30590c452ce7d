// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class VastTimeUtils {
    /** "HH:MM:SS" or "HH:MM:SS.mmm". */
    public static boolean isTimeFormat(String text) {
        return text != null && text.matches("\\d{1,2}:\\d{2}:\\d{2}(\\.\\d{1,3})?");
    }

    /** "NN%" or "NN.N%". */
    public static boolean isPercentFormat(String text) {
        return text != null && text.matches("\\d{1,3}(\\.\\d+)?%");
    }

    /** A time of isTimeFormat in milliseconds, or null for other text. */
    public static Integer parseTime(String text) {
        if (!isTimeFormat(text)) {
            return null;
        }
        String[] parts = text.split("[:.]");
        int ms = Integer.parseInt(parts[0]) * 3600000 + Integer.parseInt(parts[1]) * 60000 + Integer.parseInt(parts[2]) * 1000;
        if (parts.length > 3) {
            ms += Integer.parseInt((parts[3] + "00").substring(0, 3));
        }
        return ms;
    }
}
