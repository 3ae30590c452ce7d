/*
 * Backs a single-choice list of sort options. refreshData rebuilds the key list and the
 * key-to-title map by pairing a fixed key array, index by index, with the titles_sort_words string
 * array. It takes the selection from AppSettings.displayOrder only when none is set yet.
 * onBindViewHolder checks the radio and bolds the title of the row whose key equals the selection,
 * and tapping a row stores its key and calls refreshData to redraw every row. Both collections
 * start empty, so refreshData must run before rows can appear; callers read the result through
 * getSelectedKey or getSelectedTitle.
 */
package lib.lannovik.setting.general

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

class SortWordItemAdapter(context: Context): RecyclerView.Adapter<SortWordItemAdapter.ViewHolder>() {
	var mContext: Context
	lateinit var mHolder: ViewHolder
	var mList: MutableList<String>
	var mMap: MutableMap<String, String>
	/**
	 * Survives refreshData, and only the first refresh or a row tap assigns it, so a user's pick
	 * is not overwritten by the stored setting.
	 */
	private var mSelectedKey: String? = null
	private fun loadSortWord(): String {
		val value = AppSettings.displayOrder
		return value
	}

	fun getData(): Map<String, String> {
		return mMap
	}

	override fun getItemCount(): Int {
		return mList.size
	}

	fun getSelectedKey(): String? {
		return mSelectedKey
	}

	fun getSelectedTitle(): String? {
		// Looks up the title for the current key, giving null before the first refreshData or when
		// the key is not one of the three listed keys.
		return mMap[mSelectedKey]
	}

	fun refreshData() {
		mList.clear()
		mMap.clear()
		// Keys in the same order as the titles string array
		val keys = arrayOf(
			"random",
			"planned",
			"alphabet"
		)
		val names: Array<String> = mContext.getResources().getStringArray(R.array.titles_sort_words)
		val arraySize = names.size
		for (i in 0 until arraySize) {
			mList.add(keys.get(i))
			mMap[keys.get(i)] = names[i]
		}
		if (TextUtils.isEmpty(mSelectedKey)) mSelectedKey = loadSortWord()
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		mHolder = holder
		mHolder.applyTheme()
		val key = mList[position]
		if (!TextUtils.isEmpty(key)) {
			mHolder.text_content.text = mMap[key]
			if (key.contentEquals(mSelectedKey!!)) {
				mHolder.radio.setChecked(true)
				// The bit operations add or clear only the fake-bold flag and leave other paint
				// flags as they are; clearing matters because a recycled holder may still carry
				// the flag from an earlier row.
				mHolder.text_content.setPaintFlags(mHolder.text_content.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG)
			} else {
				mHolder.radio.setChecked(false)
				mHolder.text_content.setPaintFlags(mHolder.text_content.getPaintFlags() and Paint.FAKE_BOLD_TEXT_FLAG.inv())
			}
		}
		mHolder.layout_item.setOnClickListener(View.OnClickListener {
			mSelectedKey = mList[position]
			refreshData()
		})
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val itemView: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_setting, parent, false)
		return ViewHolder(itemView)
	}

	inner class ViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
		internal var layout_item: LinearLayout
		internal var radio: RadioButton
		internal var text_content: TextView
		internal var underline: View
		internal fun applyTheme() {
			ThemeHelper.styleItemBg(layout_item, text_content)
			radio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable())
			underline.setBackgroundColor(ThemeHelper.getDividerListColor())
		}

		init {
			layout_item = itemView.findViewById(R.id.layout_item)
			text_content = itemView.findViewById(R.id.text_content)
			radio = itemView.findViewById(R.id.radio)
			underline = itemView.findViewById(R.id.underline)
		}
	}

	init {
		mContext = context
		mList = ArrayList()
		mMap = HashMap()
	}
}
