/*
 * Continuation base whose context is always empty; construction throws IllegalArgumentException
 * unless the completion is null or has an empty context.
 */
package unnamed

internal abstract class RestrictedContinuation(completion: Continuation<Any?>?) : BaseContinuationImpl(completion) {
    init {
        require(completion === null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
