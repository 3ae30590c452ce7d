package unnamed

import android.content.Context
import lib.lannovik.R

/**
 * The "continuous use" overlay delay (minutes): its preference key, the one ContinuousUseOverlay
 * reads when it schedules the overlay, and its label.
 */
object DurationPrefs {

    @JvmStatic
    fun durationKey(): String = "OVERLAY_DELAY_TIME"

    /** 45 -> "45 Minute", 60 -> "1 Hour", 90 -> "1 Hours 30Minute", as ContinuousUseOverlay words it. */
    @JvmStatic
    fun formatDuration(context: Context, minutes: Int): String {
        val smin = context.getString(R.string.minute)
        if (minutes < 60) return "$minutes $smin"
        val unit = if (minutes == 60) context.getString(R.string.hour) else context.getString(R.string.hours)
        var text = "${minutes / 60} $unit"
        if (minutes % 60 > 0) text += " ${minutes % 60}$smin"
        return text
    }
}
