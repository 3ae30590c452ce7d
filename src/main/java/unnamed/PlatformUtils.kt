package unnamed

import android.os.Build
import java.util.Random

object PlatformUtils {
    private val random = Random()

    /** A random index from 0 to [bound] - 1. */
    @JvmStatic
    fun randomInt(bound: Int): Int = random.nextInt(bound)

    /** A device whose brand ships without Google's services, so Google sign-in and backup are hidden. */
    @JvmStatic
    fun isRestrictedDevice(): Boolean = Build.BRAND.lowercase() in setOf("huawei", "honor")
}
