package unnamed

import android.app.AlertDialog
import android.content.Context
import lib.lannovik.R

/**
 * Picks a delivery interval from a list: every 15 minutes, every 30 minutes, then every 1 to 24
 * hours. The listener given to [invoke] receives the picker id of the chosen row: 1 = 15 minutes,
 * 2 = 30 minutes, n = n - 2 hours (3 = 1 hour ... 26 = 24 hours). [currentInterval] (milliseconds)
 * marks the row that is chosen now.
 */
class TimeIntervalDialog(context: Context, currentInterval: Long) {
    private var listener: ((Int) -> Unit)? = null

    private val dialog: AlertDialog

    init {
        val res = context.resources
        val labels = Array(MAX_ID) { index ->
            when (val id = index + 1) {
                1 -> res.getString(R.string.noti_permission_sub_every_minute, 15)
                2 -> res.getString(R.string.noti_permission_sub_every_minute, 30)
                3 -> res.getString(R.string.noti_permission_sub_every_hour, 1)
                else -> res.getString(R.string.noti_permission_sub_every_hours, id - 2)
            }
        }
        dialog = AlertDialog.Builder(context)
            .setSingleChoiceItems(labels, idOf(currentInterval) - 1) { d, which ->
                listener?.invoke(which + 1)
                d.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    fun show() {
        dialog.show()
    }

    /** Sets the listener that receives the picker id of the row the user chooses. */
    fun invoke(listener: (Int) -> Unit) {
        this.listener = listener
    }

    companion object {
        private const val ONE_MINUTE = 1000L * 60L
        private const val ONE_HOUR = ONE_MINUTE * 60L

        /** 15 minutes, 30 minutes and 1..24 hours. */
        private const val MAX_ID = 26

        /** The picker id of an interval in milliseconds, or 0 when no row matches it. */
        private fun idOf(interval: Long): Int {
            return when {
                interval == ONE_MINUTE * 15 -> 1
                interval == ONE_MINUTE * 30 -> 2
                interval % ONE_HOUR == 0L && interval / ONE_HOUR in 1..24 -> (interval / ONE_HOUR).toInt() + 2
                else -> 0
            }
        }
    }
}
