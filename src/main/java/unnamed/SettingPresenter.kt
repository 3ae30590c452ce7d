/*
 * Drives the rows of a settings screen. The caller assigns the row containers and headerSupport,
 * calls attachActivity, and then calls setupItems. setupItems reads a banner setup from Firebase
 * Remote Config into private fields, finds each row's icon, title, summary and underline children,
 * fills them from resources, and then colours them through ThemeHelper. The public actions launch
 * intents or dialogs from the attached activity, and some of them, such as
 * requestBatteryPermission and openLink, use views or banner values that setupItems prepares.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import lib.lannovik.R
import lib.lannovik.popup.DialogLockScreenPermission
import lib.lannovik.setting.SettingActivity2

/**
 * Holds the views of every row plus the banner values read from Remote Config. Its methods read
 * and write these fields directly, with no other store in between.
 */
open class SettingPresenter {
    /**
     * Set only by attachActivity. setupItems and every action read it, so reading it before
     * attachActivity throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: SettingActivity2
    
    // UI Components
    lateinit var headerSupport: TextView
    
    // Battery / Caution Item
    lateinit var cautionBattery: LinearLayout
    /**
     * The child views of each row are assigned by that row's bind method, not by the caller. Only
     * the row containers such as cautionBattery must be set from outside before setupItems.
     */
    lateinit var cautionBatteryIcon: ImageView
    lateinit var cautionBatteryTitle: TextView
    lateinit var cautionBatterySummary: TextView
    lateinit var cautionBatteryUnderline: View

    // Other Languages Item
    lateinit var otherLanguages: LinearLayout
    lateinit var otherLanguagesIcon: ImageView
    lateinit var otherLanguagesTitle: TextView
    lateinit var otherLanguagesSummary: TextView
    lateinit var otherLanguagesUnderline: View

    // Share Item
    lateinit var share: LinearLayout
    lateinit var shareIcon: ImageView
    lateinit var shareTitle: TextView
    lateinit var shareSummary: TextView
    lateinit var shareUnderline: View

    // Feedback Item
    lateinit var feedback: LinearLayout
    lateinit var feedbackIcon: ImageView
    lateinit var feedbackTitle: TextView
    lateinit var feedbackSummary: TextView
    lateinit var feedbackUnderline: View

    // Google Play Store Item
    lateinit var goPlaystore: LinearLayout
    lateinit var goPlaystoreIcon: ImageView
    lateinit var goPlaystoreTitle: TextView
    lateinit var goPlaystoreSummary: TextView
    lateinit var goPlaystoreUnderline: View

    // Tutorial Item
    lateinit var tutorial: LinearLayout
    lateinit var tutorialIcon: ImageView
    lateinit var tutorialTitle: TextView
    lateinit var tutorialSummary: TextView
    lateinit var tutorialUnderline: View

    // Shortcut / Banner Item
    lateinit var shortcut: LinearLayout
    lateinit var shortcutIcon: ImageView
    lateinit var shortcutTitle: TextView
    lateinit var shortcutSummary: TextView
    lateinit var shortcutUnderline: View
    /**
     * Takes the row's image_item_setting_icon child, while shortcutIcon takes short_icon. This row
     * therefore has two separate image views that updateShortcutView shows or hides together.
     */
    lateinit var bannerIcon: ImageView

    // Remote Config
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * The defaults hide the banner and leave its text and URLs empty. With an empty bannerUrl,
     * openLink does nothing; with an empty bannerImageUrl, the row uses the icon-and-text layout.
     */
    private var showBanner = false
    private var bannerText = ""
    private var bannerUrl = ""
    private var bannerImageUrl = ""

