package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import java.lang.ref.WeakReference

/** The app's navigation and configuration hub: it holds the app's [AppNavigator]. */
object Navigator {
    private lateinit var navigator: AppNavigator

    @JvmStatic
    fun setNavigator(navigator: AppNavigator) {
        this.navigator = navigator
    }

    @JvmStatic
    fun getNavigator(): AppNavigator = navigator

    /** The activity on show: set by [initialize] and on every resume ([onActivityResumed]). */
    private var currentActivityRef: WeakReference<Activity>? = null

    private var activityTracker: ActivityTracker? = null

    /**
     * Called by the launcher screen: makes it the current activity and, once per process, follows
     * every activity's resume, so [getCurrentActivity] is the screen on show.
     */
    @JvmStatic
    fun initialize(activity: Activity) {
        onActivityResumed(activity)
        if (activityTracker == null) {
            val tracker = ActivityTracker(activity.application)
            tracker.register(object : ActivityTracker.Listener {
                override fun onDestroyed(activity: Activity) {}

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityResumed(activity: Activity) {
                    Navigator.onActivityResumed(activity)
                }
            })
            activityTracker = tracker
        }
    }

    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
    }

    /** The activity on show, or null when none has been resumed (or it has been collected). */
    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivityRef?.get()

    /** The app's values as the study data reads them (placeholder item ids). */
    @JvmStatic
    fun getCurrentState(): AppNavigator = navigator

    /** The installed package's version code. */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionCode(): Int {
        val context = AppContext.getContext()
        @Suppress("DEPRECATION")
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    /** The app's fixed values that the data layer and the settings read. */
    @JvmStatic
    fun getConstants(): Constants = Constants

    object Constants {
        /** The content database: the asset of this name, copied on first use. */
        val DATABASE_NAME: String
            get() = navigator.getDatabaseName()

        const val DATABASE_VERSION = 1

        /** Whether the study list is limited to the selected category ids (else by category mask). */
        fun usesCategoryIds(): Boolean = false

        // Default font sizes (sp) of the word and phrase screens.
        fun vocbWordFontSize(): Int = 24
        fun vocbPronunceFontSize(): Int = 16
        fun vocbDefineFontSize(): Int = 16
        fun vocbExampleFontSize(): Int = 15
        fun phraseSentenceFontSize(): Int = 18
        fun phraseMeanFontSize(): Int = 16
        fun phraseDetailFontSize(): Int = 14

        /** The default pronunciation voice. */
        fun voiceCountry(): CountryCode = CountryCode.US

        /** Whether the user may choose the pronunciation voice (US or UK). */
        fun isVoiceSelectable(): Boolean = true

        /** Whether readings in parentheses are left out of words read aloud or shown plain. */
        fun isHideReading(): Boolean = false

        /** Whether pronunciations in parentheses are left out of words read aloud or shown plain. */
        fun isHidePronunciation(): Boolean = false

        /** How many categories (by position) the category list shows. */
        fun getCategoryLimit(): Int = Int.MAX_VALUE

        /** This app offers the lock-screen study (lockservice), so the popup that suggests it may show. */
        fun isLockScreenEnabled(): Boolean = true

        /** The content list shows each item's term (its meaning otherwise). */
        fun isViewTerm(): Boolean = true

        /** Position of the item that the size screens show as their sample. */
        fun categoryPosition(): Int = 0

        /** The flavour part of the package name ("enhe"): the taught language, then the learner's. */
        val packageString: String
            get() = AppContext.getContext().packageName.substringAfterLast('.')

        /** The app's prefix of its remote-config keys ("<prefix>_icon", "<prefix>_open_ad"). */
        fun remoteKeyPrefix(): String = navigator.getAppId()

        /** The id of the favourites list, whose items need no favourite button. */
        val currentId: Int
            get() = navigator.getFavoriteItemId()

        // Category types shown as special example sections; this app has none.
        fun firstCategoryType(): Int = -1
        fun secondCategoryType(): Int = -1

        // The word card's guide line: phonetic symbols (this app's), a meaning guide or an emoji guide.
        fun isPhoneticMode(): Boolean = true
        fun isMeaningGuideMode(): Boolean = false
        fun isGuideEmojiMode(): Boolean = false
    }

    /** Starts [intent] from the current activity, or from the app's context in a new task when there is none. */
    private fun startFromCurrent(intent: Intent) {
        val activity = getCurrentActivity()
        if (activity != null) {
            activity.startActivity(intent)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContext.getContext().startActivity(intent)
        }
    }

    /** Opens a web link (the remote icon's URL) in the browser, from the screen on show or else the app's context. */
    @JvmStatic
    fun openUrl(url: String) {
        startFromCurrent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * A screen's closing full-screen ad flow is over (dismissed or failed); with [backToMain] the
     * screen under it, the main screen, is on show again in app mode.
     */
    @JvmStatic
    fun finishAdFlow(activity: Activity, backToMain: Boolean) {
        if (backToMain) AppContext.appMode = AppContext.AppMode.APP_MODE
    }

    /** The language of the app's screens: the device's current language. */
    @JvmStatic
    fun getLanguageCode(): String =
        AppContext.getContext().resources.configuration.locales[0].language
}
