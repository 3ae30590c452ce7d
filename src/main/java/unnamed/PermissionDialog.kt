package unnamed

import android.app.Activity
import android.app.AlertDialog
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import lib.page.core.R

/**
 * Explains why the app asks for [permission] before the system asks: "OK" requests it, "Later"
 * skips it and tells the callback.
 */
open class PermissionDialog(
    private val activity: Activity,
    private val permission: String,
    @StringRes private val message: Int,
    private val callback: PermissionCallback?
) {
    interface PermissionCallback {
        fun onGranted()
        fun onSkipped()
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ ->
                ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
            }
            .setNegativeButton(R.string.permission_later) { _, _ -> callback?.onSkipped() }
            .show()
    }

    companion object {
        const val REQUEST_CODE = 3001
    }
}
