package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Exceptional completion of a cancelled continuation that can be marked as resumed only once.
 */
internal class ResumeGuard(continuation: Continuation<*>, e: Throwable?, cause: Boolean) :
    CompletedExceptionally(e ?: CancellationException("Continuation $continuation was cancelled normally"), cause)
{
    /**
     * Changed only through RESUMED, from 0 to 1 once. A null cause becomes a CancellationException
     * naming the continuation.
     */
    @Volatile private var _resumed = 0 // 0 - initial, 1 - resumed

    /**
     * Compare-and-set: only the first caller gets true; every later call returns false.
     */
    fun tryResume(): Boolean = RESUMED.compareAndSet(this, 0, 1)

    companion object {
        private val RESUMED: AtomicIntegerFieldUpdater<ResumeGuard> =
            AtomicIntegerFieldUpdater.newUpdater(ResumeGuard::class.java, "_resumed")
    }
}
