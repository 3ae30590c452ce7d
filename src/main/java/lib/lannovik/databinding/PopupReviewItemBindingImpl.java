/*
 * Binds a review popup layout that holds a CategoryItem2 variable. The constructor maps the root
 * and seven id-tagged views into the fields passed to PopupReviewItemBinding. None of these views
 * reads the item, so a binding pass does nothing but clear the pending flag that invalidateAll
 * set.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.lannovik.R;

import unnamed.BindingVariables;

public class PopupReviewItemBindingImpl extends PopupReviewItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // mapBindings fills on its own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_reivew, 1);
        sViewsWithIds.put(R.id.layout_title, 2);
        sViewsWithIds.put(R.id.icon_field, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.icon_field2, 5);
        sViewsWithIds.put(R.id.text_main_content, 6);
        sViewsWithIds.put(R.id.text_mean, 7);
    }

    public PopupReviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at index 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopupReviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass arguments follow slot order: the root, the two icons, the review and
        // title layouts, the main content and meaning texts, and the title text.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.containerNotiReview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this layout uses. It keeps hasPendingBindings true
                // until the first pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than item.
        if (BindingVariables.item == variableId) {
            setItem((lib.lannovik.data.CategoryItem2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable lib.lannovik.data.CategoryItem2 Item) {
        // Only stores the item. It neither sets a dirty bit nor requests a rebind.
        this.mItem = Item;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag under the lock is the whole pass, and it makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
