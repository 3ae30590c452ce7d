package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import lib.lannovik.setting.pronunciation.WordSignItemAdapter

/**
 * Word sign (vowel marks of Arabic / Hebrew words) picker of the settings (row item_word_sign):
 * only on press, always or never. OK stores the choice (AppSettings.setWordSign) and then tells
 * the callback.
 */
class WordSignDialog(context: Context) : SettingListDialog(context, R.string.title_word_sign_ar) {

    constructor() : this(Navigator.getCurrentActivity() ?: AppContext.getContext())

    private var listener: WordSignCallback? = null
    private lateinit var adapter: WordSignItemAdapter

    fun setListener(listener: WordSignCallback) {
        this.listener = listener
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        adapter = WordSignItemAdapter(context)
        adapter.refreshData()
        return adapter
    }

    override fun onOk() {
        AppSettings.setWordSign(adapter.getSelectedKey())
        listener?.onWordSign()
    }
}
