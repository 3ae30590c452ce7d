/*
 * Dispatcher tied to one thread. It hands delayed resumes to tj4.f and wakes its thread from other
 * threads, through di4's time source when there is one.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

internal abstract class ThreadDispatcher : gk4() {
    abstract val thread: Thread

    open fun scheduleResumeAfterDelay(timeMillis: Long, task: hk4.b) {

        tj4.f.o0(timeMillis, task)
    }

    fun unparkIfNeeded() {

        val thread = thread
        // Skips unparking when called on the target thread itself, since that thread is running.
        if (Thread.currentThread() != thread) {
            val timeSource = di4.a()

            if (timeSource == null) {
                LockSupport.unpark(thread)
            } else {
                timeSource.f(thread)
            }
        }
    }
}
