package lib.lannovik.editedlist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for the edited list: rows move up and down by the drag handle only (no long
 * press, no swipe), and each step is handed to the listener, which moves the row in its list.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /** Gets the adapter positions of one step of a drag. */
    public interface MoveListener {
        void onMoved(int from, int to);
    }

    private final MoveListener mListener;

    public ItemTouchHelperCallback(MoveListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        mListener.onMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // Drags start from the handle's touch listener (ItemTouchHelper.startDrag).
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
