package unnamed

/** Null-safe text checks. */
object TextUtil {
    /** True for null or zero-length text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0
}
