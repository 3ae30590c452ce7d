package unnamed

import android.app.AlertDialog
import lib.lannovik.R

/**
 * Tells the user that Google backup needs Google sign-in, which this device (Huawei / Honor,
 * PlatformUtils.isRestrictedDevice) doesn't offer. Shown over the activity on show.
 */
class GoogleSignInNoticeDialog {

    fun show() {
        val activity = Navigator.getCurrentActivity() ?: return
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.title_google_backup)
            .setMessage(R.string.google_sign_in_not_supported)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
