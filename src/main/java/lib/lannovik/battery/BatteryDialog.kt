/*
 * Dialog with a single positive button. Pressing it opens the system request that asks the user to
 * exclude this package from battery optimization.
 */
package lib.lannovik.battery

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import unnamed.AppContext

class BatteryDialog() : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    val listener = DialogInterface.OnClickListener { dialog, which ->
        val intent = Intent()
        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        // That intent action expects a package: URI naming the app to exempt.
        intent.data = Uri.parse("package:" + AppContext.getContext().packageName)
        startActivity(intent)
    }

    val builder = AlertDialog.Builder(activity)
    // The message tells the user to exclude the app from battery optimization and to choose allow
    // in the system prompt that follows.
    builder.setMessage("정상적인 앱 사용을 위해 해당 어플을 \"배터리 사용량 최적화\" 목록에서 \"제외\"해야 합니다. \n\n[확인] 버튼을 누른 후 시스템 알림 대화 상자가 뜨면 [허용] 을 선택해 주세요")
            .setPositiveButton("네", listener)
    return builder.create()
    }
    companion object {

    }

}
