/*
 * Lists three word pronunciation modes as a radio-button list and keeps track of which one is
 * picked. refreshData pairs fixed keys with localized titles from a string array. It fills mList
 * for row order and mMap for key-to-title lookup. onBindViewHolder reads both, plus mSelectedKey,
 * to check and bold the selected row. A row click stores that row's key and calls refreshData
 * again, which rebuilds both collections and redraws every row. Callers read the result through
 * getSelectedKey or getSelectedTitle.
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

/**
 * 단어장 단어발음 모드 설정 아답터
 */
class WordSignItemAdapter(context: Context) : RecyclerView.Adapter<WordSignItemAdapter.ViewHolder>() {

    /**
     * Holds the holder bound most recently; each onBindViewHolder call overwrites it.
     */
    lateinit var mHolder: ViewHolder
    
    // Context 참조 - 리소스 조회용
    var mContext: Context = context

    // 데이터 리스트
    var mList = mutableListOf<String>()
    /**
     * Maps each key in mList to its display title; refreshData clears and fills both together so
     * they stay in step.
     */
    var mMap: MutableMap<String, String> = HashMap()

    // 선탤된 아이템
    private var mSelectedKey: String = ""

    /**
     * Returns mMap itself, so later refreshData changes show through this view.
     */
    val data: Map<String, String>
        get() = mMap

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getSelectedKey(): String = mSelectedKey

    /**
     * Null while no key is selected or when the selected key is not among the loaded ones.
     */
    fun getSelectedTitle(): String? = mMap[mSelectedKey]

    fun refreshData() {
        mList.clear()
        mMap.clear()

        // The i-th key pairs with the i-th entry of titles_word_sign, e.g. "always" takes the
        // second title.
        val keys = arrayOf("only_press", "always", "never")
        val values = mContext.resources.getStringArray(R.array.titles_word_sign)

        for (i in 0 until values.size) {

            mList.add(keys[i])
            mMap[keys[i]] = values[i]
        }

        // The stored setting seeds the selection only while it is empty; after a click the user's
        // pick is kept across refreshes.
        if (TextUtils.isEmpty(mSelectedKey)) {
            mSelectedKey = AppSettings.getWordSign()!!
        }
        // Redraws every row so the previously selected row loses its check and bold.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        mHolder = holder
        mHolder.applyTheme()

        val key = mList[position]

        if (!TextUtils.isEmpty(key)) {

            mHolder.text_content.text = mMap[key]

            if (key.compareTo(mSelectedKey) == 0) {

                mHolder.radio.isChecked = true
                // Bold is added by OR-ing the paint flag and removed below by AND-ing its inverse,
                // because recycled views keep flags from the rows they showed before.
                mHolder.text_content.paintFlags =
                    mHolder.text_content.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            } else {
                mHolder.radio.isChecked = false
                mHolder.text_content.paintFlags =
                    mHolder.text_content.paintFlags and Paint.FAKE_BOLD_TEXT_FLAG.inv()
            }
        }

        // The click changes only this adapter's selection; nothing is written to AppSettings here.
        mHolder.layout_item.setOnClickListener { _ ->
            mSelectedKey = mList[position]
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_setting, parent, false)

        return ViewHolder(view)
    }

    // ViewHolder
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var layout_item: LinearLayout = itemView.findViewById(R.id.layout_item)
        internal var text_content: TextView = itemView.findViewById(R.id.text_content)
        internal var radio: RadioButton = itemView.findViewById(R.id.radio)
        internal var underline: View = itemView.findViewById(R.id.underline)

        // 테마 적용 - 다이얼로그 아이템 배경 및 구분선
        internal fun applyTheme() {
            // 테마 배경색 적용
            ThemeHelper.styleItemBg(layout_item, text_content)
            // 라디오 버튼 테마 적용
            radio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable())
            // 구분선 테마 적용
            underline.setBackgroundColor(ThemeHelper.getDividerListColor())
        }
    }

}
