/*
 * Forwards a coroutine exception with its tm4 context straight to jm4.a.
 */
package unnamed

internal fun handleCoroutineException(context: tm4<*>, exception: Throwable) {
    jm4.a(context, exception)
}
