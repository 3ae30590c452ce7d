package unnamed

import android.Manifest
import android.app.Activity
import lib.page.core.R

/** Asks for the notification permission (Android 13 and later). */
class NotificationPermissionDialog(activity: Activity, callback: PermissionCallback?) :
    PermissionDialog(activity, Manifest.permission.POST_NOTIFICATIONS, R.string.permission_notification_message, callback)
