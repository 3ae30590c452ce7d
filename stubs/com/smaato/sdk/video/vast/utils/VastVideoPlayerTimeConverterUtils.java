// Stand-in for the Smaato SDK's VAST time helper: an offset ("HH:MM:SS.mmm" or "N%") as a percentage of the video (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.utils;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;

public final class VastVideoPlayerTimeConverterUtils {
    private VastVideoPlayerTimeConverterUtils() {
    }

    /** The offset as a percentage of durationMillis, or -1 when it cannot be read. */
    public static int convertOffsetStringToPercentage(String offset, long durationMillis, Logger logger) {
        try {
            if (offset.endsWith("%")) {
                return Integer.parseInt(offset.substring(0, offset.length() - 1).trim());
            }
            String[] parts = offset.split(":");
            double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
            return durationMillis <= 0 ? -1 : (int) (seconds * 100000 / durationMillis);
        } catch (RuntimeException e) {
            logger.warning(LogDomain.VAST, "Cannot read offset %s", offset);
            return -1;
        }
    }
}
