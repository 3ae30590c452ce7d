/*
 * Shows the item ids that WordStore keeps for one learn level, chosen by the level passed to the
 * constructor. Each row opens a popup whose icon, title and stage string depend on that level.
 * Each row's delete button removes the id from the store and from the list. refreshData must run
 * to fill mList before any rows appear.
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

import unnamed.Navigator;
import unnamed.CategoryList;

public class LearnLevelAdapter extends ContentAdapter {
    public LearnLevelAdapter(Activity activity, int level) {
        super(activity, level);
    }

    @Override
    public void refreshData(boolean isEditMode) {
        // Clearing before the refill keeps the ids from a previous refresh from piling up.
        mList.clear();
        mIsEditMode = isEditMode;
        // Unlike the fixed-stage adapters, this one reads from the learn-level lookup and keys it
        // by mLevel.
        mList.addAll(unnamed.WordStore.getLearnLevelItemIds(mLevel));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ContentAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final int itemId = mList.get(position);

        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle popupArgs = new Bundle();
                // The whole id list travels with the tapped id, so the popup can page from that
                // item. The cast needs mList's concrete type to be Serializable.
                popupArgs.putSerializable("list", (Serializable) mList);
                popupArgs.putInt("item_id", itemId);
                popupArgs.putInt("edit_level", mLevel);
                // Levels 1, 2 and 3 each choose their own icon, title and stage string. For any
                // other mLevel, the popup opens with only "list", "item_id" and "edit_level" set.
                if (mLevel == 1){
                    popupArgs.putInt("icon", R.drawable.menu_unknown_icon);
                    popupArgs.putInt("title", R.string.dialog_category_toplevel_unknown_title);
                    popupArgs.putString("stage", "unknown_popup");
                } else if (mLevel == 2){
                    popupArgs.putInt("icon", R.drawable.menu_uncertain_icon);
                    popupArgs.putInt("title", R.string.dialog_category_toplevel_uncertain_title);
                    popupArgs.putString("stage", "uncertain_popup");
                } else if (mLevel == 3){
                    popupArgs.putInt("icon", R.drawable.menu_learned_icon);
                    popupArgs.putInt("title", R.string.dialog_category_toplevel_learned_title);
                    popupArgs.putString("stage", "learned_popup");
                }
                Navigator.openPopup(popupArgs);
            }
        });

        mHolder.button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the learn-level removal call, keyed by mLevel, rather than the stage
                // removal used by the favorite and wrong-answer lists. The adapter entry goes
                // after it, using the position captured at bind time.
                unnamed.WordStore.removeLearnLevelItem(mLevel, itemId);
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
