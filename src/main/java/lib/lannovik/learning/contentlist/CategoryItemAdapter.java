/*
 * RecyclerView adapter that lists category items as (category id, item id) pairs. refreshData
 * rebuilds the pairs either from the cached range or from items loaded as JSON around the
 * repository's current item, and returns the position to treat as current. On bind, each pair is
 * resolved through the repository to draw a header on every tenth item, a mark on the current
 * item, and either the term or the meaning. A click reports the row's pair to the listener.
 */
package lib.lannovik.learning.contentlist;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import lib.lannovik.R;
import lib.lannovik.data.Category2;
import lib.lannovik.data.CategoryItem2;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CacheManager;
import unnamed.CategoryRepository2;
import unnamed.Navigator;

public class CategoryItemAdapter extends ContentAdapter {

    public CategoryItemAdapter(CategoryItem2 categoryItem, ItemListener listener) {
        super(categoryItem, listener);

        mCurrentCategoryItem = categoryItem;
        mItemListener = listener;
    }

    @Override
    public int refreshData() {

        // 먼저 리스트를 클리어 시킨다.
        mList.clear();

        // In the cached-range branch this stays 0, so the caller gets the top of the list as
        // current.
        int newCurrentItemPos = 0;

        CacheManager cacheMgr = CacheManager.getInstance();
        // With a range cached, the list is every item from the start of the current range index to
        // the range end.
        if (cacheMgr.hasRange()) {
            // Data List 생성.
            ArrayList<CategoryItem2> items = CategoryRepository2.INSTANCE.getItemsInRange(
                    cacheMgr.getRangeStart(cacheMgr.getRangeIndex()), cacheMgr.getRangeEnd());

            for (CategoryItem2 item : items) {
                int cateId = item.getCategoryId();
                int itemId = item.getItemId();

                Pair<Integer, Integer> itemPair = Pair.create(cateId, itemId);
                mList.add(itemPair);
            }

        } else {
            // One-slot array used as an out-parameter; loadItemsAsJson may write the current
            // item's index into slot 0, and -1 remains if it does not.
            int[] newCurrentPosition = new int[1];
            newCurrentPosition[0] = -1;

            // 현재 현재 브라우징 데이터 기준으로 아이템 가져 오기
            CategoryItem2 currentItem = CategoryRepository2.INSTANCE.getCurrentItem();
            ArrayList<JSONObject> datas = CategoryRepository2.INSTANCE.loadItemsAsJson(
                    currentItem.getCategoryId(),
                    currentItem.getItemId(), newCurrentPosition);
            newCurrentItemPos = newCurrentPosition[0];

            // A JSONException ends the loop, so pairs parsed before the bad object stay in the
            // list and later ones are dropped.
            try {
                for (JSONObject data : datas) {
                    int cateId = data.getInt("categories_items_category_id");
                    int itemId = data.getInt("categories_items_item_id");

                    Pair<Integer, Integer> itemPair = Pair.create(cateId, itemId);
                    mList.add(itemPair);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return newCurrentItemPos;
    }

    /*
     * 현재 학습중인 데이터 업데이트
     */
    private void updateCurrentItemMark(CategoryItem2 item) {

        // 현재 페이지인지 표시
        CategoryItem2 currentCategoryItem = CategoryRepository2.INSTANCE.getCurrentItem();
        // Both ids must match the repository's current item; INVISIBLE, unlike GONE, keeps the
        // mark's space so rows stay aligned.
        boolean isCurrentPage = currentCategoryItem.getItemId() == item.getItemId() && currentCategoryItem.getCategoryId() == item.getCategoryId();
        mHolder.image_current_mark.setVisibility(isCurrentPage ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateHeader(CategoryItem2 item) {

        // display position
        int itemPos = item.getDisplayPositionInCategory();
        // Headers appear at display positions 1, 11, 21 and so on; position 21 in a category of 40
        // shows "Title (21 / 40)", while 23 gives remainder 3 and the header is hidden with GONE.
        boolean isShowHeader = ((itemPos % 10) == 1);
        mHolder.text_category.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);
        if (isShowHeader) {
            Category2 category = CategoryRepository2.INSTANCE.findCategoryById(item.getCategoryId());
            String headerText = String.format("%s (%d / %d)", category.getTitle(), itemPos,
                    category.getItemCount());
            mHolder.text_category.setText(headerText);
        }
    }

    private void updateMainContent(CategoryItem2 item) {
        // A global setting picks what the row shows: the term's display text or its meaning.
        boolean isViewTerm = Navigator.getConstants().isViewTerm();
        String content = isViewTerm ? item.getItem().getDisplay() : item.getItem().getMeaning();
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
        // The base call stores holder in mHolder and applies the theme; the helpers below write
        // through mHolder, so it must run first.
        super.onBindViewHolder(holder, position);

        int cateId = mList.get(position).first;
        int itemId = mList.get(position).second;
        // Each bind resolves the item again from the repository by both ids.
        CategoryItem2 item = CategoryRepository2.INSTANCE.findItemByIds(cateId, itemId);

        mHolder.category_id = item.getCategoryId();
        mHolder.item_id = item.getItemId();

        updateHeader(item);
        updateCurrentItemMark(item);
        updateMainContent(item);

        // Handle item click and set the selection
        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Notify the selected item event to listener

                if (mItemListener != null) {
                    // The position is fixed when the row is bound, but the pair is read from mList
                    // at click time; if the list was refreshed without a rebind, the pair now at
                    // that index is reported.
                    int cateId = mList.get(position).first;
                    int itemId = mList.get(position).second;
                    mItemListener.onItemClick(cateId, itemId);
                }
            }

        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the same row layout as the base class.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_content_list, parent, false);
        return new ViewHolder(view);
    }
}
