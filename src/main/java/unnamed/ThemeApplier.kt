package unnamed

import android.content.Context

/** Puts a screen or dialog in the app's theme before its views are made. */
object ThemeApplier {
    @JvmStatic
    fun apply(context: Context, themeId: Int) {
        context.setTheme(themeId)
    }
}