    /**
     * loadRemoteConfig runs before bindShortcut because updateShortcutView reads the banner fields
     * it fills. applyTheme runs last because the tint methods read the child views that the bind
     * methods assign.
     */
    fun setupItems() {
        loadRemoteConfig()
        bindCautionBattery()
        bindOtherLanguages()
        bindShare()
        bindFeedback()
        bindGoPlaystore()
        bindTutorial()
        bindShortcut()
        // The shortcut row is not tinted here; its look comes only from updateShortcutView.
        applyTheme()
    }

    fun attachActivity(activity: SettingActivity2) {
        this.activity = activity
    }

    /**
     * The header gets its text style from ThemeHelper. Each other row then gets the same three
     * steps: item style on the container and title, a summary colour, and a divider colour.
     */
    private fun applyTheme() {
        ThemeHelper.styleTextHex(headerSupport)

        tintCautionBattery()
        tintOtherLanguages()
        tintShare()
        tintFeedback()
        tintGoPlaystore()
        tintTutorial()
    }

    /**
     * Every row layout uses the same child ids, so findViewById must be called on that row's
     * container to get its own children.
     */
    private fun bindFeedback() {
        feedbackIcon = feedback.findViewById(R.id.image_item_setting_icon)
        feedbackTitle = feedback.findViewById(R.id.text_item_setting_title)
        feedbackSummary = feedback.findViewById(R.id.text_item_setting_summary)
        feedbackUnderline = feedback.findViewById(R.id.underline)

        feedbackIcon.setImageResource(R.drawable.setting_send)
        feedbackTitle.setText(R.string.title_voice_of_customer)
        feedbackSummary.setText(R.string.des_voice_of_customer)
    }

    private fun bindGoPlaystore() {
        goPlaystoreIcon = goPlaystore.findViewById(R.id.image_item_setting_icon)
        goPlaystoreTitle = goPlaystore.findViewById(R.id.text_item_setting_title)
        goPlaystoreSummary = goPlaystore.findViewById(R.id.text_item_setting_summary)
        goPlaystoreUnderline = goPlaystore.findViewById(R.id.underline)

        goPlaystoreIcon.setImageResource(R.drawable.setting_rating)
        goPlaystoreTitle.setText(R.string.setting_go_google_play_title)
        goPlaystoreSummary.setText(R.string.setting_go_google_play_description)
    }

