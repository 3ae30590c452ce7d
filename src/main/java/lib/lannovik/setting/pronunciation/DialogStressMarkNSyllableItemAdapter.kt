/*
 * Lists the stress-mark-and-syllable display options as radio rows and tracks the single selected
 * key. refreshData rebuilds the key list and the key-to-title map from three fixed keys and a
 * localized string array. It takes the starting selection from AppSettings.stressMarkNSyllable
 * only while no key is selected, then notifies the RecyclerView. Binding checks and bolds the
 * matching row, and a tap replaces the selected key and runs refreshData, which redraws all rows.
 * The adapter only reads settings, and the chosen key is exposed through getSelectedKey.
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

class DialogStressMarkNSyllableItemAdapter(context: Context) : RecyclerView.Adapter<DialogStressMarkNSyllableItemAdapter.ViewHolder>() {
    var mList: MutableList<String> = ArrayList()
    var mMap: MutableMap<String, String> = HashMap()
    /**
     * Stays empty until the first refreshData. After a tap it holds the tapped key, and the stored
     * setting is no longer consulted.
     */
    private var mSelectedKey = ""
    var mContext: Context = context
    /**
     * Only reflects the last holder passed to onBindViewHolder, not any particular row.
     */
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
     * Looks up the title in the map built by refreshData, so before that first call this returns
     * null.
     */
    fun getSelectedTitle(): String? {
        return mMap.get(mSelectedKey)
    }

    // add choice to here item
    fun refreshData() {
        mList.clear()
        mMap.clear()
        // The order of this array fixes the row order, and titles_stress_mark_n_syllable must list
        // its titles in the same order with at most three entries.
        val arrValue =
            arrayOf(
                "only_press",
                "always",
                "never"
            )
        val titles =
            mContext.resources.getStringArray(R.array.titles_stress_mark_n_syllable)
        for (i in titles.indices) {
            mList.add(arrValue[i])
            mMap.put(arrValue[i], titles[i])
        }

        // select default item
        if (TextUtils.isEmpty(mSelectedKey)) mSelectedKey =
            AppSettings.stressMarkNSyllable
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()
        val key = mList[position]
        if (!TextUtils.isEmpty(key)) {
            mHolder.text_content.setText(mMap.get(key))
            // compareTo returning zero means the strings are equal, which makes this the one
            // selected row.
            if (key.compareTo(mSelectedKey) == 0) {
                mHolder.radio.setChecked(true)
                mHolder.text_content.setPaintFlags(
                    mHolder.text_content.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG
                )
            } else {
                mHolder.radio.setChecked(false)
                // Clearing the bit with an inverted mask keeps the TextView's other paint flags
                // intact.
                mHolder.text_content.setPaintFlags(
                    mHolder.text_content.getPaintFlags() and Paint.FAKE_BOLD_TEXT_FLAG.inv()
                )
            }
        }
        // A click rebuilds the whole list instead of updating two rows, so the old and new
        // selections both redraw.
        mHolder.layout_item.setOnClickListener( View.OnClickListener {
            mSelectedKey = mList[position]
            refreshData()
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DialogStressMarkNSyllableItemAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout
        internal var text_content: TextView
        internal var radio: RadioButton
        internal var underline: View

        init {
            layout_item = itemView.findViewById(R.id.layout_item)
            text_content = itemView.findViewById(R.id.text_content)
            radio = itemView.findViewById(R.id.radio)
            underline = itemView.findViewById(R.id.underline)
        }

        internal fun applyTheme() {
            ThemeHelper.styleItemBg(layout_item, text_content)
            radio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable())
            underline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }
}
