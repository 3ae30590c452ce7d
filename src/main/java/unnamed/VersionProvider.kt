package unnamed

import kotlin.KotlinVersion

public object VersionProvider {
    /**
     * Builds a new KotlinVersion on each call; the numbers are fixed here.
     */
    @JvmStatic
    fun getCurrentVersion(): KotlinVersion = KotlinVersion(1, 7, 20)
}