    /**
     * Picks one of three outcomes. Xiaomi and Huawei devices always keep the row, with a
     * manual-grant text. On other devices the row is hidden when the app is already exempt from
     * battery optimisation. Otherwise it shows the caution text, but only when url_other_languages
     * is non-empty.
     */
    private fun bindCautionBattery() {
        cautionBatteryIcon = cautionBattery.findViewById(R.id.image_item_setting_icon)
        cautionBatteryTitle = cautionBattery.findViewById(R.id.text_item_setting_title)
        cautionBatterySummary = cautionBattery.findViewById(R.id.text_item_setting_summary)
        cautionBatteryUnderline = cautionBattery.findViewById(R.id.underline)

        cautionBatteryIcon.setImageResource(R.drawable.setting_warning)

        // Upper-casing makes the match case-insensitive, so "Xiaomi" becomes "XIAOMI" and matches
        // the check below.
        val manufacturer = Build.MANUFACTURER.uppercase()
        // These vendors need the permission to be granted by hand
        if (manufacturer == "XIAOMI" || manufacturer == "HUAWEI") {
            // The app's short name is formatted into the txt_use_right_app string.
            cautionBatteryTitle.text = activity.getString(R.string.txt_use_right_app, activity.getString(R.string.app_short_name))
            cautionBatterySummary.setText(R.string.txt_click_to_grant_permission)
        } else {
            val pm = AppContext.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            if (pm.isIgnoringBatteryOptimizations(AppContext.getContext().packageName)) {
                // The app already ignores battery optimisation, so nothing is left to ask for.
                cautionBattery.visibility = View.GONE
            } else {
                // Shown only when the other-languages URL is configured
                val packageName = AppContext.getContext().resources.getString(R.string.url_other_languages)
                if (!TextUtils.isEmpty(packageName)) {
                    cautionBatteryIcon.setImageResource(R.drawable.setting_warning)
                    cautionBatteryTitle.setText(R.string.caution_batter_01)
                    cautionBatterySummary.setText(R.string.caution_batter_02)
                } else {
                    cautionBattery.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The row is shown only when url_other_languages is non-empty. The same resource is what
     * openOtherLanguages opens.
     */
    private fun bindOtherLanguages() {
        otherLanguagesIcon = otherLanguages.findViewById(R.id.image_item_setting_icon)
        otherLanguagesTitle = otherLanguages.findViewById(R.id.text_item_setting_title)
        otherLanguagesSummary = otherLanguages.findViewById(R.id.text_item_setting_summary)
        otherLanguagesUnderline = otherLanguages.findViewById(R.id.underline)

        if (!TextUtils.isEmpty(AppContext.getContext().resources.getString(R.string.url_other_languages))) {
            otherLanguagesIcon.setImageResource(R.drawable.setting_otherlanguages)
            otherLanguagesTitle.setText(R.string.title_other_language)
            otherLanguagesSummary.setText(R.string.des_other_language)
        } else {
            otherLanguages.visibility = View.GONE
        }
    }

    private fun bindShare() {
        shareIcon = share.findViewById(R.id.image_item_setting_icon)
        shareTitle = share.findViewById(R.id.text_item_setting_title)
        shareSummary = share.findViewById(R.id.text_item_setting_summary)
        shareUnderline = share.findViewById(R.id.underline)

        shareIcon.setImageResource(R.drawable.setting_share)
        shareTitle.setText(R.string.title_share)
        shareSummary.setText(R.string.des_share)
    }

    /**
     * The row starts hidden, and updateShortcutView then decides its visibility and layout from
     * the banner values loaded just before.
     */
    private fun bindShortcut() {
        shortcutIcon = shortcut.findViewById(R.id.short_icon)
        shortcutTitle = shortcut.findViewById(R.id.text_item_setting_title)
        shortcutSummary = shortcut.findViewById(R.id.text_item_setting_summary)
        shortcutUnderline = shortcut.findViewById(R.id.underline)
        bannerIcon = shortcut.findViewById(R.id.image_item_setting_icon)

        shortcut.visibility = View.GONE // Hidden by default
        updateShortcutView()
    }

    /**
     * Only the icon and title are filled in; the summary view is hidden.
     */
    private fun bindTutorial() {
        tutorialIcon = tutorial.findViewById(R.id.image_item_setting_icon)
        tutorialTitle = tutorial.findViewById(R.id.text_item_setting_title)
        tutorialSummary = tutorial.findViewById(R.id.text_item_setting_summary)
        tutorialUnderline = tutorial.findViewById(R.id.underline)

        tutorialIcon.setImageResource(R.drawable.setting_tutorial)
        tutorialTitle.setText(R.string.title_guide)
        tutorialSummary.visibility = View.GONE
    }

    /**
     * Xiaomi and Huawei get a lock-screen permission dialog. Every other device gets the system
     * screen for battery-optimisation exemption. The isFinishing check keeps it from showing a
     * dialog or starting an activity from a closing screen. Any exception is swallowed, so a
     * failure leaves the screen unchanged with no message.
     */
    fun requestBatteryPermission() {
        try {
            if (activity.isFinishing) return
            
            val manufacturer = Build.MANUFACTURER.uppercase()
            if (manufacturer == "XIAOMI") {
                // The dialog receives the ordinal, so reordering the constants of PermissionStatus
                // changes the number passed.
                val xm = PermissionHelper.PermissionStatus.STATUS_XIAOMI_OS
                // also returns the dialog itself, so the listener is attached to the same instance
                // after show has been called.
                DialogLockScreenPermission.newInstance(xm.ordinal).also { it.show(activity.supportFragmentManager, "DialogLockScreenPermission") }.attachListener(object : ConfirmDialogHelper.ConfirmListener {
                    override fun onConfirm() {
                        // On confirm, the grant is stored under this key and the lock-screen
                        // notification is cancelled, for both vendors alike.
                        Prefs.set("lockscreen_permission_granted", true)
                        WordNotifier.cancelLockscreenNotification(activity)
                    }
                })
            } else if (manufacturer == "HUAWEI") {
                val blockStatus = PermissionHelper.PermissionStatus.STATUS_HUAWEI_OS
                DialogLockScreenPermission.newInstance(blockStatus.ordinal).also { it.show(activity.supportFragmentManager, "DialogLockScreenPermission") }.attachListener(object : ConfirmDialogHelper.ConfirmListener {
                    override fun onConfirm() {
                        Prefs.set("lockscreen_permission_granted", true)
                        WordNotifier.cancelLockscreenNotification(activity)
                    }
                })
            } else {
                val intent = Intent()
                // This action, together with a "package:" URI naming this app, asks the system to
                // exempt the app from battery optimisation.
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:" + AppContext.getContext().packageName)
                activity.startActivity(intent)
                // The row is hidden as soon as the request starts, whatever the user answers. The
                // next setupItems checks the power state again.
                cautionBattery.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Opens url_voice_of_customer in any app that handles VIEW. Unlike openOtherLanguages, there
     * is no catch here, so an exception from startActivity reaches the caller.
     */
    fun openVoiceOfCustomer() {
        val url = AppContext.getContext().resources.getString(R.string.url_voice_of_customer)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = 268435456
        activity.startActivity(intent)
    }

    /**
     * The store link comes from the google_url_5 resource.
     */
    fun openGooglePlay() {
        val url = AppContext.getContext().resources.getString(R.string.google_url_5)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = 268435456
        activity.startActivity(intent)
    }

    /**
     * Sends the google_url_3 text as plain text through a system chooser, whose title is
     * select_app_for_share.
     */
    fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.flags = 268435456
        shareIntent.action = 
            Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        val shareUrl = AppContext.getContext().resources.getString(R.string.google_url_3)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        activity.startActivity(Intent.createChooser(shareIntent, AppContext.getContext().getResources().getString(R.string.select_app_for_share)))
    }

    /**
     * bannerUrl comes only from the Remote Config banner. An empty value, which is also the
     * default, makes this a no-op.
     */
    fun openLink() {
        if (bannerUrl != "") {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bannerUrl))
            intent.flags = 268435456
            activity.startActivity(intent)
        }
    }

    /**
     * Shows the settings again with the stored values (theme drawn anew). The presenter holds no
     * state of its own that it resets here.
     */
    fun refreshAppState() {
        // The theme is reset before recreate, so the new activity instance sets itself up with the
        // reset theme.
        ThemeHelper.resetTheme(); activity.recreate()
    }

    /**
     * Has two layouts. With a banner image URL, the title is cleared and both icons are hidden, so
     * the loaded image, set as the row background, is the only content. Without one, the shortcut
     * icon and bannerText are shown and the summary is hidden. Visibility follows showBanner
     * alone.
     */
    fun updateShortcutView() {
        if (showBanner) {
            shortcut.visibility = View.VISIBLE
        } else {
            shortcut.visibility = View.GONE
        }

        if (bannerImageUrl != "") {
            try {
                // Glide loads the image asynchronously, and the background is replaced only when
                // onResourceReady fires. The catch records a failure thrown while starting the
                // load, such as one from Glide.with, to Crashlytics.
                Glide.with(activity)
                    .load(bannerImageUrl)
                    .error(R.drawable.transparent)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            shortcut.background = resource
                        }
                    })
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // The title is cleared so that no text is drawn over the banner image.
            shortcutTitle.text = ""
            shortcutIcon.visibility = View.GONE
            bannerIcon.visibility = View.GONE
        } else {
            shortcutIcon.setImageResource(R.drawable.icon_shortcut)
            shortcutIcon.visibility = View.VISIBLE
            bannerIcon.visibility = View.VISIBLE
            shortcutTitle.text = bannerText
            // The summary is hidden only in this branch; the image branch leaves its visibility as
            // the layout had it.
            shortcutSummary.visibility = View.GONE
        }
    }

    /**
     * Any failure, such as no app to handle the URL, is swallowed.
     */
    fun openOtherLanguages() {
        try {
            val url = AppContext.getContext().resources.getString(R.string.url_other_languages)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = 268435456
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Reads the JSON stored under the prefixed "_banner" key and maps it with Gson into
     * SettingBannerConfig. An empty string gives a null result, and a parse error goes to the
     * catch. In both cases only showBanner is reset to false, and the text and URLs keep their
     * earlier values.
     */
    private fun loadRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance()
            val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
            remoteConfig!!.setConfigSettingsAsync(remoteConfigSettings)
            // The returned task is not awaited, so the getString below sees whichever values are
            // active at this moment. Values fetched by this call take effect on a later call.
            remoteConfig!!.fetchAndActivate()
            
            // For a prefix of "abc", the key read is "abc_banner".
            val key = Navigator.getConstants().remoteKeyPrefix() + "_banner"
            val bannerConfigure = remoteConfig!!.getString(key)
            // Only the length of the JSON is logged, not its content.
            Logger2.log("devuser", "bannerConfigure    " + bannerConfigure.length)
            
            // Gson fills the banner fields straight from the JSON keys, which SettingBannerConfig
            // defines.
            val adConfig = Gson().fromJson(bannerConfigure, SettingBannerConfig::class.java)
            if (adConfig != null) {
                Logger2.log("devuser", "adConfig != null    adConfig.is_show_banner   " + adConfig.isShowBanner + "   bannerText    " + bannerText + "    bannerUrl    " + bannerUrl)
                showBanner = adConfig.isShowBanner
                bannerText = adConfig.bannerText
                bannerUrl = adConfig.bannerUrl
                bannerImageUrl = adConfig.bannerImageUrl
            } else {
                Logger2.log("devuser", "adConfig = null")
                // An empty or null config keeps the banner hidden.
                showBanner = false
            }
        } catch (e: Exception) {
            Logger2.log("devuser", "e   :::   $e")
            showBanner = false
        }
    }
    
    /**
     * ThemeHelper styles the container and title together. The summary and underline get separate
     * colours, read from ThemeHelper at the time of this call.
     */
    private fun tintCautionBattery() {
        ThemeHelper.styleSettingItem(cautionBattery, cautionBatteryTitle)
        cautionBatterySummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        cautionBatteryUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * Uses the same three steps as tintCautionBattery, applied to the other-languages row.
     */
    private fun tintOtherLanguages() {
        ThemeHelper.styleSettingItem(otherLanguages, otherLanguagesTitle)
        otherLanguagesSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        otherLanguagesUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * Uses the same three steps, applied to the share row.
     */
    private fun tintShare() {
        ThemeHelper.styleSettingItem(share, shareTitle)
        shareSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        shareUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * Uses the same three steps, applied to the feedback row.
     */
    private fun tintFeedback() {
        ThemeHelper.styleSettingItem(feedback, feedbackTitle)
        feedbackSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        feedbackUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * Uses the same three steps, applied to the store-rating row.
     */
    private fun tintGoPlaystore() {
        ThemeHelper.styleSettingItem(goPlaystore, goPlaystoreTitle)
        goPlaystoreSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        goPlaystoreUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * The tutorial summary is still coloured here, even though bindTutorial has hidden it.
     */
    private fun tintTutorial() {
        ThemeHelper.styleSettingItem(tutorial, tutorialTitle)
        tutorialSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        tutorialUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }
}
