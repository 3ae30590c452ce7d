package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import lib.lannovik.setting.pronunciation.DialogStressMarkNSyllableItemAdapter

/**
 * Stress mark and syllable display picker of the settings (row item_stress_mark_n_syllable):
 * only on press, always or never. OK hands the chosen mode and its title to the callback, which
 * stores it.
 */
class StressMarkDialog(context: Context) : SettingListDialog(context, R.string.title_stress_mark_n_syllable) {

    constructor() : this(Navigator.getCurrentActivity() ?: AppContext.getContext())

    interface StressMarkCallback {
        fun onSelected(bMode: String?, summary: String?)
    }

    private var listener: StressMarkCallback? = null
    private lateinit var adapter: DialogStressMarkNSyllableItemAdapter

    fun setListener(listener: StressMarkCallback) {
        this.listener = listener
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        adapter = DialogStressMarkNSyllableItemAdapter(context)
        adapter.refreshData()
        return adapter
    }

    override fun onOk() {
        listener?.onSelected(adapter.getSelectedKey(), adapter.getSelectedTitle())
    }
}
