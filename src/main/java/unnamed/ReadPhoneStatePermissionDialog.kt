package unnamed

import android.Manifest
import android.app.Activity
import lib.page.core.R

/** Asks for the phone-state permission. */
class ReadPhoneStatePermissionDialog(activity: Activity, callback: PermissionCallback?) :
    PermissionDialog(activity, Manifest.permission.READ_PHONE_STATE, R.string.permission_phone_state_message, callback)
