package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import lib.lannovik.setting.pronunciation.ChoiceVoiceItemAdapter

/**
 * Pronunciation voice picker of the settings (row item_choice_voice): US or UK. OK hands the
 * chosen key and its title to the listener, which stores it.
 */
class VoiceTypeDialog(context: Context) : SettingListDialog(context, R.string.title_voice_type) {

    constructor() : this(Navigator.getCurrentActivity() ?: AppContext.getContext())

    interface VoiceTypeListener {
        fun onSelected(v: String?, title: String?)
    }

    private var listener: VoiceTypeListener? = null
    private lateinit var adapter: ChoiceVoiceItemAdapter

    fun setListener(listener: VoiceTypeListener) {
        this.listener = listener
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        adapter = ChoiceVoiceItemAdapter(context)
        adapter.refreshData()
        return adapter
    }

    override fun onOk() {
        listener?.onSelected(adapter.getSelectedKey(), adapter.getSelectedTitle())
    }
}
