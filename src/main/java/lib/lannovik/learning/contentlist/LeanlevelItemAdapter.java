/*
 * Adapter that lists the items of one study-review level. refreshData reads the level being edited
 * from StudyReviewManager, loads that level's item ids with -1 as the category, and returns the
 * edit index as the current position. On bind, each item is resolved by id alone; the row shows a
 * header naming the level on every tenth row, a mark at the edit index, and the item's meaning.
 * Clicks report the row position through a separate listener interface.
 */
package lib.lannovik.learning.contentlist;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Locale;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import unnamed.AppContext;
import unnamed.CategoryList;
import unnamed.CategoryRepository2;
import unnamed.ReviewContract;
import unnamed.StudyReviewManager;

public class LeanlevelItemAdapter extends ContentAdapter {

    public static interface LeanlevelItemListener {
        void onItemClick(int itemPosition);
    }
	
    /**
     * Hides the base field of the same name, which stays null because the constructor passes null
     * to super, so base-class code sees no listener.
     */
    private LeanlevelItemListener mItemListener;		// 기존 listener와 다른 구조를 사용하기 위해
    
    private int mItemPos = 0;
    /**
     * Set only in refreshData; it stays 0 until then, so refreshData must run before binding for
     * headers to name a group.
     */
    private int mLevel;
    
    public LeanlevelItemAdapter(CategoryItem2 categoryItem, LeanlevelItemListener listener) {
        super(categoryItem, null);
        
        mItemListener = listener;
    }

    @Override
    public int refreshData() {

        // 먼저 리스트를 클리어 시킨다.
        mList.clear();

        // The edit level arrives as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        mLevel = Integer.parseInt(StudyReviewManager.INSTANCE.getEditLevels());
        java.util.List<Integer> contentIds = CategoryList.INSTANCE.loadItemIds(String.valueOf(mLevel));
        for (int itemId : contentIds) {
            // -1 fills the category slot because these rows are looked up by item id only.
            Pair<Integer, Integer> itemPair = Pair.create(-1, itemId);
            mList.add(itemPair);
        }
        
        // Stored so updateCurrentItemMark can compare each bound position against it.
        mItemPos = StudyReviewManager.INSTANCE.getEditIndex();

        return mItemPos;
    }

    /*
     * 현재 학습중인 데이터 업데이트
     */
    private void updateCurrentItemMark(int itemPosition) {

        // 현재 페이지인지 표시
        boolean isCurrentPage = itemPosition == mItemPos;
        mHolder.image_current_mark.setVisibility(isCurrentPage ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateHeader(int itemPos) {

        Context context = AppContext.getContext();
        
        // display position
        int dispPos = itemPos + 1;  // display position starts from 1
        
        // Positions are 0-based, so position 0 gives display 1 with a header, position 10 gives 11
        // with a header, and position 5 gives 6 without one.
        boolean isShowHeader = ((dispPos % 10) == 1);
        mHolder.text_category.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);
        if (isShowHeader) {
        	
        	// If mLevel matches no branch, groupName stays null and String.format writes "null" in
        	// the header.
        	String groupName = null;
        	// Levels 1 to 4 map to fixed titles; levels five and six are compared against
        	// ReviewContract constants.
        	if (mLevel == 1) {
            	groupName = context.getString(R.string.dialog_category_toplevel_unknown_title);	
        	} else if (mLevel == 2) {
            	groupName = context.getString(R.string.dialog_category_toplevel_uncertain_title);	
        	} else if (mLevel == 4) {
            	groupName = context.getString(R.string.dialog_category_toplevel_unknown_uncertain_title);	
        	} else if (mLevel == 3) {
            	groupName = context.getString(R.string.dialog_category_toplevel_learned_title);	
        	} 
        	else if (mLevel == ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE()) {
        		groupName = context.getString(R.string.favorite_text);
        	} else if (mLevel == ReviewContract.StageLevels.LEVELS.getLEVEL_SIX()) {
        		groupName = context.getString(R.string.wrong_text);	
        	}
        	
            // Locale.US keeps the digits ASCII; the total is the whole list size, for example
            // "name (11/25)".
            String headerText = String.format(Locale.US, "%s (%d/%d)",groupName, dispPos,
                    mList.size());
            mHolder.text_category.setText(headerText);
        }
    }

    private void updateMainContent(CategoryItem2 item) {
    	String content = item.getItem().getMeaning();
        mHolder.text_content.setText(content);
    }

    /* -------------------------------------------
     * Override methods
     * ========================================== */

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        int itemId = mList.get(position).second;
        // Resolved by item id alone, since the category slot holds -1.
        CategoryItem2 item = CategoryRepository2.INSTANCE.findItemById(itemId);

        updateHeader(position);
        updateCurrentItemMark(position);
        updateMainContent(item);

        // Handle item click and set the selection
        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Notify the selected item event to listener
                if (mItemListener != null) {
                    // Reports the position captured at bind time, the same index space as the
                    // value refreshData returns.
                    mItemListener.onItemClick(position);
                }
            }

        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_content_list, parent, false);
        return new ViewHolder(view);
    }
}
