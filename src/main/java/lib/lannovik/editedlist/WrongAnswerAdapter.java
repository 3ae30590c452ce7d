/*
 * Lists the item ids that WordStore holds for ReviewContract's level-six stage. Each row opens a
 * wrong-answer popup through Navigator, carrying the whole list and the tapped id. The delete
 * button drops the id from the store and from the adapter. refreshData rebuilds mList, which is
 * the only source of rows.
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

public class WrongAnswerAdapter extends ContentAdapter {
    public WrongAnswerAdapter(Activity activity) {
        super(activity, ReviewContract.StageLevels.LEVELS.getLEVEL_SIX());
    }

    @Override
    public void refreshData(boolean isEditMode) {
        // Emptying the list before refilling it means a repeat refresh does not duplicate ids.
        mList.clear();
        mIsEditMode = isEditMode;
        mList.addAll(unnamed.WordStore.getItemIds(ReviewContract.StageLevels.LEVELS.getLEVEL_SIX()));
        // Every row is redrawn because the list was replaced as a whole.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ContentAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final int itemId = mList.get(position);

        // The id that Navigator's current state reports as its wrong-answer item keeps its row but
        // has no delete button.
        if (itemId == Navigator.getCurrentState().getWrongAnswerItemId())
            mHolder.button_delete.setVisibility(View.GONE);

        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle popupArgs = new Bundle();
                // The popup receives the full id list along with "item_id", so it can begin at the
                // tapped item. The cast depends on mList's concrete type being Serializable.
                popupArgs.putSerializable("list", (Serializable) mList);
                popupArgs.putInt("item_id", itemId);
                popupArgs.putInt("edit_level", ReviewContract.StageLevels.LEVELS.getLEVEL_SIX());
                popupArgs.putInt("icon", R.drawable.menu_wronganswers_icon_copy);
                popupArgs.putInt("title", R.string.wrong_text);
                popupArgs.putString("stage", "wrong_answer_popup");
                Navigator.openPopup(popupArgs);
            }
        });

        mHolder.button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store removal for the level-six stage comes first, then removeAt with the
                // position captured when the row was bound.
                unnamed.WordStore.removeItem(ReviewContract.StageLevels.LEVELS.getLEVEL_SIX(), itemId);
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
