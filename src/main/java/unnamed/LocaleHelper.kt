package unnamed

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Puts a context's resources in the given locale, so its strings follow the content's language. */
object LocaleHelper {
    @JvmStatic
    fun applyLocale(context: Context?, locale: Locale) {
        val resources = context?.resources ?: return
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
