package unnamed

import java.util.Locale

/** Number-to-text helpers of the delivery setting pickers. */
object NumberFormatter {

    /** Zero-padded to two ASCII digits, e.g. 7 -> "07", 21 -> "21". */
    @JvmStatic
    fun twoDigits(value: Int): String = String.format(Locale.US, "%02d", value)
}
