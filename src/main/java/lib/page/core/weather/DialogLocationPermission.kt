package lib.page.core.weather

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import lib.page.core.R
import org.greenrobot.eventbus.EventBus

/**
 * Explains why the weather screen wants the location and offers to ask for it. "Allow" runs the
 * listener set with setOnClickAllowBtn, or without one posts CallPermissionLocationEvent for the
 * activity to launch the prompt; both close the dialog. "Cancel" only closes it.
 */
class DialogLocationPermission(activity: Activity) : Dialog(activity) {

    private var onClickAllow: (() -> Unit)? = null

    fun setOnClickAllowBtn(listener: () -> Unit) {
        onClickAllow = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_location_permission)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<Button>(R.id.btn_permission_allow).setOnClickListener {
            onClickAllow?.invoke() ?: EventBus.getDefault().post(CallPermissionLocationEvent())
            dismiss()
        }
        findViewById<Button>(R.id.btn_permission_cancel).setOnClickListener {
            dismiss()
        }
    }
}
