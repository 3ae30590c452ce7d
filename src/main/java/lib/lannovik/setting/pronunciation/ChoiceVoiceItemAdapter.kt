/*
 * Shows the voice-type choices as single-select radio rows in a RecyclerView and keeps track of
 * which key is selected. refreshData pairs fixed keys with localized titles from a string array,
 * takes the starting selection from AppSettings.voiceType on the first call, and notifies the
 * list. onBindViewHolder then checks and bolds the row whose key matches. Tapping a row stores its
 * key and calls refreshData again, so every row rebinds and only the tapped one stays checked.
 * Callers read the result through getSelectedKey or getSelectedTitle.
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

class ChoiceVoiceItemAdapter(context: Context) : RecyclerView.Adapter<ChoiceVoiceItemAdapter.ViewHolder>() {
    var mList: MutableList<String> = ArrayList()
    var mMap: MutableMap<String, String> = HashMap()
    /**
     * Empty until refreshData fills it. Once it is non-empty it is never reloaded from settings,
     * so later refreshes keep the user's tap.
     */
    private var mSelectedKey = ""
    var mContext: Context = context
    /**
     * Holds the holder bound most recently and is reassigned on every bind.
     */
    lateinit var mHolder: ViewHolder

    private fun loadChoiceVoice(): String {
         return AppSettings.voiceType
    }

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
     * Returns null when the selected key has no title, for example when the stored setting is not
     * one of the listed keys.
     */
    fun getSelectedTitle(): String? {
        return mMap[mSelectedKey]
    }

    // add choice to here item
    fun refreshData() {
        mList.clear()
        mMap.clear()
        // Keys are paired with titles by index, so the titles array must not be longer than this
        // array. With two titles, index 0 maps "us" to the first title and index 1 maps "uk" to
        // the second.
        val arrValue =
            arrayOf(
                "us",
                "uk"
            )
        val titles =
            mContext.resources.getStringArray(R.array.titles_voice_type)
        for (i in titles.indices) {
            mList.add(arrValue[i])
            mMap[arrValue[i]] = titles[i]
        }

        // select default item
        if (TextUtils.isEmpty(mSelectedKey)) mSelectedKey =
            loadChoiceVoice()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        mHolder = holder
        mHolder.applyTheme()
        val key = mList[position]
        if (!TextUtils.isEmpty(key)) {
            mHolder.text_content.text = mMap[key]
            // An exact, case-sensitive match against the selected key decides the checked row.
            if (key.compareTo(mSelectedKey) == 0) {
                mHolder.radio.isChecked = true
                mHolder.text_content.paintFlags =
                    mHolder.text_content.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            } else {
                mHolder.radio.isChecked = false
                // The bold flag is cleared explicitly because a recycled holder may still carry
                // bold from a row that was selected earlier.
                mHolder.text_content.paintFlags =
                    mHolder.text_content.paintFlags and Paint.FAKE_BOLD_TEXT_FLAG.inv()
            }
        }
        // The listener captures the position from this bind. That position stays valid because
        // refreshData rebinds every row after each tap.
        mHolder.layout_item.setOnClickListener {
            mSelectedKey = mList[position]
            refreshData()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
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
