/*
 * Coroutine context element that receives exceptions for a context; its Key2 companion is the key
 * for finding it in a CoroutineContext.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

public interface CoroutineExceptionHandler : CoroutineContext.Element {

    public companion object Key2 : CoroutineContext.Key<CoroutineExceptionHandler>

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public fun handleException(context: CoroutineContext, exception: Throwable)
}
