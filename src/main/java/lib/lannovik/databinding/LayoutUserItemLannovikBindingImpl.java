/*
 * Binds one row of a user content list from two inputs, a UserContentViewModel (vm) and a
 * UserContent (data), which setVm and setData store before marking a dirty bit and requesting a
 * rebind. executeBindings then reads those bits and updates only the views tied to what changed:
 * edit mode from the vm, and texts, done state and the extra-day line from the data. Each
 * clickable view gets a CallbackBinder carrying an id from 1 to 4, and each click comes back to
 * _internalCallbackOnClick, which forwards it to the current vm with the current data. Every
 * method here that touches the dirty bits does so under the object's lock.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lib.lannovik.userdelivery.UserContentViewModel;

import unnamed.BindingVariables;
import unnamed.ItemBindingAdapters;
import unnamed.UserContent;

public class LayoutUserItemLannovikBindingImpl extends LayoutUserItemLannovikBinding implements unnamed.CallbackBinder.Callback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up by id, so mapBindings fills all 10
        // slots from the layout's own binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    // OnClickListener Callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // End OnClickListener


    public LayoutUserItemLannovikBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots are index 0 for the root ConstraintLayout, index 6 for the title TextView
        // and indices 1 to 9 for the views handed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutUserItemLannovikBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find each view, so the tag is free again once
        // the views are held in fields.
        this.checkDone.setTag(null);
        this.imgDelete.setTag(null);
        this.imgDone.setTag(null);
        this.imgEdit.setTag(null);
        this.imgUserPhoto.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textContent.setTag(null);
        this.textCount.setTag(null);
        this.textPlusDay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new unnamed.CallbackBinder(this, 4);
        mCallback2 = new unnamed.CallbackBinder(this, 2);
        mCallback3 = new unnamed.CallbackBinder(this, 3);
        mCallback1 = new unnamed.CallbackBinder(this, 1);
        // Ensures the first binding pass runs even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is assigned rather than ORed. Because 0x4 & 0x5 and 0x4 & 0x6 are both
                // non-zero, it makes every section of executeBindings run, and it is the only bit
                // that attaches the click listeners.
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
        // Returns false for an unknown variable id, so the caller can tell that this layout does
        // not use that variable.
        if (BindingVariables.vm == variableId) {
            setVm((lib.lannovik.userdelivery.UserContentViewModel) variable);
        }
        else if (BindingVariables.data == variableId) {
            setData((UserContent) variable);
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
    public void setVm(@Nullable lib.lannovik.userdelivery.UserContentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks the vm as changed, and executeBindings checks it through the 0x5 and
            // 0x7 masks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.vm);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable UserContent Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 marks the data as changed, and executeBindings checks it through the 0x6 and
            // 0x7 masks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.data);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the bits and clears them under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserContentViewModel vm = mVm;
        UserContent data = mData;
        // These defaults remain in effect when a section is skipped or its input is null.
        boolean hidePlusDay = true;
        int plusDayVisibility = View.VISIBLE;
        int deleteVisibility = View.VISIBLE;
        boolean vmIsEditMode = false;
        int dataCount = 0;
        java.lang.String countText = null;
        java.lang.String contentText = null;
        java.lang.String plusDayText = null;
        boolean dataIsDone = false;
        boolean dataIsNotDone = false;
        boolean dataIsNull = false;
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (vm != null) {
                    // A null vm leaves edit mode false, so the delete button below becomes GONE.
                    vmIsEditMode = vm.isEditMode();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (vmIsEditMode) {
                            // Bits from 0x8 up exist only in this local copy and record which
                            // branch was taken. They never reach mDirtyFlags.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // the delete button is only shown in edit mode
                deleteVisibility = ((vmIsEditMode) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    // With null data these stay at their defaults, so the count shows "0", the
                    // content and extra-day texts are null, and the item counts as not done.
                    dataCount = data.getCount();
                    contentText = data.getContent();
                    dataIsDone = data.isDone();
                    plusDayText = data.getPlusDayText();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (dataIsDone) {
                            // 0x400 means done and 0x200 means not done. Only the matching title
                            // getter is called further down.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                dataIsNull = (data) == (null);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (dataIsNull) {
                            // 0x800 is set only for non-null data and gates the isEmpty check
                            // further down.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                countText = String.valueOf(dataCount);
                dataIsNotDone = !dataIsDone;
            }
        }
        // For example, data that is not done sets 0x200, so titleText becomes data.getTitle(),
        // doneTitleText stays null and shownTitle picks titleText.
        java.lang.String titleText = ((dirtyFlags & 0x200L) != 0 && data != null) ? data.getTitle() : null;
        java.lang.String doneTitleText = ((dirtyFlags & 0x400L) != 0 && data != null) ? data.getDoneTitle() : null;
        boolean plusDayTextEmpty = false;
        // A null extra-day text skips this check and leaves plusDayTextEmpty false.
        if ((dirtyFlags & 0x800L) != 0 && plusDayText != null) {
            plusDayTextEmpty = plusDayText.isEmpty();
        }
        java.lang.String shownTitle = null;
        if ((dirtyFlags & 0x6L) != 0) {
            shownTitle = ((dataIsDone) ? (doneTitleText) : (titleText));
            // Null data is treated like an empty extra-day text, which keeps that line hidden.
            if (dataIsNull) {
                plusDayTextEmpty = true;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (plusDayTextEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        else {
            plusDayTextEmpty = false;
        }
        // The extra-day line is hidden when the data is null or its text is empty. Otherwise it is
        // shown only for a done item. For a done item with text "x", hidePlusDay becomes false and
        // the view is VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            if (!plusDayTextEmpty) {
                hidePlusDay = dataIsNotDone;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (hidePlusDay) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if (hidePlusDay) {
                plusDayVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The checkbox is checked when the item is not done.
            CompoundButtonBindingAdapter.setChecked(this.checkDone, dataIsNotDone);
            ItemBindingAdapters.setDoneIcon(this.imgDone, data);
            TextViewBindingAdapter.setText(this.mboundView6, shownTitle);
            TextViewBindingAdapter.setText(this.textContent, contentText);
            TextViewBindingAdapter.setText(this.textCount, countText);
            TextViewBindingAdapter.setText(this.textPlusDay, plusDayText);
            this.textPlusDay.setVisibility(plusDayVisibility);
        }
        // Listeners are attached only on passes that carry bit 0x4, which only invalidateAll sets.
        // Later setVm and setData calls reuse them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.checkDone.setOnClickListener(mCallback3);
            this.imgDelete.setOnClickListener(mCallback2);
            this.imgEdit.setOnClickListener(mCallback4);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.imgDelete.setVisibility(deleteVisibility);
            // When both bits are dirty, this call runs after the count text was set above in the
            // same pass.
            ItemBindingAdapters.bindCount(this.textCount, vm);
        }
        // These adapters read both vm and data, so they rerun when either one changes.
        if ((dirtyFlags & 0x7L) != 0) {
            ItemBindingAdapters.bindUserPhoto(this.imgUserPhoto, data, vm);
            ItemBindingAdapters.bindContentText(this.textContent, vm, data);
        }
    }

    /**
     * Reads mVm and mData once into locals, so one click uses a single consistent pair even if a
     * setter runs during it.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        UserContentViewModel vm = mVm;
        UserContent data = mData;

        switch(sourceId) {
            // Every case ignores the click while vm is null. The data may still be null and is
            // passed on as it is.
            case 1: {
                if (vm != null) {
                    vm.onItemClick(data);
                }
                break;
            }
            case 2: {
                if (vm != null) {
                    vm.onDeleteItem(data);
                }
                break;
            }
            case 3: {
                if (vm != null) {
                    // Passes true whatever the checkbox's checked state is at the time of the
                    // click.
                    vm.onUpdateUse(data, true);
                }
                break;
            }
            case 4: {
                if (vm != null) {
                    vm.onItemClick(data);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
