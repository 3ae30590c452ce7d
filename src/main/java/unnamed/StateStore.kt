/*
 * Coroutine context element that stores and reads a state value per context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal interface StateStore<S> : CoroutineContext.Element {
    fun setState(context: CoroutineContext, state: S)
    fun getState(context: CoroutineContext): S

}
