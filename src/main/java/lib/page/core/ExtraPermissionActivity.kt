package lib.page.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import unnamed.Analytics
import unnamed.PermissionHelper

/**
 * Small guide screen that DialogLockScreenPermission puts on top of a settings screen it has just
 * opened. Extras: "type" (show_lockscreen, autostart, app_launch) names the switch to turn on, and
 * "device" is the PermissionHelper.PermissionStatus ordinal the dialog was opened for. While the
 * app may not draw over other apps, the screen also offers the overlay permission screen; it closes
 * itself once that permission is granted there.
 */
class ExtraPermissionActivity : AppCompatActivity() {
    lateinit var text_guide: TextView
    lateinit var button_grant: Button
    lateinit var button_close: Button

    private var mStatus = PermissionHelper.PermissionStatus.STATUS_OVERLAY.ordinal
    private var mType: String? = null
    private var hasGrantClicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extra_permission)
        text_guide = findViewById(R.id.text_guide)
        button_grant = findViewById(R.id.button_grant)
        button_close = findViewById(R.id.button_close)

        mStatus = intent.getIntExtra("device", PermissionHelper.PermissionStatus.STATUS_OVERLAY.ordinal)
        mType = intent.getStringExtra("type")
        text_guide.text = getString(guideTextId())

        button_grant.setOnClickListener { openOverlaySettings() }
        button_close.setOnClickListener { finish() }
        Analytics.logEvent("ExtraPermission_Start")
    }

    override fun onResume() {
        super.onResume()
        val canDraw = PermissionHelper.canDraw(this)
        // Back from the overlay settings with the permission granted: the guide is done.
        if (hasGrantClicked && canDraw) {
            Analytics.logEvent("ExtraPermission_Overlay_Granted")
            finish()
            return
        }
        button_grant.visibility = if (canDraw) View.GONE else View.VISIBLE
    }

    /** The guide for the switch that the dialog sent the user to; the overlay guide otherwise. */
    private fun guideTextId(): Int = when (mType) {
        "show_lockscreen" -> R.string.extra_permission_show_lockscreen
        "autostart" -> R.string.extra_permission_autostart
        "app_launch" -> R.string.extra_permission_app_launch
        else -> R.string.extra_permission_overlay
    }

    /** Opens the system screen where the user lets this app draw over other apps. */
    private fun openOverlaySettings() {
        hasGrantClicked = true
        try {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
