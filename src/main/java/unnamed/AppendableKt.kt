/*
 * Appends any value to an Appendable, using the transform when one is given, else appending
 * strings, null and chars directly and anything else through toString().
 */
package unnamed

import java.io.IOException
import kotlin.jvm.functions.Function1

/**
 * Appends the specified [value] using [transform] function if provided.
 */
@Throws(IOException::class)
internal fun <T> Appendable.appendValue(value: T, transform: Function1<T, CharSequence>?) {
    when {
        transform != null -> append(transform.invoke(value))
        value == null || value is CharSequence -> append(value as CharSequence?)
        value is Char -> append(value)
        else -> append(value.toString())
    }
}
