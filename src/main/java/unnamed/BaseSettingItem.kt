package unnamed

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

/**
 * Base of the font-size dialogs of the size screens (PhraseSizeActivity, VocabSizeActivity): a
 * title and a single-choice list of sizes (sp). A subclass fills [title], [sizeValues] (a
 * *_font_size_values array), [defaultSize] (the navigator's default of that text) and
 * [currentSize] (the stored size) in loadSettings(). The stored size starts checked and the
 * default one carries the "default" label; tapping a size hands it to the listener and closes the
 * dialog (the caller stores it).
 */
abstract class BaseSettingItem(context: Context) : BaseDialog(context) {

    constructor() : this(Navigator.getCurrentActivity() ?: AppContext.getContext())

    @JvmField protected var title: String = ""
    @JvmField protected var sizeValues: Array<String> = arrayOf()
    @JvmField protected var defaultSize: Int = 0
    @JvmField protected var currentSize: Int = 0

    private var listener: ((Int) -> Unit)? = null

    protected abstract fun loadSettings()

    fun setOnSizeSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadSettings()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(ThemeHelper.getBgContentColor())
        val titleView = TextView(context)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        titleView.setPadding(padding, padding, padding, padding)
        titleView.text = title
        ThemeHelper.styleTextHex(titleView)
        layout.addView(titleView)

        val defaultLabel = context.getString(lib.lannovik.R.string.font_defult)
        val labels = sizeValues.map { if (it.toIntOrNull() == defaultSize) "$it $defaultLabel" else it }
        val list = ListView(context)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, labels)
        val checked = sizeValues.indexOfFirst { it.toIntOrNull() == currentSize }
        if (checked >= 0) list.setItemChecked(checked, true)
        list.setOnItemClickListener { _, _, position, _ ->
            val size = sizeValues[position].toIntOrNull()
            if (size != null) listener?.invoke(size)
            dismiss()
        }
        layout.addView(list)
        setContentView(layout)
    }
}
