/*
 * Shows stored search-history keywords as a RecyclerView list. refreshData empties the list,
 * rebuilds it from the history query cursor and redraws every row, while onBindViewHolder only
 * copies a row's keyword into its text view. Each ViewHolder wires two taps: the row asks the
 * owning search drawer fragment to search its keyword, and the icon deletes that keyword from the
 * history store and calls refreshData. The list is therefore rebuilt in full after a deletion, not
 * patched row by row.
 */
package lib.lannovik.search.history;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.search.SearchDrawerFragment;

import unnamed.StudyReviewManager;

public class HistoryAdapter2 extends RecyclerView.Adapter<HistoryAdapter2.ViewHolder> {
    private List<HistoryItem> mValues = new ArrayList<HistoryItem>();

    /**
     * Set only when the constructor receives a SearchDrawerFragment; for any other fragment type
     * it stays null.
     */
    public SearchDrawerFragment mFragment;
    public ViewHolder mHolder;


    public HistoryAdapter2(Fragment fragment) {
        if (fragment instanceof SearchDrawerFragment) {
            mFragment = (SearchDrawerFragment) fragment;
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Clearing first keeps repeated calls from stacking rows: three stored keywords give
     * getItemCount 3 after every call, not 3, 6, 9. The cursor is closed once the loop ends, and
     * the single notifyDataSetChanged redraws all rows.
     */
    public void refreshData() {
        mValues.clear();
        Cursor cursor = StudyReviewManager.INSTANCE.querySearchHistory();
        while (cursor.moveToNext()) {
            // Column indexes are looked up by name on every row, so the order of columns in the
            // query result does not matter.
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String keyword = cursor.getString(cursor.getColumnIndex("key_word"));
            HistoryItem item = new HistoryItem(id, keyword);
            mValues.add(item);
        }
        cursor.close();
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        mHolder = holder;
        // The click listeners read mItem when a tap happens, so a recycled holder acts on the
        // keyword it was last bound to, not the one it had when it was created.
        holder.mItem = mValues.get(position);
        String keyword = holder.mItem.getKeyword();
        holder.text_item.setText(keyword);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_history, parent, false);
        return new ViewHolder(convertView);
    }


    public class HistoryItem {
        public String keyword;

        public HistoryItem(int id, String keyword) {
            this.keyword = keyword;
        }

        public String getKeyword() {
            return keyword;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout_item;
        public TextView text_item;
        public ImageView icon_item;
        public HistoryItem mItem;

        public ViewHolder(View view) {
            super(view);
            this.layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
            this.text_item = (TextView) view.findViewById(R.id.text_item);
            this.icon_item = (ImageView) view.findViewById(R.id.icon_item);

            layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mItem is read at tap time, so the search uses whatever keyword this holder
                    // currently shows.
                    mFragment.search(mItem.getKeyword(), false, 1);
                }
            });

            icon_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon deletes the row's keyword from the history and reloads the list.
                    StudyReviewManager.database.searchHistoryStore.deleteKeyword(mItem.getKeyword());
                    refreshData();
                }
            });
        }


    }


}
