package unnamed

import android.app.Activity
import android.app.AlertDialog

/**
 * Chooses after how many minutes of continuous use the overlay appears. The choice is stored under
 * ContinuousUseOverlay.getDelayTimeKey() before the listener runs, so the listener can read it back.
 */
class OverlayDurationDialog(private val activity: Activity) {
    private var listener: ((Int) -> Unit)? = null

    fun setOnDurationSelected(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun show() {
        val current = Prefs.get(ContinuousUseOverlay.getDelayTimeKey(), defaultValue())
        val labels = DURATIONS.map { ContinuousUseOverlay.formatDelay(activity, it) }.toTypedArray()
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(labels, DURATIONS.indexOf(current)) { dialog, which ->
                val minutes = DURATIONS[which]
                Prefs.set(ContinuousUseOverlay.getDelayTimeKey(), minutes)
                listener?.invoke(minutes)
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /** The choices, in minutes. */
        private val DURATIONS = listOf(10, 20, 30, 45, 60, 90, 120)

        /** Minutes used while nothing was chosen. */
        @JvmStatic
        fun defaultValue(): Int = 30
    }
}
