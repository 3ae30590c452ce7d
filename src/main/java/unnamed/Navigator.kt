package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Build
import android.provider.Settings
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import lib.lannovik.MainActivity2
import lib.lannovik.MainActivity2_
import lib.lannovik.delivery.matching.MatchingGameActivity
import lib.lannovik.delivery.others.DeliveryOthersActivity
import lib.lannovik.delivery.preview.PreviewMatchingActivity
import lib.lannovik.delivery.review.ReviewActivity
import lib.lannovik.editedlist.ContentPopupActivity_
import lib.lannovik.editedlist.EditedListActivity_
import lib.lannovik.learnstatistics.LearnStatisticsActivity
import lib.lannovik.lockservice.ScreenService
import lib.lannovik.setting.SettingActivity2_
import lib.lannovik.setting.general.scale.phrase.PhraseSizeActivity_
import lib.lannovik.setting.general.scale.vocab.VocabSizeActivity_
import lib.lannovik.tutorial.TutorialActivity2_
import lib.lannovik.userdelivery.MemoDeliveryActivity
import lib.lannovik.utils.PeriodWorker
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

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
     * Called by the launcher screen: makes it the current activity and, once per application, follows
     * every activity's resume, so [getCurrentActivity] is the screen on show.
     */
    @JvmStatic
    fun initialize(activity: Activity) {
        onActivityResumed(activity)
        if (activityTracker?.application !== activity.application) {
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

    /** What the app's study history rows and logs start with: the app id. */
    @JvmStatic
    fun logPrefix(): String = navigator.getAppId()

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

        /** Position of the item that the phrase size screen shows as its sample: the first talk item. */
        fun categoryPosition(): Int = 6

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

        // Pronunciation aids of this app (English): stress marks and syllables, no furigana or word sign.
        fun useFurigana(): Boolean = false
        fun useStressMarkNSyllable(): Boolean = true
        fun useWordSign(): Boolean = false

        /** The pin-code lock row of the settings: this app has none. */
        fun isPincodeVisible(): Boolean = false

        /** Whether the screens are laid out right to left (the device's language reads so). */
        fun isRtl(): Boolean =
            AppContext.getContext().resources.configuration.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL
    }

    /** Starts the tutorial from the screen on show (the splash, on a first start). */
    @JvmStatic
    fun openTutorial() {
        startFromCurrent(Intent(AppContext.getContext(), TutorialActivity2_::class.java))
    }

    /** The tutorial was seen to its end (or skipped): the main screen follows it in app mode. */
    @JvmStatic
    fun finishTutorial() {
        val tutorial = getCurrentActivity()
        openMainFromIcon()
        tutorial?.finish()
    }

    /** The app icon was tapped after the tutorial: the main screen in app mode. */
    @JvmStatic
    fun openMainFromIcon() {
        AppContext.appMode = AppContext.AppMode.APP_MODE
        startFromCurrent(Intent(AppContext.getContext(), MainActivity2_::class.java))
    }

    /** The main screen in app mode, the lock-screen service started (the settings' start buttons). */
    @JvmStatic
    fun openMainInAppMode(activity: Activity) {
        openStudy(activity, true)
        startLockService()
    }

    /** The main screen over the lock screen (the screen receiver's start), in lock mode. */
    @JvmStatic
    fun openMainLocked(context: Context) {
        AppContext.appMode = AppContext.AppMode.LOCK_MODE
        context.startActivity(
            Intent(context, MainActivity2_::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** The main learning screen from [activity], in app mode or else in lock mode. */
    @JvmStatic
    fun openStudy(activity: Activity, appMode: Boolean) {
        AppContext.appMode = if (appMode) AppContext.AppMode.APP_MODE else AppContext.AppMode.LOCK_MODE
        activity.startActivity(Intent(activity, MainActivity2_::class.java))
    }

    /** The settings, with [extraKey] set (CLICK_ICON: opened from the icon after levels were edited). */
    @JvmStatic
    fun openSettings(activity: Activity, extraKey: String) {
        activity.startActivity(Intent(activity, SettingActivity2_::class.java).putExtra(extraKey, true))
    }

    /** An item's popup card; [bundle] holds its extras (item_id, list, stage, title, icon...). */
    @JvmStatic
    fun openPopup(bundle: Bundle) {
        startFromCurrent(Intent(AppContext.getContext(), ContentPopupActivity_::class.java).putExtras(bundle))
    }

    /** Opens or closes the search drawer of the main screen, when the main screen is on show. */
    @JvmStatic
    fun setDrawerOpen(open: Boolean) {
        (getCurrentActivity() as? MainActivity2)?.setDrawerOpen(open)
    }

    /** The list of one learn level (extra edit_level), favourites or wrong answers. */
    @JvmStatic
    fun openEditLevelScreen(bundle: Bundle) {
        startFromCurrent(Intent(AppContext.getContext(), EditedListActivity_::class.java).putExtras(bundle))
    }

    @JvmStatic
    fun openFontVocab() {
        startFromCurrent(Intent(AppContext.getContext(), VocabSizeActivity_::class.java))
    }

    @JvmStatic
    fun openFontPhrase() {
        startFromCurrent(Intent(AppContext.getContext(), PhraseSizeActivity_::class.java))
    }

    /** The device's text-to-speech settings (engine, voice data). */
    @JvmStatic
    fun enableTtsOption() {
        startFromCurrent(Intent("com.android.settings.TTS_SETTINGS"))
    }

    /** This app keeps the speech option on: there is nothing to turn off. */
    @JvmStatic
    fun disableTtsOption() {
    }

    /** Asks for the overlay permission; the answer comes to the current activity's onActivityResult. */
    @JvmStatic
    fun startOverlayPermission(requestCode: Int) {
        val activity = getCurrentActivity() ?: return
        activity.startActivityForResult(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)),
            requestCode
        )
    }

    /** The settings screen, whose rows hold the off-app times. */
    @JvmStatic
    fun openOffAppSetting() {
        startFromCurrent(Intent(AppContext.getContext(), SettingActivity2_::class.java))
    }

    /**
     * The lock-screen service's word notification is rebuilt with the colour just chosen: the
     * service's RefreshContentBroadCastReceiver receives [AppContext.refreshAction].
     */
    @JvmStatic
    fun refreshNotification() {
        val context = AppContext.getContext()
        context.sendBroadcast(Intent(AppContext.refreshAction).setPackage(context.packageName))
    }

    /**
     * Starts the lock-screen service (ScreenService) in the foreground, and keeps PeriodWorker
     * running every 15 minutes, which starts it again should the system have stopped it.
     */
    @JvmStatic
    fun startLockService() {
        val context = AppContext.getContext()
        val intent = Intent(context, ScreenService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startForegroundService(intent)
            } catch (e: IllegalStateException) {
                Logger2.log("DEVLOG", "startForegroundService not allowed: " + e.message)
            }
        } else {
            context.startService(intent)
        }
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            PERIODIC_WORK, ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(PeriodWorker::class.java, 15, TimeUnit.MINUTES).build()
        )
    }

    /** PeriodWorker's pass: the lock-screen service runs and the delivery alarms are set. */
    @JvmStatic
    fun onPeriodicWork() {
        startLockService()
        DeliveryAlarmScheduler.scheduleAlarms(AppContext.getContext())
    }

    private const val PERIODIC_WORK = "PERIOD_WORK"

    /** Opens the first delivery that [StudyReviewManager.buildDeliveryBundle] names; none when nothing is due. */
    @JvmStatic
    fun openDelivery(activity: Activity) {
        val intent = when (StudyReviewManager.buildDeliveryBundle(activity).getString("type")) {
            "showDailyDelivery" -> Intent(activity, DeliveryOthersActivity::class.java)
                .putExtra(DeliveryOthersActivity.getExtraKey(), Gson().toJson(StudyReviewManager.getDailyDeliveryList()))
            "showMyMemoDelivery" -> Intent(activity, MemoDeliveryActivity::class.java)
            "showDailyReport" -> Intent(activity, LearnStatisticsActivity::class.java)
            "showDailyReview" -> Intent(activity, ReviewActivity::class.java)
                .putExtra("type", StudyReviewManager.getReviewDateItems().first().dateItem.type)
            "showMatchGame" -> Intent(activity, MatchingGameActivity::class.java)
            "showPreviewMatchGame" -> previewMatchIntent(activity) ?: return
            else -> return
        }
        activity.startActivity(intent.putExtra("from_delivery", true))
    }

    /** The preview matching game from the word being studied; [from] names the extra its analytics read. */
    @JvmStatic
    fun openPreviewMatchGame(activity: Activity, from: String?) {
        val intent = previewMatchIntent(activity) ?: return
        activity.startActivity(if (from == null) intent else intent.putExtra(from, true))
    }

    private fun previewMatchIntent(activity: Activity): Intent? {
        val item = CategoryRepository2.getCurrentItem() ?: return null
        return Intent(activity, PreviewMatchingActivity::class.java).putExtra("cur_idx", item.itemId)
    }

    /** The app's folder on the media host: its flavour ("enhe"). */
    @JvmStatic
    fun getPath(): String = Constants.packageString

    @JvmStatic
    fun getVersionName(): String {
        val context = AppContext.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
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
