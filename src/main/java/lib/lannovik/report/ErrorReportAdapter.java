/*
 * Lists error-report reasons as checkable rows for the current category item. refreshData picks
 * the reason strings from the category and item type, adds language-specific ones, and appends
 * each as a map holding its title and a "checked" flag of "0" or "1". Binding themes each row and
 * shows the title and check state. A tap flips the flag in the map and redraws the list. getData
 * hands out the live list, so the caller can see which reasons were checked.
 */
package lib.lannovik.report;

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

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import unnamed.LanguageSettings;
import unnamed.ThemeHelper;

public class ErrorReportAdapter extends RecyclerView.Adapter<ErrorReportAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView checkboxText;
        public LinearLayout layout_item;
        public View underline;

        public ViewHolder(View view) {
            super(view);
            layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
            checkboxText = (CheckedTextView) view.findViewById(android.R.id.checkbox);
            this.underline = view.findViewById(R.id.underline);
        }

        public void applyTheme() {
            ThemeHelper.styleItemBg(this.layout_item, this.checkboxText);
            this.checkboxText.setCheckMarkDrawable(ThemeHelper.getCheckboxIcon());
            underline.setBackgroundColor(ThemeHelper.getDividerListColor());
        }
    }

    public Context mContext;
    private ViewHolder mHolder;
    /**
     * Each entry is a HashMap with keys "title" and "checked"; the element type is Object, so
     * readers must cast.
     */
    private List<Object> mList = new ArrayList();
    private CategoryItem2 mCurrentCategoryItem;

    public ErrorReportAdapter(Context context, CategoryItem2 currentCategoryItem) {
        this.mContext = context;
        this.mCurrentCategoryItem = currentCategoryItem;
    }

    private void updateData(int position, HashMap item) {
        // The map put back is the same object that was already changed in place, so this amounts
        // to a full redraw.
        this.mList.remove(position);
        this.mList.add(position, item);
        notifyDataSetChanged();
    }

    public List<Object> getData() {
        return this.mList;
    }

    public int getItemCount() {
        return this.mList.size();
    }

    /**
     * Appends without clearing, so a second call lists every reason twice.
     */
    public void refreshData() {
        Context mContext = this.mContext;
        List<String> types = new ArrayList();
        // The checks run in order and the first match wins. A special category gets reasons 1, 2
        // and 6 whatever its item type. Otherwise item type 4 gets 4 and 5, type 8 gets 8, 9 and
        // 10, and any other type gets the six general reasons.
        if (this.mCurrentCategoryItem.getCategory().isSpecialCategory()) {
            types.add(mContext.getString(R.string.error_report1));
            types.add(mContext.getString(R.string.error_report2));
            types.add(mContext.getString(R.string.error_report6));
        } else if (this.mCurrentCategoryItem.getItem().getItemType() == 4) {
            types.add(mContext.getString(R.string.error_report4));
            types.add(mContext.getString(R.string.error_report5));
        } else if (this.mCurrentCategoryItem.getItem().getItemType() == 8) {
            types.add(mContext.getString(R.string.error_report8));
            types.add(mContext.getString(R.string.error_report9));
            types.add(mContext.getString(R.string.error_report10));
        } else {
            types.add(mContext.getString(R.string.error_report1));
            types.add(mContext.getString(R.string.error_report2));
            types.add(mContext.getString(R.string.error_report3));
            types.add(mContext.getString(R.string.error_report4));
            types.add(mContext.getString(R.string.error_report5));
            types.add(mContext.getString(R.string.error_report7));
        }

        LanguageSettings languageSettings = LanguageSettings.INSTANCE;
        // The two language checks are independent, and both append after the type-based reasons.
        if(languageSettings.isLanguageKorean()){
            types.add(mContext.getString(R.string.error_report11));
        }

        if(languageSettings.isLanguageJapanese()){
            types.add(mContext.getString(R.string.error_report12));
        }

        for (String type : types) {
            HashMap<String, String> item = new HashMap();
            item.put("title", type);
            item.put("checked", "0");
            this.mList.add(item);
        }
        notifyDataSetChanged();
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the most recently bound holder is kept.
        this.mHolder = holder;
        this.mHolder.applyTheme();
        final HashMap item = (HashMap) this.mList.get(position);
        this.mHolder.checkboxText.setText((String) item.get("title"));
        // Only the exact string "1" counts as checked.
        boolean isChecked = ((String) item.get("checked")).contentEquals("1");
        this.mHolder.checkboxText.setChecked(isChecked);
        this.mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads the map at tap time rather than the value captured at bind time, so
                // repeated taps alternate: "0" becomes "1", and "1" becomes "0".
                boolean isChecked = ((String) item.get("checked")).contentEquals("1");
                isChecked = !isChecked ? true : false;
                item.put("checked", !isChecked ? "0" : "1");
                ErrorReportAdapter.this.updateData(position, item);
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_err_report, parent, false));
    }
}
