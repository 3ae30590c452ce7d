/*
 * A RecyclerView adapter for a fixed six-row radio list of learn levels. Each row is a map holding
 * its position, level, title and icon resource ids, and an item count. refreshData reads the
 * current level from StudyReviewManager and maps it to a row, queries the per-level counts from
 * CategoryList, then builds the rows. A row click records that row's position and level for
 * getSelectedIndex and getSelectedLevel, then rebinds all rows so only one stays checked.
 */
package lib.lannovik.category;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.lannovik.R;

import unnamed.CategoryList;
import unnamed.ReviewContract;
import unnamed.StudyReviewManager;
import unnamed.ThemeHelper;

public class LearnlevelAdapter extends RecyclerView.Adapter<LearnlevelAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_item;
        public ImageView image_icon;
        public CheckedTextView checktext_item;
        public View underline;

        public ViewHolder(@NonNull View view) {
            super(view);
            layout_item = view.findViewById(R.id.layout_item);
            image_icon = view.findViewById(R.id.image_icon);
            checktext_item = view.findViewById(R.id.checktext_item);
            underline = view.findViewById(R.id.underline);
        }

        public void applyTheme() {
            ThemeHelper.styleItemBg(layout_item, checktext_item);
            checktext_item.setCheckMarkDrawable(ThemeHelper.getRadioButtonDrawable());
            underline.setBackgroundColor(ThemeHelper.getDividerListColor());
        }
    }

    /**
     * Every row map uses the INDEX, LEVEL, TITLE, ICON and COUNT keys. Their values are ints and
     * are cast back when read.
     */
    private List<Map<String, Object>> mList;  //data list
    /**
     * The holder being bound right now. setTitle writes into it, so it must be set first in
     * onBindViewHolder.
     */
    public ViewHolder mHolder;
    public Context mContext;
    /**
     * This is a row position. Row positions equal the INDEX values because loadList puts row i at
     * position i.
     */
    private int mSelectedIndex;
    private int mLevel;

    private int mUnKnownCount = 0;
    private int mUnCertainCount = 0;
    private int mLearnedCount = 0;
    private int mFavoriteCount = 0;
    private int mWorngCount = 0;

    /**
     * These are row positions, not levels. Row 0 combines unknown and uncertain.
     */
    private final int INDEX_UNKNOWN_UNCERTAIN = 0;
    private final int INDEX_UNKNOWN = 1;
    private final int INDEX_UNCERTAIN = 2;
    private final int INDEX_LEARNED = 3;
    private final int INDEX_FAVORITE = 4;
    private final int INDEX_WRONG = 5;
    private final int LENGTH_LIST = 6;

    private final String INDEX = "index";
    private final String LEVEL= "level";

    private final String TITLE = "title";
    private final String ICON = "icon";
    private final String COUNT = "count";

    public LearnlevelAdapter(Context context) {
        this.mList = new ArrayList<>();
        mContext = context;
    }

    /**
     * Maps a level to its row. Levels 1, 2 and 3 and ReviewContract's level five and six each have
     * a row, and anything else falls to row 0. For example, level 3 gives row 3, and level 4, the
     * combined level row 0 stores, gives row 0.
     */
    private int getIndex(int level) {
        int index = 0;
        if (level == 1) {
            index = INDEX_UNKNOWN;
        } else if (level == 2) {
            index = INDEX_UNCERTAIN;
        } else if (level == 3) {
            index = INDEX_LEARNED;
        } else if (level == ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE()) {
            index = INDEX_FAVORITE;
        } else if (level == ReviewContract.StageLevels.LEVELS.getLEVEL_SIX()) {
            index = INDEX_WRONG;
        } else {
            index = INDEX_UNKNOWN_UNCERTAIN;
        }
        return index;
    }
    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cateogry_learnlevel, parent, false);

        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        mHolder = holder;
        mHolder.applyTheme();

        final Map<String, Object> item = mList.get(position);

        // ICON holds a drawable resource id.
        mHolder.image_icon.setImageResource((int) item.get(ICON));

        setTitle(item);

        // The row is checked when its stored INDEX equals the selected position.
        if (mSelectedIndex == (int) item.get(INDEX)) {
            mHolder.checktext_item.setChecked(true);
        } else {
            mHolder.checktext_item.setChecked(false);
        }

        // After the click stores the position and the row's level, notifyDataSetChanged rebinds
        // every row so the previously checked one clears.
        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mSelectedIndex = position;
                mLevel = (int) item.get(LEVEL);
                notifyDataSetChanged();
            }
        });
    }

    private void setTitle(Map<String, Object> item) {
        // TITLE holds a string resource id, which is resolved through the context given to the
        // constructor.
        String title = mContext.getString((int) item.get(TITLE));
        int count = (int)item.get(COUNT);
        // 18 = SPAN_INCLUSIVE_INCLUSIVE
        SpannableString spannedTitle = new SpannableString(title);
        SpannableString spannedCount = new SpannableString("(" + String.valueOf(count) + ")");
        spannedTitle.setSpan(
                new ForegroundColorSpan(ThemeHelper.getTextNorColor()),
                0, spannedTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        spannedCount.setSpan(
                new ForegroundColorSpan(ThemeHelper.getTextSubColor()),
                0, spannedCount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        mHolder.checktext_item.setText(TextUtils.concat(spannedTitle, " ", spannedCount));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public int getSelectedLevel() {
        return mLevel;
    }

    /**
     * index is a row position. For example, getCountOfIndex(0) returns the combined unknown plus
     * uncertain count.
     */
    public int getCountOfIndex(int index) {
        Map<String, Object> body = mList.get(index);
        return (int)body.get(COUNT);
    }

    public void refreshData() {
        mList.clear();

        // getEditLevels returns text. parseInt throws NumberFormatException if that text is not a
        // whole number.
        mLevel = Integer.parseInt(StudyReviewManager.INSTANCE.getEditLevels());
        mSelectedIndex = getIndex(mLevel);

        // Counts are queried before loadList because each row copies its count when it is built.
        queryLearnlevelCounts();
        loadList();

        notifyDataSetChanged();
    }

    /**
     * Each query counts the items at one level. The combined row 0 has no query of its own and is
     * summed in loadList.
     */
    private void queryLearnlevelCounts() {
        mUnKnownCount = CategoryList.INSTANCE.countLevelItems(1);
        mUnCertainCount = CategoryList.INSTANCE.countLevelItems(2);// 헷갈림
        mLearnedCount = CategoryList.INSTANCE.countLevelItems(3); // 완료
        mFavoriteCount = CategoryList.INSTANCE.countLevelItems(ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE());
        mWorngCount = CategoryList.INSTANCE.countLevelItems(ReviewContract.StageLevels.LEVELS.getLEVEL_SIX());
    }

    private void loadList() {
        Map<String, Object> item;
        mList.clear();
        // Each pass matches exactly one of the six index blocks, so the list always ends with six
        // rows whose positions equal their INDEX values.
        for (int i=0; i< LENGTH_LIST; i++) {
            item = new HashMap<>();
            if (i == INDEX_UNKNOWN_UNCERTAIN) {
                item.put(INDEX, INDEX_UNKNOWN_UNCERTAIN);
                // Row 0 uses level 4 and sums two counts. For example, 7 unknown and 5 uncertain
                // show as 12.
                item.put(LEVEL, 4);
                item.put(TITLE, R.string.dialog_category_toplevel_unknown_uncertain_title);
                item.put(ICON, R.drawable.category_both_icon);
                item.put(COUNT, mUnKnownCount + mUnCertainCount);
            }
            if (i == INDEX_UNKNOWN) {
                item.put(INDEX, INDEX_UNKNOWN);
                item.put(LEVEL, 1);
                item.put(TITLE, R.string.dialog_category_toplevel_unknown_title);
                item.put(ICON, R.drawable.category_dontknow_icon);
                item.put(COUNT, mUnKnownCount);
            }
            if (i == INDEX_UNCERTAIN) {
                item.put(INDEX, INDEX_UNCERTAIN);
                item.put(LEVEL, 2);
                item.put(TITLE, R.string.dialog_category_toplevel_uncertain_title);
                item.put(ICON, R.drawable.category_confused_icon);
                item.put(COUNT, mUnCertainCount);
            }
            if (i == INDEX_LEARNED) {
                item.put(INDEX, INDEX_LEARNED);
                item.put(LEVEL, 3);
                item.put(TITLE, R.string.dialog_category_toplevel_learned_title);
                item.put(ICON, R.drawable.category_learned_icon);
                item.put(COUNT, mLearnedCount);
            }
            if (i == INDEX_FAVORITE) {
                item.put(INDEX, INDEX_FAVORITE);
                // The favorite and wrong rows take their levels from ReviewContract, the same
                // values getIndex compares against, so a stored level maps back to its row.
                item.put(LEVEL, ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE());
                item.put(TITLE, R.string.favorite_text);
                item.put(ICON, R.drawable.category_bookmark_icon);
                item.put(COUNT, mFavoriteCount);
            }
            if (i == INDEX_WRONG) {
                item.put(INDEX, INDEX_WRONG);
                item.put(LEVEL, ReviewContract.StageLevels.LEVELS.getLEVEL_SIX());
                item.put(TITLE, R.string.wrong_text);
                item.put(ICON, R.drawable.category_wronganswers_icon);
                item.put(COUNT, mWorngCount);
            }
            mList.add(i, item);
        }
    }
}
