package unnamed

import android.content.Context

/** Checks that a value an ad provider needs is there before its SDK is set up. */
object StringValidator {
    /** A text is valid when it has at least one character. */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrEmpty()

    /** A context is valid when there is one. */
    @JvmStatic
    fun isValid(context: Context?): Boolean = context != null
}
