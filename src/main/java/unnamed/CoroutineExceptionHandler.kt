package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext as bi3

/**
 * Found in a context by its Key2 companion, and handleException may throw the declared reflection
 * exceptions.
 */
public interface CoroutineExceptionHandler : bi3.Element {

    public companion object Key2 : bi3.Key<CoroutineExceptionHandler>

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public fun handleException(context: bi3, exception: Throwable)
}
