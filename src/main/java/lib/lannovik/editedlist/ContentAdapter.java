/*
 * Provides the shared RecyclerView adapter for an editable list of category item codes. Each row
 * shows the display text that CategoryRepository2 holds for the code at that position. A delete
 * button appears when mIsEditMode is true, and a drag handle reports touch-downs to a DragListener
 * so rows can be reordered. Reorders arrive through onMoved and deletions through removeAt, and
 * each one edits mList before notifying the RecyclerView. Subclasses supply refreshData.
 */
package lib.lannovik.editedlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;

import unnamed.CategoryRepository2;
import unnamed.ThemeHelper;

public abstract class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder>
        implements ItemTouchHelperCallback.MoveListener {

    public Activity mActivity;
    /**
     * Item ids in display order. Its size is the item count, and moves and removals update it in
     * place.
     */
    public List<Integer> mList = new ArrayList<>();
    /**
     * Read during each bind, so a change only shows on rows that are bound again afterwards.
     */
    public boolean mIsEditMode = false;

    public int mLevel;
    public abstract void refreshData(boolean isEditMode);

    public DragListener mItemDragListener;
    public interface DragListener {
        void onDragStart(RecyclerView.ViewHolder viewHolder);
    }

    public ContentAdapter(Activity activity, int level) {
        this.mActivity = activity;
        this.mLevel = level;
    }

    /**
     * Holds whichever holder was bound most recently, overwritten on every onBindViewHolder call.
     */
    public ViewHolder mHolder;

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.item_edited_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onMoved(int from, int to) {
        if (from != to) {
            // from is an int, so this calls remove(int index) and returns the Integer at that
            // position. For [a, b, c] with from 0 and to 2, removing gives [b, c] and adding at 2
            // gives [b, c, a].
            int item = mList.remove(from);
            mList.add(to, item);
            notifyItemMoved(from, to);
        }
    }

        @Override
        public void onBindViewHolder (@NonNull ContentAdapter.ViewHolder holder, int position){

            // 지정된 포지션에 데이터 출력.
            mHolder = holder;
            // Style and the touch listener are reapplied on every bind, so a recycled holder
            // always takes the current theme.
            holder.applyTheme();
            holder.bindDargEvent();
            int code = mList.get(position);
            // Throws if findItemById returns null for a code in mList.
            String text = CategoryRepository2.INSTANCE.findItemById(code).getItem().getDisplay();

            // The delete button follows mIsEditMode as it stands when this row is bound.
            if (mIsEditMode) {
                holder.button_delete.setVisibility(View.VISIBLE);
            } else {
                holder.button_delete.setVisibility(View.GONE);
            }
            holder.text_item.setText(text);

        }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public View underline;
        public ImageButton
                button_delete;
        public LinearLayout layout_item;
        public TextView text_item;
        public ImageView image_item_move;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            layout_item = itemView.findViewById(R.id.layout_item);
            button_delete = itemView.findViewById(R.id.button_delete);
            text_item = itemView.findViewById(R.id.text_item);
            image_item_move = itemView.findViewById(R.id.image_item_move);
            underline = itemView.findViewById(R.id.underline);

        }

        @SuppressLint("ClickableViewAccessibility")
        private void bindDargEvent(){
            // Returning true consumes every touch on the handle, so the handle never passes a
            // touch on to its parent views.
            image_item_move.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN starts a drag. With no listener set, touches are still
                    // consumed and do nothing.
                    if (mItemDragListener != null) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mItemDragListener.onDragStart(ViewHolder.this);
                        }
                    }
                    return true;
                }
            });

        }

        public void applyTheme(){
            ThemeHelper.styleItemBg(layout_item, text_item);
            underline.setBackgroundColor(ThemeHelper.getDividerListColor());
        }


    }


    /**
     * Removes from mList first, then notifies. The range change rebinds rows from position onward,
     * which now sit at new positions.
     */
    public void removeAt(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mList.size());
    }

    /**
     * Passing null turns off drag starts from the handle.
     */
    public void setDragListener(DragListener listener) {
        mItemDragListener = listener;
    }
}
