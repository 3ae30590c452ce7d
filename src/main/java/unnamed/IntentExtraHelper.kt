package unnamed

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/** Typed Parcelable extras, read with the class-checked API where the platform has it (33+). */
object IntentExtraHelper {
    @JvmStatic
    fun <T : Parcelable> getExtra(intent: Intent, key: String, clazz: Class<T>): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(key)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
        }
    }
}
