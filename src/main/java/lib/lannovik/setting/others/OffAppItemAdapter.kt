/*
 * Shows the off-app timeout options as a single-choice RecyclerView list. refreshData loads two
 * parallel string arrays into mList (order) and mMap (key to title), then restores the saved
 * choice only when none is set, then redraws. Binding checks and bolds the row whose key equals
 * mSelectedKey, and a tap changes the key and reloads. The list stays empty until refreshData is
 * first called.
 */
package lib.lannovik.setting.others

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

/**
 * Off-app timeout 선택 list
 */
class OffAppItemAdapter(context: Context) :
    RecyclerView.Adapter<OffAppItemAdapter.ViewHolder>() {
    /**
     * Holds the keys in display order, and adapter positions index into it.
     */
    var mList: MutableList<String>
    /**
     * If a key repeats, mList keeps both entries but the map keeps only the last title.
     */
    var mMap: MutableMap<String, String>
    var mContext: Context
    /**
     * Holds the most recently bound holder, and binding works through this field.
     */
    lateinit var mHolder: ViewHolder

    /**
     * An empty value means nothing is selected yet, so refreshData reloads the saved value and a
     * tapped key survives reloads.
     */
    private var mSelectedKey: String

    init {
        mList = ArrayList()
        mMap = HashMap()
        mContext = context
        mSelectedKey = ""
    }

    /**
     * 저장 값 가져오기.
     */
    private fun loadOffAppTimeout(): String {
        // The result is "0" only when the stored value is 0L. Otherwise it stays empty, and the
        // next refresh tries again.
        var result = ""

        //Off when app move out.
        //saved values
        if (AppSettings.getOffApp() == 0L) {
            result = "0"
        }
        return result
    }

    val data: Map<String, String>
        /**
         * Data
         */
        get() = mMap

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Selected key
     */
    fun getSelectedKey(): String {
        var key: String = mSelectedKey

        return key
    }

    /**
     * Saved value
     */
    val selectedTitle: String?
        get() {
            return mMap[mSelectedKey]
        }

    /**
     * Refresh
     */
    fun refreshData() {
        //Remove all
        mList.clear()
        mMap.clear()

        //Get values
        val keys: Array<String> = mContext.resources
            .getStringArray(R.array.setting_onscreen_expire_time_values)
        val values: Array<String> = mContext.resources
            .getStringArray(R.array.setting_onscreen_expire_time_titles)


        //add to list and hash map
        for (j in values.indices) {
            mList.add(keys.get(j))
            mMap.put(keys[j], values[j])
        }

        //set saved selected values
        if (TextUtils.isEmpty(mSelectedKey)) {
            mSelectedKey = loadOffAppTimeout()
        }

        //Refresh
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        // The theme is reapplied on every bind, so recycled rows pick up the current theme.
        mHolder.applyTheme()

        val key = mList.get(position)

        // Rows with an empty key keep the recycled view's text and check state.
        if (!TextUtils.isEmpty(key)) {
            mHolder.text_content.setText(mMap.get(key))


            // A compareTo result of 0 means an exact match. For example, key "0" checks its row
            // when the saved value is "0".
            if (key.compareTo(mSelectedKey) == 0) {
                mHolder.radio.isChecked = true

                //Set bold
                mHolder.text_content.setPaintFlags(
                    mHolder.text_content.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
                )
            } else {
                // This branch is needed because recycled holders may keep an earlier row's check
                // and bold. ANDing with the inverse clears only that flag.
                mHolder.radio.isChecked = false

                //remove bold
                mHolder.text_content.paintFlags =
                    mHolder.text_content.paintFlags and Paint.FAKE_BOLD_TEXT_FLAG.inv()
            }
        }

        //设置选择事件
        mHolder.layout_item.setOnClickListener { v: View? ->
            mSelectedKey = mList.get(position)
            // position is captured at bind time. The reload rebinds every row, so the old choice
            // loses its check.
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_setting, parent, false)
        val holder = ViewHolder(view)
        return holder
    }

    /**
     * The four ids are expected in item_dialog_setting and are looked up once per inflated row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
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

        /**
         * Apply theme
         */
        internal fun applyTheme() {
            //set popup item background
            ThemeHelper.styleItemBg(layout_item, text_content)

            //Apply for radio button
            radio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable())

            //apply underline
            underline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }
}
