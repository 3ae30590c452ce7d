package unnamed

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R

/**
 * The settings' single-choice dialogs: a title, the rows of one of the setting list adapters
 * (lib/lannovik/setting/...ItemAdapter, which keep the tapped row as their selected key) and
 * cancel / OK. OK calls [onOk], where each dialog stores the choice and tells its caller.
 */
abstract class SettingListDialog(context: Context, @StringRes private val titleRes: Int) : BaseDialog(context) {

    /** The list's adapter; its refreshData() has been called before the list shows it. */
    protected abstract fun createAdapter(): RecyclerView.Adapter<*>

    protected abstract fun onOk()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting_list)
        findViewById<LinearLayout>(R.id.layout_dialog).setBackgroundColor(ThemeHelper.getBgContentColor())
        val title = findViewById<TextView>(R.id.text_title)
        title.setText(titleRes)
        ThemeHelper.styleTextHex(title)
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = createAdapter()
        findViewById<Button>(R.id.button_cancel).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.button_ok).setOnClickListener {
            onOk()
            dismiss()
        }
    }
}
