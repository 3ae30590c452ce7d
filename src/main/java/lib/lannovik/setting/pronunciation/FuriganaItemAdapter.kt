/*
 * Provides single-choice radio rows for the furigana display setting and records which key the
 * user picks. refreshData maps three fixed keys to titles from a string resource, seeds the
 * selection from AppSettings.furigana when none is set, and calls notifyDataSetChanged. Each bind
 * styles the row through ThemeHelper, then checks and bolds the row whose key equals the
 * selection. A click sets the selection and repeats refreshData, so exactly the clicked key's row
 * ends up checked.
 */
package lib.lannovik.setting.pronunciation

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lib.lannovik.R

import unnamed.AppSettings
import unnamed.ThemeHelper

class FuriganaItemAdapter(context: Context) : RecyclerView.Adapter<FuriganaItemAdapter.ViewHolder>() {
    var mList: MutableList<String> = ArrayList()
    var mMap: MutableMap<String, String> = HashMap<String, String>()
    /**
     * Starts empty, so the first refreshData loads AppSettings.furigana. Clicks overwrite it
     * afterwards.
     */
    private var mSelectedKey = ""
    var mContext: Context = context
    lateinit var mHolder:ViewHolder

    fun getData(): MutableMap<String, String> {
        return mMap
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getSelectedKey(): String {
        return mSelectedKey
    }

    /**
     * Returns null if the selection is not among the three keys or the map has not been filled
     * yet.
     */
    fun getSelectedTitle(): String? {
        return mMap.get(mSelectedKey)
    }

    // add choice to here item
    fun refreshData() {
        mList.clear()
        mMap.clear()
        // Index i links arrValue[i] to titles[i]. For example, a three-entry title array gives
        // "only_press", "always" and "never" their first, second and third titles.
        val arrValue =
            arrayOf(
                "only_press",
                "always",
                "never"
            )
        val titles =
            mContext.resources.getStringArray(R.array.titles_furigana)
        for (i in titles.indices) {
            mList.add(arrValue[i])
            mMap.put(arrValue[i], titles[i])
        }

        // select default item
        if (TextUtils.isEmpty(mSelectedKey)) mSelectedKey = AppSettings.furigana
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()
        val key = mList[position]

        if (!TextUtils.isEmpty(key)) {
            mHolder.text_content.text = mMap.get(key)

            // Both branches set the radio state and the bold flag, because a recycled holder may
            // arrive in either state.
            if (key.compareTo(mSelectedKey) == 0) {
                mHolder.radio.isChecked = true
                mHolder.text_content.paintFlags =
                    mHolder.text_content.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            } else {
                mHolder.radio.isChecked = false
                // The AND with the inverted flag removes only fake bold and leaves other paint
                // flags unchanged.
                mHolder.text_content.paintFlags =
                    mHolder.text_content.paintFlags and Paint.FAKE_BOLD_TEXT_FLAG.inv()
            }
        }

        // The click handler reads mList at the captured position, which refreshData keeps aligned
        // with the rows it rebinds.
        mHolder.layout_item.setOnClickListener {
            mSelectedKey = mList[position]
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once when the holder is created, and each later bind reuses
         * them.
         */
        internal var layout_item: LinearLayout = itemView.findViewById(R.id.layout_item)
        internal var text_content: TextView = itemView.findViewById(R.id.text_content)
        internal var radio: RadioButton = itemView.findViewById(R.id.radio)
        internal var underline: View = itemView.findViewById(R.id.underline)

        internal fun applyTheme() {
            ThemeHelper.styleItemBg(layout_item, text_content)
            radio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable())
            underline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }
}
