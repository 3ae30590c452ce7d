/*
 * Lists the item ids that WordStore holds for ReviewContract's level-five stage and binds one row
 * to each id. refreshData rebuilds mList, and every bound row reads from it. Tapping a row opens a
 * popup through Navigator that carries the whole list and the tapped id. The delete button removes
 * the id from WordStore and then from the adapter.
 */
package lib.lannovik.editedlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.io.Serializable;

import lib.lannovik.R;

import unnamed.ReviewContract;
import unnamed.Navigator;
import unnamed.CategoryList;

public class FavoriteAdapter extends ContentAdapter {
    public FavoriteAdapter(Activity activity) {
        super(activity, ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE());
    }

    @Override
    public void refreshData(boolean isEditMode) {
        // Clearing first means a second refresh replaces the shown ids instead of appending copies
        // of them.
        mList.clear();
        mIsEditMode = isEditMode;
        mList.addAll(unnamed.WordStore.getItemIds(ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE()));
        // The whole list may have changed, so every row is redrawn rather than just one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ContentAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final int itemId = mList.get(position);

        // The id that Navigator's current state reports as its favorite item keeps its row but
        // loses the delete button.
        if (itemId == Navigator.getCurrentState().getFavoriteItemId())
            mHolder.button_delete.setVisibility(View.GONE);

        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle popupArgs = new Bundle();
                // The popup gets the full id list plus the tapped id, so it can start at that id
                // within the list. The cast relies on mList's concrete list type being
                // Serializable.
                popupArgs.putSerializable("list", (Serializable) mList);
                popupArgs.putInt("item_id", itemId);
                popupArgs.putInt("edit_level", ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE());
                popupArgs.putInt("icon", R.drawable.menu_bookmark_icon);
                popupArgs.putInt("title", R.string.favorite_text);
                popupArgs.putString("stage", "favorite_popup");
                Navigator.openPopup(popupArgs);
            }
        });

        mHolder.button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is dropped from the store first, then removeAt is called with the
                // position captured when this row was bound.
                unnamed.WordStore.removeItem(ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE(), itemId);
                removeAt(position);
            }
        });
    }

    @NonNull
    @Override
    public ContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edited_list, parent, false);
        return new ContentAdapter.ViewHolder(view);
    }
}
