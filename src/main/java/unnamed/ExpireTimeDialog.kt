package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import lib.lannovik.setting.others.OffAppItemAdapter

/**
 * Off-app timer picker of the settings (row item_off_app): how long the lock-screen study stays
 * off, from the parallel arrays setting_onscreen_expire_time_values (milliseconds) and _titles.
 * OK hands the listener the moment it ends (now + the chosen span; 0 = keep on) and its title.
 */
class ExpireTimeDialog(context: Context) : SettingListDialog(context, R.string.setting_onscreen_expire_time_title) {

    constructor() : this(Navigator.getCurrentActivity() ?: AppContext.getContext())

    interface ExpireTimeListener {
        fun onExpireTimeSet(selectedTime: Long?, selectedTimeText: String?)
    }

    private var listener: ExpireTimeListener? = null
    private lateinit var adapter: OffAppItemAdapter

    fun setListener(listener: ExpireTimeListener) {
        this.listener = listener
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        adapter = OffAppItemAdapter(context)
        adapter.refreshData()
        return adapter
    }

    override fun onOk() {
        // Nothing picked (a stored timer that is still running checks no row): nothing changes.
        val span = adapter.getSelectedKey().toLongOrNull() ?: return
        val time = if (span == 0L) 0L else System.currentTimeMillis() + span
        listener?.onExpireTimeSet(time, adapter.selectedTitle)
    }
}
