/*
 * Converts between Outcome-wrapped results and completion-state objects. A failure becomes a
 * FailedState holding the exception, and a success passes through or is paired with a cancellation
 * handler in a HandledState. When DebugFlagsKt.debug() is true and the continuation is a
 * CallFrame, the exception first goes through StackTraceRecovery.
 */
package unnamed

/**
 * A FailedState becomes an Outcome failure through OutcomeFactory.createFailure, and any other
 * value is returned unchanged.
 */
fun <T> unwrapResult(result: Any?, continuation: Resumable<in T>): Any? {
    var unwrappedResult = result
    if (result is FailedState) {
        var cause = result.cause
        if (DebugFlagsKt.debug() && continuation is CallFrame) {
            cause = StackTraceRecovery.recoverFromStackFrame(cause, continuation)
        }
        unwrappedResult = OutcomeFactory.createFailure(cause)
    }
    return unwrappedResult
}

fun <T> toCompletionState(
    result: Any?,
    onCancellation: UnaryFunction<in Throwable, UnitValue>? = null
): Any? {
    val exceptionOnFailure = Outcome.exceptionOrNull(result)
    return if (exceptionOnFailure == null) {
        // A HandledState is built only when a handler is given, so a null handler returns the raw
        // result.
        if (onCancellation != null) HandledState(result, onCancellation) else result
    } else {
        FailedState(exceptionOnFailure)
    }
}

fun <T> captureException(result: Any?, continuation: CancellableResumable<*>): Any? {
    val exceptionOnFailure = Outcome.exceptionOrNull(result)
    return if (exceptionOnFailure != null) {
        val completedExceptionally = FailedState(
            if (
                DebugFlagsKt.debug() && continuation is CallFrame
            ) StackTraceRecovery.recoverFromStackFrame(
                exceptionOnFailure,
                continuation
            ) else exceptionOnFailure
        )
        completedExceptionally
    } else {
        result
    }
}
