/*
 * Builds and themes a fixed set of settings rows, and handles what happens when each row is used:
 * opening screens, showing dialogs, resetting study data, turning the pincode on or off, and
 * starting a Google Sign-In backup restore or sync. attach must run first, because several paths
 * read activity. Each row layout field and headerOthers must then be assigned before bindAllViews,
 * which finds child views inside each row and only then applies theme colours. The action methods
 * write to AppSettings or Prefs and rebuild summaries through buildExpireTimeText and
 * buildAlarmText. progressDialog is shared by the reset and sign-in paths and is passed on, with
 * this controller, to the backup coroutines.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import lib.lannovik.R
import lib.lannovik.setting.SettingActivity2

open class SettingItemsController {

    /**
     * Assigned only by attach. bindAllViews can read activity.resources through
     * buildExpireTimeText, so calling it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: SettingActivity2

    // ===== View references =====
    lateinit var headerOthers: TextView

    /**
     * Every row layout is inflated from the same item layout, so the bind methods search the same
     * child ids inside each row's own layout. That keeps the icon, title, summary and underline of
     * one row apart from those of another.
     */
    lateinit var favoriteLayout: LinearLayout
    lateinit var favoriteIcon: ImageView
    lateinit var favoriteTitle: TextView
    lateinit var favoriteSummary: TextView
    lateinit var favoriteUnderline: View

    lateinit var wrongAnswersLayout: LinearLayout
    lateinit var wrongAnswersIcon: ImageView
    lateinit var wrongAnswersTitle: TextView
    lateinit var wrongAnswersSummary: TextView
    lateinit var wrongAnswersUnderline: View

    lateinit var offAppLayout: LinearLayout
    lateinit var offAppIcon: ImageView
    lateinit var offAppTitle: TextView
    lateinit var offAppSummary: TextView
    lateinit var offAppUnderline: View

    lateinit var offForAlarmLayout: LinearLayout
    lateinit var offForAlarmIcon: ImageView
    lateinit var offForAlarmTitle: TextView
    lateinit var offForAlarmSummary: TextView
    lateinit var offForAlarmUnderline: View

    lateinit var deleteHistoryLayout: LinearLayout
    lateinit var deleteHistoryIcon: ImageView
    lateinit var deleteHistoryTitle: TextView
    lateinit var deleteHistorySummary: TextView
    lateinit var deleteHistoryUnderline: View

    lateinit var pincodeSettingLayout: LinearLayout
    lateinit var pincodeSettingIcon: ImageView
    lateinit var pincodeSettingTitle: TextView
    lateinit var pincodeSettingSummary: TextView
    /**
     * Only the pincode row gets a toggle. onPincodeToggle writes to it, so it must be bound, which
     * means the pincode row must be visible.
     */
    lateinit var pincodeSettingToggle: CheckBox
    lateinit var pincodeSettingUnderline: View

    lateinit var googleBackupLayout: LinearLayout
    lateinit var googleBackupIcon: ImageView
    lateinit var googleBackupTitle: TextView
    lateinit var googleBackupSummary: TextView
    lateinit var googleBackupUnderline: View

    lateinit var googleSyncLayout: LinearLayout
    lateinit var googleSyncIcon: ImageView
    lateinit var googleSyncTitle: TextView
    lateinit var googleSyncSummary: TextView
    lateinit var googleSyncUnderline: View

    // ===== Google Sign-In support =====
    private var progressDialog: ProgressDialog? = null
    /**
     * Set only when a sign-in flow runs past the restricted-device check, so it stays
     * uninitialized until one does.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Two separate codes tell apart which flow started the sign-in activity: 123 for the first
     * attempt and 124 for a retry.
     */
    private val signInRequestCode = 123
    private val signInRetryRequestCode = 124

    fun attach(activity: SettingActivity2) {
        this.activity = activity
    }

    /**
     * The theme step must come after every bind step, because the apply methods read the child
     * view fields that the bind steps assign.
     */
    fun bindAllViews() {
        bindFavoriteViews()
        bindWrongAnswersViews()
        bindOffAppViews()
        bindOffForAlarmViews()
        bindDeleteHistoryViews()
        bindPincodeViews()
        bindGoogleBackupViews()
        bindGoogleSyncViews()
        applyThemeColors()
    }

    fun bindFavoriteViews() {
        favoriteIcon = favoriteLayout.findViewById(R.id.image_item_setting_icon)
        favoriteTitle = favoriteLayout.findViewById(R.id.text_item_setting_title)
        favoriteSummary = favoriteLayout.findViewById(R.id.text_item_setting_summary)
        favoriteUnderline = favoriteLayout.findViewById(R.id.underline)

        favoriteIcon.setImageResource(R.drawable.setting_bookmark)
        favoriteTitle.setText(R.string.setting_favorite_setting_title)
        favoriteSummary.visibility = View.GONE
    }

    fun bindWrongAnswersViews() {
        wrongAnswersIcon = wrongAnswersLayout.findViewById(R.id.image_item_setting_icon)
        wrongAnswersTitle = wrongAnswersLayout.findViewById(R.id.text_item_setting_title)
        wrongAnswersSummary = wrongAnswersLayout.findViewById(R.id.text_item_setting_summary)
        wrongAnswersUnderline = wrongAnswersLayout.findViewById(R.id.underline)

        wrongAnswersIcon.setImageResource(R.drawable.setting_wronganswers)
        wrongAnswersTitle.setText(R.string.setting_done_setting_title)
        wrongAnswersSummary.visibility = View.GONE
    }

    fun bindOffAppViews() {
        offAppIcon = offAppLayout.findViewById(R.id.image_item_setting_icon)
        offAppTitle = offAppLayout.findViewById(R.id.text_item_setting_title)
        offAppSummary = offAppLayout.findViewById(R.id.text_item_setting_summary)
        offAppUnderline = offAppLayout.findViewById(R.id.underline)

        offAppIcon.setImageResource(R.drawable.setting_off_icon)
        offAppTitle.setText(R.string.setting_onscreen_expire_time_title)
        // The summary stays visible even when buildExpireTimeText returns an empty string, which
        // happens when a stored time has already passed.
        offAppSummary.text = buildExpireTimeText()
    }

    fun bindOffForAlarmViews() {
        offForAlarmIcon = offForAlarmLayout.findViewById(R.id.image_item_setting_icon)
        offForAlarmTitle = offForAlarmLayout.findViewById(R.id.text_item_setting_title)
        offForAlarmSummary = offForAlarmLayout.findViewById(R.id.text_item_setting_summary)
        offForAlarmUnderline = offForAlarmLayout.findViewById(R.id.underline)

        offForAlarmIcon.setImageResource(R.drawable.setting_clock_icon)
        offForAlarmTitle.setText(R.string.setting_turn_off_alarm_title)
        val alarmText = buildAlarmText()
        // The text is empty whenever off-for-alarm is disabled, so the summary is hidden in that
        // case and not left blank.
        if (TextUtils.isEmpty(alarmText)) {
            offForAlarmSummary.visibility = View.GONE
        } else {
            offForAlarmSummary.visibility = View.VISIBLE
            offForAlarmSummary.text = alarmText
        }
    }

    fun bindDeleteHistoryViews() {
        deleteHistoryIcon = deleteHistoryLayout.findViewById(R.id.image_item_setting_icon)
        deleteHistoryTitle = deleteHistoryLayout.findViewById(R.id.text_item_setting_title)
        deleteHistorySummary = deleteHistoryLayout.findViewById(R.id.text_item_setting_summary)
        deleteHistoryUnderline = deleteHistoryLayout.findViewById(R.id.underline)

        deleteHistoryIcon.setImageResource(R.drawable.setting_delete)
        deleteHistoryTitle.setText(R.string.setting_reset_progress_title)
        deleteHistorySummary.setText(R.string.setting_reset_progress_description)
    }

    fun bindPincodeViews() {
        // When the row is hidden its child fields are never assigned. applyPincodeTheme checks the
        // same flag so that it never touches them.
        val visible = Navigator.getConstants().isPincodeVisible()
        if (!visible) {
            pincodeSettingLayout.visibility = View.GONE
            return
        }

        pincodeSettingIcon = pincodeSettingLayout.findViewById(R.id.image_item_setting_icon)
        pincodeSettingTitle = pincodeSettingLayout.findViewById(R.id.text_item_setting_title)
        pincodeSettingSummary = pincodeSettingLayout.findViewById(R.id.text_item_setting_summary)
        pincodeSettingToggle = pincodeSettingLayout.findViewById(R.id.check_item_setting_toggle)
        pincodeSettingUnderline = pincodeSettingLayout.findViewById(R.id.underline)


        pincodeSettingIcon.setImageResource(R.drawable.setting_passcode)
        pincodeSettingTitle.setText(R.string.title_set_pincode)
        pincodeSettingSummary.setText(R.string.des_set_pincode)
        pincodeSettingToggle.visibility = View.VISIBLE
        // The first checked state comes from the stored use-pin flag through isPincodeEnabled.
        pincodeSettingToggle.isChecked = isPincodeEnabled()
    }

    fun bindGoogleBackupViews() {
        // Below API 23 the whole row is hidden and its child fields are left unassigned.
        // applyGoogleBackupTheme repeats this version check for that reason.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            googleBackupIcon = googleBackupLayout.findViewById(R.id.image_item_setting_icon)
            googleBackupTitle = googleBackupLayout.findViewById(R.id.text_item_setting_title)
            googleBackupSummary = googleBackupLayout.findViewById(R.id.text_item_setting_summary)
            googleBackupUnderline = googleBackupLayout.findViewById(R.id.underline)

            googleBackupIcon.setImageResource(R.drawable.setting_backup)
            googleBackupTitle.setText(R.string.title_google_backup)

            // An empty stored account email hides the summary; otherwise the summary shows the
            // email.
            if (AccountUtils.getAccountEmail() == "") {
                googleBackupSummary.visibility = View.GONE
            } else {
                googleBackupSummary.text = "" + AccountUtils.getAccountEmail()
                googleBackupSummary.visibility = View.VISIBLE
            }

            // On restricted devices the email summary is always hidden, even if an account exists,
            // but the row itself stays visible.
            if (PlatformUtils.isRestrictedDevice()) {
                googleBackupSummary.visibility = View.GONE
            }
        } else {
            googleBackupLayout.visibility = View.GONE
        }
    }

    fun bindGoogleSyncViews() {
        // Restricted devices hide the whole sync row. Below API 23 the else branch further down
        // hides it anyway, so the row is visible only on API 23 or higher on a device that is not
        // restricted.
        if (PlatformUtils.isRestrictedDevice()) {
            googleSyncLayout.visibility = View.GONE
        } else {
            googleSyncLayout.visibility = View.VISIBLE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            googleSyncIcon = googleSyncLayout.findViewById(R.id.image_item_setting_icon)
            googleSyncTitle = googleSyncLayout.findViewById(R.id.text_item_setting_title)
            googleSyncSummary = googleSyncLayout.findViewById(R.id.text_item_setting_summary)
            googleSyncUnderline = googleSyncLayout.findViewById(R.id.underline)

            googleSyncIcon.setImageResource(R.drawable.ic_backup_download)
            googleSyncTitle.setText(R.string.title_google_backup_import)
            googleSyncSummary.visibility = View.GONE
        } else {
            googleSyncLayout.visibility = View.GONE
        }
    }

    /**
     * headerOthers must already be assigned; it is the only view here not found inside a row
     * layout.
     */
    fun applyThemeColors() {
        ThemeHelper.styleTextHex(headerOthers)
        applyFavoriteTheme()
        applyWrongAnswersTheme()
        applyOffAppTheme()
        applyOffForAlarmTheme()
        applyDeleteHistoryTheme()
        applyPincodeTheme()
        applyGoogleBackupTheme()
        applyGoogleSyncTheme()
    }

    private fun applyFavoriteTheme() {
        ThemeHelper.styleSettingItem(favoriteLayout, favoriteTitle)
        favoriteSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        favoriteUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyWrongAnswersTheme() {
        ThemeHelper.styleSettingItem(wrongAnswersLayout, wrongAnswersTitle)
        wrongAnswersSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        wrongAnswersUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyOffAppTheme() {
        ThemeHelper.styleSettingItem(offAppLayout, offAppTitle)
        offAppSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        offAppUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyOffForAlarmTheme() {
        ThemeHelper.styleSettingItem(offForAlarmLayout, offForAlarmTitle)
        offForAlarmSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        offForAlarmUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyDeleteHistoryTheme() {
        ThemeHelper.styleSettingItem(deleteHistoryLayout, deleteHistoryTitle)
        deleteHistorySummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        deleteHistoryUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyPincodeTheme() {
        // Same visibility check as in bindPincodeViews. Without it, a hidden pincode row would
        // throw on its unassigned child fields.
        val visible = Navigator.getConstants().isPincodeVisible()
        if (!visible) return
        ThemeHelper.styleSettingItem(pincodeSettingLayout, pincodeSettingTitle)
        pincodeSettingSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        pincodeSettingToggle.setButtonDrawable(ThemeHelper.getCheckboxThemeDrawable())
        pincodeSettingUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyGoogleBackupTheme() {
        // Matches the version gate in bindGoogleBackupViews, so unbound fields are never themed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ThemeHelper.styleSettingItem(googleBackupLayout, googleBackupTitle)
            googleBackupSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
            googleBackupUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }

    private fun applyGoogleSyncTheme() {
        // Matches the version gate in bindGoogleSyncViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ThemeHelper.styleSettingItem(googleSyncLayout, googleSyncTitle)
            googleSyncSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
            googleSyncUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }

    // ===== Actions =====

    private fun openEditLevel(editLevel: Int) {
        // -1 is a sentinel meaning there is no level to edit, so no screen is opened.
        if (editLevel == -1) return
        // The target screen gets the level under the key edit_level.
        val params = Bundle().apply {
            putInt("edit_level", editLevel)
        }
        Navigator.openEditLevelScreen(params)
    }

    fun openEditLevelA() {
        // Opens the edit-level screen for the LEVEL_FIVE stage constant.
        openEditLevel(ReviewContract.StageLevels.LEVEL_FIVE)
    }

    fun openEditLevelB() {
        // Opens the edit-level screen for the LEVEL_SIX stage constant.
        openEditLevel(ReviewContract.StageLevels.LEVEL_SIX)
    }

    // Flips the stored boolean preference
    fun toggleSettingPreference() {
        // A missing key reads as false, so the first call stores true.
        val enabled = Prefs.get(AdController.openAdStatusKey, false)
        Prefs.set(AdController.openAdStatusKey, !enabled)
    }

    fun showExpireTimeDialog() {
        val dialog = ExpireTimeDialog()
        dialog.setListener(object : ExpireTimeDialog.ExpireTimeListener {
            // The summary is rebuilt from the newly stored value, not from selectedTimeText, so it
            // matches what bindOffAppViews would show.
            override fun onExpireTimeSet(selectedTime: Long?, selectedTimeText: String?) {
                AppSettings.setOffApp(selectedTime!!)
                offAppSummary.text = buildExpireTimeText()
            }
        })
        dialog.show()
    }

    fun showAlarmDialog() {
        val dialog = AlarmDialog()
        dialog.setListener(
            object : AlarmDialog.AlarmDialogListener {
                // Re-reads the stored alarm settings and applies the same hide-or-show rule as
                // bindOffForAlarmViews.
                override fun onAlarmSet() {
                    val alarmText = buildAlarmText()
                    if (TextUtils.isEmpty(alarmText)) {
                        offForAlarmSummary.visibility = View.GONE
                    } else {
                        offForAlarmSummary.visibility = View.VISIBLE
                        offForAlarmSummary.text = alarmText
                    }
                }
            }
        )
        dialog.show()
    }

    /**
     * resetAllData runs only when the user confirms; dismissing the dialog leaves all data as it
     * was.
     */
    fun showResetProgressDialog() {
        ConfirmDialogHelper.show(
            R.drawable.setting_delete,
            R.string.setting_reset_progress_dialog_title,
            R.string.setting_reset_progress_dialog_description,
            object : ConfirmDialogHelper.ConfirmListener {
                override fun onConfirm() {
                    resetAllData()
                }
            }
        )
    }

    /**
     * Runs every step in order on the calling thread. Storage is reset first (tables, current
     * item, word status, cache) so that activity.resetUi reads the cleared state, and the progress
     * dialog is dismissed last.
     */
    fun resetAllData() {
        showProgressDialog()
        StudyReviewManager.resetDatabaseTables()
        CategoryRepository2.reloadCurrentItem()
        WordStore.resetStatus()
        CacheManager.getInstance().clear()
        activity.resetUi()
        dismissProgressDialog()
    }

    // ===== Google Sign-In flow =====

    fun startGoogleSignIn() {
        // Logs the device brand before the restricted-device check.
        Logger2.debug("gmgml", "Build.BRAND   :   " + Build.BRAND)
        // Restricted devices get only a notice dialog; no sign-in client is created and no backup
        // work starts.
        if (PlatformUtils.isRestrictedDevice()) {
            val dialog = GoogleSignInNoticeDialog()
            dialog.show()
        } else {
            // Requests the account email and the Drive file scope on top of the default sign-in.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
                .build()
            googleSignInClient = GoogleSignIn.getClient(activity, gso)

            // If the user is not signed in, the sign-in activity is started with
            // signInRequestCode. If already signed in, the restore starts straight away.
            if (!AppSettings.isGoogleSignedIn(activity.applicationContext)) {
                val signInIntent = googleSignInClient.signInIntent
                activity.startActivityForResult(signInIntent, signInRequestCode)
            } else {
                // If no Drive service can be created, this progress dialog is dismissed again
                // right away.
                showProgressDialog()

                // May return null; in that case the progress dialog shown just above is dismissed
                // and no restore runs.
                val driveService = AppSettings.createDriveService(activity.applicationContext)
                if (driveService != null) {
                    // The restore runs on the IO dispatcher inside the activity's lifecycleScope,
                    // so it is cancelled when the activity is destroyed. It receives this
                    // controller.
                    CoroutineLauncher.launch(
                        activity.lifecycleScope, DispatcherProvider.io(),
                        coroutine = RestoreBackupCoroutine(driveService, this)
                    )
                } else {
                    dismissProgressDialog()
                }
            }
        }
    }

    /**
     * Follows startGoogleSignIn with three differences: there is no restricted-device check, it
     * uses signInRetryRequestCode, and it launches SyncBackupCoroutine in place of
     * RestoreBackupCoroutine.
     */
    fun startGoogleSignInRetry() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
            .build()
        googleSignInClient = GoogleSignIn.getClient(activity, gso)

        if (!AppSettings.isGoogleSignedIn(activity.applicationContext)) {
            val signInIntent = googleSignInClient.signInIntent
            activity.startActivityForResult(signInIntent, signInRetryRequestCode)
        } else {
            // As in startGoogleSignIn, a null Drive service dismisses this dialog again.
            showProgressDialog()

            val driveService = AppSettings.createDriveService(activity.applicationContext)
            if (driveService != null) {
                // Like the restore, the sync runs on the IO dispatcher in the activity's
                // lifecycleScope and receives this controller.
                CoroutineLauncher.launch(
                    activity.lifecycleScope,
                    DispatcherProvider.io(),
                    coroutine = SyncBackupCoroutine(driveService, this)
                )
            } else {
                dismissProgressDialog()
            }
        }
    }

    fun dismissProgressDialog() {
        // Does nothing if no dialog was ever shown. The reference is not cleared, so a later call
        // dismisses the same dialog again.
        progressDialog?.dismiss()
    }

    fun showProgressDialog() {
        // Each call creates a new dialog and overwrites the reference to the previous one.
        progressDialog = ProgressDialog()
        progressDialog?.show()
    }

    private fun isPincodeEnabled(): Boolean {
        return AppSettings.isUsePin()
    }

    /**
     * Turning the pin off clears the stored pincode to an empty string, clears the flag and
     * unchecks the toggle. Turning it on changes no state here; it only moves on to a permission
     * or settings screen.
     */
    fun onPincodeToggle() {
        if (AppSettings.isUsePin()) {
            AppSettings.setPincode("")
            AppSettings.setUsePin(false)
            pincodeSettingToggle.isChecked = false
        } else {
            requestOverlayPermission()
        }
    }

    private fun requestOverlayPermission() {
        // On API 23 or higher, the overlay permission screen is opened first if the app cannot
        // draw overlays. Otherwise, and on older versions, the off-app setting screen opens
        // directly, with 10001 passed when opening the permission screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(AppContext.getContext())) {
                // 권한 허용 화면으로 이동하기
                Navigator.startOverlayPermission(10001)
            } else {
                Navigator.openOffAppSetting()
            }
        } else {
            Navigator.openOffAppSetting()
        }
    }

    /**
     * There are three cases. A stored value of 0 or less gives the first entry of the expire-time
     * titles array. A future time gives a relative time string wrapped in the guide message
     * format. A past time gives an empty string. For example, with now at 1000 and a stored 500,
     * the result is empty.
     */
    private fun buildExpireTimeText(): String {
        val timeMillis = AppSettings.getOffApp()
        val now = System.currentTimeMillis()
        var expireTimeText = ""
        if (timeMillis > 0L) {
            if (timeMillis > now) {
                // Minute resolution both for rounding and for switching from relative to absolute
                // form, with the time of day shown.
                expireTimeText = DateUtils.getRelativeDateTimeString(
                    AppContext.getContext(),
                    timeMillis,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_TIME
                ).toString()
                expireTimeText = activity.resources.getString(R.string.format_guide_message_for_relative_time, expireTimeText)
            }
        } else {
            val baseExpireTimeText = activity.resources.getStringArray(R.array.setting_onscreen_expire_time_titles)
            expireTimeText = baseExpireTimeText[0]
        }
        return expireTimeText
    }

    /**
     * Returns the stored interval text when off-for-alarm is enabled and an empty string
     * otherwise. Both bind and dialog paths use that empty string to hide the summary.
     */
    private fun buildAlarmText(): String {
        var alarmText = ""
        val alarmTime = AppSettings.getOffForAlarmTimeInterval()
        val offForAlarm = AppSettings.isOffForAlarm()
        if (offForAlarm) {
            alarmText = alarmTime
        }
        return alarmText
    }
}
