/*
 * Shows numeric size options as checkable rows and tracks which option value the user has picked.
 * refreshData turns the given number strings into title/value maps, adds a suffix to the row equal
 * to the default value, and returns a row position. onBindViewHolder checks a row by comparing its
 * value with the selected value, or with the default when nothing has been picked. A tap stores
 * the tapped row's value in mSelected and rebinds every row so the check mark follows it.
 */
package lib.lannovik.setting.general.scale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.lannovik.R;

import unnamed.ThemeHelper;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.ViewHolder> {

	/**
	 * Holds whichever holder was bound last; every bind overwrites it.
	 */
	public ViewHolder mHolder;
	public Context mContext;
	// RecyclerView adapter에서 참조하는 'mList'의 타입,
	// Map형태 <- map.put("title", name) 과 map.put("value", name)
	private List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
	private final String TITLE = "title";
	private final String VAULE = "value";

	/**
	 * Both hold option values, not row positions; -1 means none, and only values above zero are
	 * ever matched.
	 */
	private int mDefault = -1;
	private int mSelected = -1;

	public FontListAdapter(Context context, int defaultId, int selectedId) {
		this.mContext = context;
		this.mDefault = defaultId;
		this.mSelected = selectedId;
	}

	// mSelected 값과 일치하는 항목의 위치, 없으면 전달받은 값을 그대로 반환
	private int getSelectedPos(int selected) {
		// Searches only when a value is selected, e.g. values 12, 14, 16 with mSelected 16 give 2,
		// while mSelected 18 keeps the fallback that was passed in.
		if(mSelected > 0){
			for(Map<String, String> map : mList){
				// Every stored value was already parsed once in refreshData, so this parse sees
				// only integer strings.
				int val = Integer.parseInt(map.get(VAULE));
				if(val == mSelected){
					selected = mList.indexOf(map);
					break;
				}
			}
		}
		return selected;
	}

	public List<Map<String, String>> getData() {
		return mList;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/**
	 * Returns the selected option value, not its row position.
	 */
	public int getSelected() {
		return mSelected;
	}

	/**
	 * Each name must be a decimal integer string; otherwise Integer.parseInt throws after the list
	 * was cleared and partly refilled.
	 */
	public int refreshData(String[] names) {
		mList.clear();

		int defVal = 0;
		for(String name : names){
			Map<String, String> map = new HashMap<String, String>();

			int val = Integer.parseInt(name);
			if(val == mDefault) {
				map.put(TITLE, name + " " + mContext.getResources().getString(R.string.font_defult));
				// Records the default row's index, e.g. names 12, 14, 16 with default 14 give 1
				// and the title "14 " followed by the font_defult string.
				defVal = mList.size();
			}
			else
				map.put(TITLE, name);
			map.put(VAULE, name);
			mList.add(map);
		}
		// Falls back to the default entry's position when nothing matches; with no
		// default this is 0.
		int selected = getSelectedPos(defVal);
		notifyDataSetChanged();
		return selected;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		mHolder = holder;
		mHolder.applyTheme();

		Map<String, String> map = mList.get(position);

		String title = map.get(TITLE);
		String value = map.get(VAULE);
		mHolder.checktext_item.setText(title);

		int defVal = Integer.parseInt(value);
		// A value above zero wins; below zero falls back to the default value if that is above
		// zero; exactly zero leaves every row unchecked.
		if(mSelected > 0){
			if(defVal == mSelected){
				holder.checktext_item.setChecked(true);
			}
			else
				holder.checktext_item.setChecked(false);
		}
		else{
			if(mSelected < 0) {
				if (mDefault > 0) {
					if (defVal == mDefault) {
						holder.checktext_item.setChecked(true); // 기본값..
					}
					else
						holder.checktext_item.setChecked(false);
				}
				else
					holder.checktext_item.setChecked(false);
			}
			else
				holder.checktext_item.setChecked(false);
		}

		// The position is the one seen at bind time; the tap stores that row's value and rebinds
		// all rows so only that row shows checked.
		mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Map<String, String> map = mList.get(position);
				mSelected = Integer.parseInt(map.get(VAULE));
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font_list, viewGroup, false);
		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout layout_item;
		public CheckedTextView checktext_item;
		public View underline;

		public ViewHolder(View itemView) {
			super(itemView);

			layout_item = itemView.findViewById(R.id.layout_item);
			checktext_item = itemView.findViewById(R.id.checktext_item);
			underline = itemView.findViewById(R.id.underline);
		}

		/**
		 * Runs on every bind, so recycled rows take on the current ThemeHelper styling again.
		 */
		public void applyTheme(){
			ThemeHelper.styleItemBg(layout_item, checktext_item);
			checktext_item.setCheckMarkDrawable(ThemeHelper.getRadioButtonDrawable());
			underline.setBackgroundColor(ThemeHelper.getDividerListColor());
		}
	}
}
