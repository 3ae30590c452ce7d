package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import lib.lannovik.setting.general.SortWordItemAdapter

/**
 * Word order picker of the settings (row item_sort_words): random, planned or alphabet. OK hands
 * the chosen key and its title to the listener, which stores it.
 */
class SortOrderDialog(context: Context) : SettingListDialog(context, R.string.title_sort_words) {

    constructor() : this(Navigator.getCurrentActivity() ?: AppContext.getContext())

    interface SortOrderListener {
        fun onSortOrderSelected(orderType: String?, label: String?)
    }

    private var listener: SortOrderListener? = null
    private lateinit var adapter: SortWordItemAdapter

    fun setListener(listener: SortOrderListener) {
        this.listener = listener
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        adapter = SortWordItemAdapter(context)
        adapter.refreshData()
        return adapter
    }

    override fun onOk() {
        listener?.onSortOrderSelected(adapter.getSelectedKey(), adapter.getSelectedTitle())
    }
}
