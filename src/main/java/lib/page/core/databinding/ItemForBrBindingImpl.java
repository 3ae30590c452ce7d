/*
 * The concrete binding for an item layout whose only view is its root ConstraintLayout. It takes
 * two variables, vm and data, through setVariable and its typed setters. It also keeps a
 * dirty-flag field that invalidateAll sets and executeBindings clears. The setters only store
 * their values, so changing a variable does not mark the binding dirty or request a rebind.
 */
package lib.page.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import unnamed.BindingIds;

public class ItemForBrBindingImpl extends ItemForBrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-mapped views, so the binding relies on the root alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set at first, so the binding reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemForBrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because only the root view, at slot 0, is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemForBrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, and there are no view arguments to pass.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag keeps it from being read as a pending binding tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, so after this call hasPendingBindings reports true until
                // executeBindings runs.
                mDirtyFlags = 0x4L;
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
        // Matches the id against BindingIds.vm and then BindingIds.data. Any other id leaves both
        // fields unchanged and returns false.
        if (BindingIds.vm == variableId) {
            // The cast to ViewModel throws ClassCastException if a non-null value of another type
            // is passed under the vm id.
            setVm((ViewModel) variable);
        }
        else if (BindingIds.data == variableId) {
            setData((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ViewModel vm) {
        // Stores the value only; it neither sets a dirty bit nor calls requestRebind.
        this.mVm = vm;
    }
    @Override
    public void setData(@Nullable Object data) {
        this.mData = data;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions read mVm or mData, so the rebind only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
}
