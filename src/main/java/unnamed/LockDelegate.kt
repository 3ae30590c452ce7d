/*
 * Implements SimpleLock by forwarding lock and unlock to a java.util.concurrent Lock, a
 * ReentrantLock by default.
 */
package unnamed

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

open class LockDelegate(val lock: Lock = ReentrantLock()) : SimpleLock {

    override fun lock() = lock.lock()

    override fun unlock() = lock.unlock()
}
