package unnamed

import kotlin.KotlinVersion as Version

public object VersionProvider {
    /**
     * Builds a new Version on each call; the numbers are fixed here.
     */
    @JvmStatic
    fun getCurrentVersion(): Version = Version(1, 7, 20)
}
