/*
 * Gives each thread its own java.util.Random, created on that thread's first access through a
 * ThreadLocal.
 */
package unnamed

import java.util.Random

internal class RandomProvider : AbstractPlatformRandom() {
    private val randomStorage: ThreadLocal<Random> = RandomThreadLocal()

    override val random: Random get() = randomStorage.get()

    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
