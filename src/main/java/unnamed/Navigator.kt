package unnamed

import android.content.pm.PackageManager

/** The app's navigation and configuration hub: it holds the app's [AppNavigator]. */
object Navigator {
    private lateinit var navigator: AppNavigator

    @JvmStatic
    fun setNavigator(navigator: AppNavigator) {
        this.navigator = navigator
    }

    @JvmStatic
    fun getNavigator(): AppNavigator = navigator

    /** The installed package's version code. */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionCode(): Int {
        val context = AppContext.getContext()
        @Suppress("DEPRECATION")
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }
}
