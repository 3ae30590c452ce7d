package unnamed

public enum class CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    /**
     * Starts the given [builder] function depending on the value of the [CoroutineStart].
     *
     * | the value of [CoroutineStart]        | the action executed                                   |
     * | ------------------------------------ | ----------------------------------------------------- |
     * | [DEFAULT]                            | [builder]`.startCoroutineCancellable()`               |
     * | [ATOMIC]                             | [builder]`.startCoroutine()`                          |
     * | [UNDISPATCHED]                       | [builder]`.startCoroutineUndispatched()`              |
     * | [LAZY]                               | nothing                                               |
     *
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    public operator fun <R, T> invoke(builder: Function2<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>): Unit =
        when (this) {
            // DEFAULT starts cancellably with no onCancellation handler.
            DEFAULT -> builder.startCoroutineCancellable(receiver, completion, onCancellation = null)
            // ATOMIC starts without the cancellable variant.
            ATOMIC -> builder.startCoroutine(receiver, completion)
            UNDISPATCHED -> builder.startCoroutineUndispatched(receiver, completion)
            // LAZY starts nothing here, so the coroutine runs only if something starts it later.
            LAZY -> Unit
        }

    /**
     * True only for LAZY.
     */
    public val isLazy: Boolean get() = this === LAZY
}
