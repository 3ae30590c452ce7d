/*
 * Runs a non-cancelable setup dialog that walks the user through device settings for the lock
 * screen: showing on the lock screen, autostart, app launch and a battery-optimization exemption.
 * Each setting is a row whose check image's selected state marks it done. setListener starts every
 * check selected and clears only those that the status argument, device support and the current
 * battery exemption say still need action. The OK button and the rows open the matching system
 * screen or guide and mark the check, while onResume re-reads the battery exemption after the user
 * returns. Once all four checks are selected, checkFinish saves a preference, notifies the
 * attached listener and dismisses.
 */
package lib.lannovik.popup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.ExtraPermissionActivity
import lib.lannovik.R
import lib.lannovik.databinding.DialogLockscreenPermissionBinding
import unnamed.AppContext
import unnamed.Analytics
import unnamed.ConfirmDialogHelper
import unnamed.DispatcherProvider
import unnamed.PermissionHelper
import unnamed.Prefs
import unnamed.RomChecker
import unnamed.ThemeHelper

class DialogLockScreenPermission : DialogFragment() {
    companion object {
        /**
         * The status is an ordinal of PermissionHelper.PermissionStatus, and it picks which device-specific
         * rows are shown.
         */
        fun newInstance(status: Int): DialogLockScreenPermission {
            val bundle = Bundle()
            bundle.putInt("status", status)
            return DialogLockScreenPermission().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Assigned in onCreateView and read by every other method, so none of them may run before the
     * view is created.
     */
    lateinit var binding: DialogLockscreenPermissionBinding
    private var mListener: ConfirmDialogHelper.ConfirmListener? = null
    /**
     * Falls back to the tutorial ordinal when no status argument is given; only the Xiaomi and
     * Huawei ordinals change which rows appear.
     */
    private var mStatus = PermissionHelper.PermissionStatus.STATUS_TUTORIAL.ordinal
    /**
     * Time of the last accepted click; starting at 0 lets the first click through.
     */
    var mLastClickTime: Long = 0

    /**
     * Completes only when all four checks are selected and otherwise does nothing, so it can be
     * called after any step.
     */
    private fun checkFinish() {
        // 인입조건 만족시 마무리
        if (binding.imgSettingCheck.isSelected
            && binding.imgAutostartCheck.isSelected
            && binding.imgLockscreenShowCheck.isSelected
            && binding.imgAppLaunchCheck.isSelected
        ) { // 모든 세팅이 완료된경우
            // The flag is stored before the listener runs and before the dialog dismisses.
            Prefs.set("lockscreen_permission_granted", true)
            mListener?.onConfirm()
            dismiss()
            Analytics.logEvent("LockscreenPermission_Finish_Graceful")
        }
    }

    /**
     * Set whenever the battery request is attempted and not reset here, so every later onResume
     * re-checks the exemption instead of only trying to finish.
     */
    var hasBatteryClicked = false

    private fun setListener() {
        val manager =
            activity?.getSystemService(android.content.Context.POWER_SERVICE) as PowerManager

        // Handles the first unfinished step in a fixed order (lock screen, autostart, app launch,
        // then battery); once every check is selected it tries to finish.
        binding.buttonOk.setOnClickListener {
            if (!binding.imgLockscreenShowCheck.isSelected) startClickEvent { showLockscreenPermission() } else if (!binding.imgAutostartCheck.isSelected) startClickEvent { showAutoStart() } else if (!binding.imgAppLaunchCheck.isSelected) startClickEvent { showAppLaunch() } else if (!binding.imgSettingCheck.isSelected) startClickEvent { showBatteryPopup() } else checkFinish()
        }

        // All checks start selected so that rows which do not apply to this device count as done;
        // the code below clears only those that need action.
        binding.imgAutostartCheck.isSelected = true
        binding.imgAppLaunchCheck.isSelected = true
        binding.imgLockscreenShowCheck.isSelected = true

        binding.imgSettingCheck.isSelected = true
        val dw = RomChecker.get()
        val act = this.requireActivity()
        // The autostart and app-launch rows are shown and made clickable only when the ROM checker
        // reports support for this activity.
        val u = dw.isSupported(act)

        if (u) {
            if (mStatus == PermissionHelper.PermissionStatus.STATUS_XIAOMI_OS.ordinal) {
                binding.fieldAutostart.visibility = View.VISIBLE
                binding.imgAutostartCheck.isSelected = false
            } else if (mStatus == PermissionHelper.PermissionStatus.STATUS_HUAWEI_OS.ordinal) {
                binding.fieldAppLaunch.visibility = View.VISIBLE
                binding.imgAppLaunchCheck.isSelected = false
            }
        } else {
            if (mStatus == PermissionHelper.PermissionStatus.STATUS_XIAOMI_OS.ordinal) {
                binding.imgAutostartCheck.isSelected = true
            } else if (mStatus == PermissionHelper.PermissionStatus.STATUS_HUAWEI_OS.ordinal) {
                binding.imgAppLaunchCheck.isSelected = true
            }
        }

        // Without a battery-optimization exemption the background row is shown and left unchecked.
        // For example, a tutorial status on a device that is already exempt leaves all four checks
        // selected, so the first onResume finishes the dialog at once.
        if (!manager.isIgnoringBatteryOptimizations(AppContext.getContext().packageName)) {
            binding.fieldBgSetting.visibility = View.VISIBLE
            binding.imgSettingCheck.isSelected = false
        } else {
            binding.imgSettingCheck.isSelected = true
        }

        // The show-on-lock-screen row is needed only for the Xiaomi status; every other status
        // treats it as done.
        if (mStatus == PermissionHelper.PermissionStatus.STATUS_XIAOMI_OS.ordinal) {
            binding.fieldShowLockscreen.visibility = View.VISIBLE
            binding.imgLockscreenShowCheck.isSelected = false
        } else if (mStatus == PermissionHelper.PermissionStatus.STATUS_HUAWEI_OS.ordinal) {
            binding.imgLockscreenShowCheck.isSelected = true
        } else {
            binding.imgLockscreenShowCheck.isSelected = true
        }

        binding.fieldShowLockscreen.setOnClickListener { startClickEvent { showLockscreenPermission() } }

        // Clicks on these rows are ignored on unsupported devices, where the rows also stay
        // hidden.
        binding.fieldAutostart.setOnClickListener { if (u) startClickEvent { showAutoStart() } }
        binding.fieldAppLaunch.setOnClickListener { if (u) startClickEvent { showAppLaunch() } }
        binding.fieldBgSetting.setOnClickListener { startClickEvent { showBatteryPopup() } }
    }

    /**
     * Shows the app-launch guide when the ROM checker says to. The finally block marks the step
     * done whether or not the guide opened and even if an exception occurred.
     */
    private fun showAppLaunch(): Unit {
        Analytics.logEvent("LockscreenPermission_showAppLaunch")
        try {
            val dw = RomChecker.get()
            if (dw.shouldShowGuide(this.requireContext())) {
                startImageDescriptionActivity("app_launch")
                binding.imgAppLaunchCheck.isSelected = true
            } else {
                binding.imgAppLaunchCheck.isSelected = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            binding.imgAppLaunchCheck.isSelected = true
        }

    }

    /**
     * Same flow as showAppLaunch, for the autostart step: the check is selected in every path,
     * including after an exception.
     */
    private fun showAutoStart(): Unit {
        Analytics.logEvent("LockscreenPermission_showAutoStart")
        try {
            val dw = RomChecker.get()
            if (dw.shouldShowGuide(this.requireContext())) {
                startImageDescriptionActivity("autostart")
                binding.imgAutostartCheck.isSelected = true
            } else {
                binding.imgAutostartCheck.isSelected = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            binding.imgAutostartCheck.isSelected = true
        }
    }

    /**
     * Returns true only when it launched the system request to ignore battery optimizations. If
     * the app is already exempt, or anything throws, it marks the step done and returns false,
     * which lets onResume try to finish instead of asking again.
     */
    private fun showBatteryPopup(): Boolean {
        hasBatteryClicked = true
        try {
            val manager =
                activity?.getSystemService(android.content.Context.POWER_SERVICE) as PowerManager
            if (!manager.isIgnoringBatteryOptimizations(AppContext.getContext().packageName)) {
                Analytics.logEvent("LockscreenPermission_showBatteryPopup")
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:" + AppContext.getContext().packageName)
                activity?.startActivity(intent)
                return true
            } else {
                binding.imgSettingCheck.isSelected = true
            }
        } catch (e: Exception) {
            binding.imgSettingCheck.isSelected = true
        }
        return false
    }

    /**
     * Opens the permission editor and then the lock-screen guide. The guide's start is delayed 200
     * ms so that it follows the editor, and the step counts as done in every case.
     */
    private fun showLockscreenPermission() {
        try {
            Analytics.logEvent("LockscreenPermission_showLockscreenPermission")
            PermissionHelper.openPermissionEditor(this.requireContext())
            startImageDescriptionActivity("show_lockscreen")
            binding.imgLockscreenShowCheck.isSelected = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            binding.imgLockscreenShowCheck.isSelected = true
        }
    }

    /**
     * Inflates without a parent and makes the dialog non-cancelable, so in this class only
     * checkFinish dismisses it. It also reads the status before onViewCreated calls setListener,
     * which depends on it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<DialogLockscreenPermissionBinding>(
        layoutInflater,
        R.layout.dialog_lockscreen_permission,
        null,
        false
    ).apply {
        binding = this
        this@DialogLockScreenPermission.isCancelable = false
        this@DialogLockScreenPermission.mStatus =
            arguments?.getInt("status", PermissionHelper.PermissionStatus.STATUS_TUTORIAL.ordinal)
                ?: PermissionHelper.PermissionStatus.STATUS_TUTORIAL.ordinal
    }.root

    override fun onResume() {
        super.onResume()

        // 배틀 최적화 예외가 되었는지 체크
        lifecycleScope.launch {
            // After a battery attempt, each resume re-reads the exemption. If it is granted, the
            // step is marked and finishing is tried. If it is still missing, the code waits one
            // second on the main dispatcher and asks again, so the request reopens on each return
            // until it is granted or cannot be launched. Without a battery attempt, resuming only
            // tries to finish.
            if (hasBatteryClicked) {
                val manager =
                    activity?.getSystemService(android.content.Context.POWER_SERVICE) as PowerManager
                if (manager.isIgnoringBatteryOptimizations(AppContext.getContext().packageName)) {
                    binding.imgSettingCheck.isSelected = true
                    checkFinish()
                } else {
                    withContext(DispatcherProvider.main()) {
                        delay(1000)
                    }

                    // A false result means the request was not launched and the step was marked
                    // done, so finishing is tried.
                    val isShowed = showBatteryPopup()
                    if (!isShowed) {
                        checkFinish()
                    }
                }
            } else {
                checkFinish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("LockscreenPermission_Start")
        binding.txtDescription.text =
            getString(R.string.txt_permission_require_desc, getString(R.string.app_short_name))
        setListener()
    }

    private fun applyTheme() {
        ThemeHelper.applyBackground(binding.buttonOk)
    }

    /**
     * The listener is called once checkFinish sees every step done; with none attached, the dialog
     * still saves the flag and dismisses.
     */
    fun attachListener(listener: ConfirmDialogHelper.ConfirmListener) {
        this.mListener = listener
    }

    /**
     * The window counts from the last accepted click, because rejected clicks do not update the
     * time. For example, clicks at 1000, 1300 and 1600 ms run the first and third: the gap of 300
     * is not over 500, but the gap of 600 is.
     */
    fun startClickEvent(listener: () -> Unit) {
        // Ignore clicks that come within 500 ms of the previous one
        if (System.currentTimeMillis() - mLastClickTime > 500) {
            mLastClickTime = System.currentTimeMillis()
            listener()
        }
    }

    /**
     * Waits 200 ms, then opens ExtraPermissionActivity with the device status and the step type as
     * extras.
     */
    fun startImageDescriptionActivity(typeString: String) {
        val handler = Handler()
        handler.postDelayed({
            val intent = Intent(activity, ExtraPermissionActivity::class.java)
            intent.putExtra("device", mStatus)
            intent.putExtra("type", typeString)
            activity?.startActivity(intent)
        }, 200)
    }
}
