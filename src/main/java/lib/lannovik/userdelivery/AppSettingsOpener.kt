/*
 * When a confirm dialog is accepted, opens the system details screen for this app, falling back to
 * the installed-apps list if no activity can handle it.
 */
package lib.lannovik.userdelivery

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import unnamed.ConfirmDialogHelper

internal class AppSettingsOpener(private val activity: UserEditActivity) : ConfirmDialogHelper.ConfirmListener {
    override fun onConfirm() {
        try {
            // The package: URI selects which app's details are shown.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:${activity.packageName}"))
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            activity.startActivity(intent)
        }
    }
}
