/*
 * Backs a single-choice list of color themes, where each row shows an icon, a title and a radio
 * button. refreshData rebuilds the key list and the key-to-title map by pairing a fixed key array,
 * index by index, with the titles_theme_color string array. It takes the selection from
 * AppSettings.themeType only when none is set, and returns the selected key's position so a caller
 * can scroll to it. onBindViewHolder sets each row's icon through updateIcon, then checks the
 * radio and bolds the title of the matching row. Tapping a row stores its key and calls
 * refreshData, which redraws the whole list.
 */
package lib.lannovik.setting.general

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lib.lannovik.R

import unnamed.AppSettings
import unnamed.ListUtil
import unnamed.ThemeHelper

class ThemeItemAdapter(context: Context): RecyclerView.Adapter<ThemeItemAdapter.ViewHolder>() {
	var mContext: Context
	lateinit var mHolder: ViewHolder
	var mList: MutableList<String>
	var mMap: MutableMap<String, String>
	/**
	 * Kept across refreshData calls; only the first refresh (while it is empty) or a row tap
	 * assigns it.
	 */
	private var mSelectedKey: String? = null
	private fun loadTheme(): String {
		val value = AppSettings.themeType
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

	/**
	 * Returns what ListUtil.indexOf reports for the selected key in the rebuilt list. The keys run
	 * "random", then the even-numbered themes, then the odd-numbered ones, so "theme1" sits at
	 * list index 7.
	 */
	fun refreshData(): Int {
		mList.clear()
		mMap.clear()
		// Keys in the same order as the titles string array
		val keys = arrayOf(
			"random",
			"theme2",
			"theme4",
			"theme6",
			"theme8",
			"theme10",
			"theme12",
			"theme1",
			"theme3",
			"theme5",
			"theme7",
			"theme9",
			"theme11"
		)
		val names: Array<String> = mContext.getResources().getStringArray(R.array.titles_theme_color)
		val arraySize = names.size
		for (i in 0 until arraySize) {
			mList.add(keys.get(i))
			mMap[keys.get(i)] = names[i]
		}
		if (TextUtils.isEmpty(mSelectedKey)) mSelectedKey = loadTheme()
		val position = ListUtil.indexOf(mList, mSelectedKey)
		notifyDataSetChanged()
		return position
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		mHolder = holder
		mHolder.applyTheme()
		val key = mList[position]
		if (!TextUtils.isEmpty(key)) {
			mHolder.updateIcon(key)
			mHolder.text_content.text = mMap[key]
			// A compareTo result of zero means the two strings are identical, the same test the
			// icon code makes with contentEquals.
			if (key.compareTo(mSelectedKey!!) == 0) {
				mHolder.radio.setChecked(true)
				// The bit operations add or clear only the fake-bold flag and keep the other paint
				// flags; clearing is needed because a recycled holder may still be bold from a
				// previously selected row.
				mHolder.text_content.setPaintFlags(mHolder.text_content.getPaintFlags() or Paint.FAKE_BOLD_TEXT_FLAG)
			} else {
				mHolder.radio.setChecked(false)
				mHolder.text_content.setPaintFlags(mHolder.text_content.getPaintFlags() and Paint.FAKE_BOLD_TEXT_FLAG.inv())
			}
		}
		mHolder.layout_item.setOnClickListener(View.OnClickListener {
			mSelectedKey = mList[position]
			// The returned position is ignored here; after a tap only the rebuild and redraw
			// matter.
			refreshData()
		})
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val itemView: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_setting_theme, parent, false)
		return ViewHolder(itemView)
	}

	inner class ViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
		internal var image_icon: ImageView
		internal var image_icon_bg: ImageView
		internal var image_icon_fg: ImageView
		internal var layout_icon_theme: RelativeLayout
		internal var layout_item: LinearLayout
		internal var radio: RadioButton
		internal var text_content: TextView
		internal var underline: View
		/**
		 * Restyles the row background, text, radio drawable and divider color from ThemeHelper on
		 * every bind, so recycled rows take the current styling.
		 */
		internal fun applyTheme() {
			ThemeHelper.styleItemBg(layout_item, text_content)
			radio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable())
			underline.setBackgroundColor(ThemeHelper.getDividerListColor())
		}

		/**
		 * Holders are reused, so both layouts' visibility is reset first: by default the two-layer
		 * theme icon shows and the single image is hidden, and only "random" swaps them. A key
		 * that matches no branch keeps the two-layer layout with whatever images the holder last
		 * displayed.
		 */
		internal fun updateIcon(value: String) {
			image_icon.setVisibility(View.GONE)
			layout_icon_theme.setVisibility(View.VISIBLE)
			// Each themeN key loads its own background and foreground drawables into the two
			// stacked ImageViews.
			if (value.contentEquals("theme1")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme1_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme1_foreground)
			} else if (value.contentEquals("theme2")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme2_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme2_foreground)
			} else if (value.contentEquals("theme3")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme3_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme3_foreground)
			} else if (value.contentEquals("theme4")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme4_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme4_foreground)
			} else if (value.contentEquals("theme5")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme5_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme5_foreground)
			} else if (value.contentEquals("theme6")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme6_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme6_foreground)
			} else if (value.contentEquals("theme7")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme7_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme7_foreground)
			} else if (value.contentEquals("theme8")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme8_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme8_foreground)
			} else if (value.contentEquals("theme9")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme9_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme9_foreground)
			} else if (value.contentEquals("theme10")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme10_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme10_foreground)
			} else if (value.contentEquals("theme11")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme11_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme11_foreground)
			} else if (value.contentEquals("theme12")) {
				image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme12_background)
				image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme12_foreground)
			} else if (value.contentEquals("random")) {
				image_icon.setVisibility(View.VISIBLE)
				layout_icon_theme.setVisibility(View.GONE)
			}
		}

		/**
		 * Finds all eight child views once per holder, so binding does no view lookups.
		 */
		init {
			layout_item = itemView.findViewById(R.id.layout_item)
			image_icon = itemView.findViewById(R.id.image_icon)
			layout_icon_theme = itemView.findViewById(R.id.layout_icon_theme)
			image_icon_bg = itemView.findViewById(R.id.image_icon_bg)
			image_icon_fg = itemView.findViewById(R.id.image_icon_fg)
			text_content = itemView.findViewById(R.id.text_content)
			radio = itemView.findViewById(R.id.radio)
			underline = itemView.findViewById(R.id.underline)
		}
	}

	/**
	 * Both collections start empty and are filled only by refreshData.
	 */
	init {
		mContext = context
		mList = ArrayList()
		mMap = HashMap()
	}
}
