package unnamed

import android.app.AlertDialog
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Yes/no confirmation dialogs shown over the activity on show ([Navigator.getCurrentActivity]).
 * The listener is called only when the user confirms; cancelling just closes the dialog.
 */
object ConfirmDialogHelper {

    interface ConfirmListener {
        fun onConfirm()
    }

    /** Icon, title, message text and a custom confirm button label. */
    fun show(
        @DrawableRes drawable: Int,
        @StringRes title: Int,
        description: String,
        @StringRes buttonTextRes: Int,
        listener: ConfirmListener
    ) {
        val activity = Navigator.getCurrentActivity() ?: return
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setIcon(drawable)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(buttonTextRes) { _, _ -> listener.onConfirm() }
            .setNegativeButton(lib.lannovik.R.string.cancel, null)
            .show()
    }

    /** Icon, title and message from resources, with the plain OK button. */
    fun show(
        @DrawableRes drawable: Int,
        @StringRes title: Int,
        @StringRes description: Int,
        listener: ConfirmListener
    ) {
        val activity = Navigator.getCurrentActivity() ?: return
        show(drawable, title, activity.getString(description), lib.lannovik.R.string.ok, listener)
    }

    /** A message-only confirmation. */
    fun confirm(message: String, listener: ConfirmListener) {
        val activity = Navigator.getCurrentActivity() ?: return
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(lib.lannovik.R.string.ok) { _, _ -> listener.onConfirm() }
            .setNegativeButton(lib.lannovik.R.string.cancel, null)
            .show()
    }

    /** A quiz hint was used (a blank filled by the hint button): counted as an analytics event. */
    @JvmStatic
    fun onHintUsed() {
        Analytics.logEvent("quiz_hint_used")
    }

    /** The quiz result's skip check changed: counted as an analytics event. */
    @JvmStatic
    fun onSkipSimpleChanged(skip: Boolean) {
        Analytics.logEvent(if (skip) "quiz_skip_simple_on" else "quiz_skip_simple_off")
    }
}
