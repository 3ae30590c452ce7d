/*
 * Implements the delivery binding by turning the vm and data variables into view state. Setters
 * store a variable, set its bit in mDirtyFlags (0x1 for vm, 0x2 for data, 0x4 for a full refresh)
 * and request a rebind. executeBindings later takes and clears the flags under the lock, derives
 * texts, checked states and visibilities from UserContent, and writes only the views whose inputs
 * changed. The click listener on fieldShow is attached on a full refresh, and its callback passes
 * the current data to the view model.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lib.lannovik.R;
import lib.lannovik.userdelivery.UserContentViewModel;

import unnamed.BindingVariables;
import unnamed.CallbackBinder;
import unnamed.ItemBindingAdapters;
import unnamed.UserContent;

public class LayoutUserDeliveryBindingImpl extends LayoutUserDeliveryBinding implements CallbackBinder.Callback2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 12 to 14 of the bindings array are filled from these ids; the other views are
        // found through binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.field_flow_anim, 12);
        sViewsWithIds.put(R.id.field_text_content, 13);
        sViewsWithIds.put(R.id.img_text_expand, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public LayoutUserDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array indexed as in the private constructor, with slot 0
        // holding the RelativeLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutUserDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[4]
            , (lib.lannovik.userdelivery.FlowAnimationContainer) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.bgDday.setTag(null);
        this.bgDim.setTag(null);
        this.checkUse.setTag(null);
        this.fieldShow.setTag(null);
        this.imgShow.setTag(null);
        this.imgUserPhoto.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textContent.setTag(null);
        this.textCount.setTag(null);
        this.textDate.setTag(null);
        this.textDdayDistance.setTag(null);
        this.textShow.setTag(null);
        // Stores this binding on the root so bind(view) can find it again; invalidateAll then
        // schedules the first pass with every view written.
        setRootTag(root);
        // The listener is created with this binding and source id 1; _internalCallbackOnClick does
        // not check the id.
        mCallback5 = new CallbackBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value; the 0x4 bit alone
                // makes every guarded block in executeBindings run, since each mask there includes
                // it.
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
        // Returns false for an unknown id so the caller can tell nothing was set; a value of the
        // wrong type throws ClassCastException.
        if (BindingVariables.vm == variableId) {
            setVm((UserContentViewModel) variable);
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
    public void setVm(@Nullable UserContentViewModel Vm) {
        // The field is written before the flag, so the pass that sees bit 0x1 also sees the new
        // view model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.vm);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable UserContent Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        lib.lannovik.userdelivery.UserContentViewModel vm = mVm;
        UserContent data = mData;
        // Only a null view model skips the call; a null data is passed on as it is.
        boolean vmNotNull = (vm) != (null);
        if (vmNotNull) {
            vm.onUpdateUse(data, true);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserContentViewModel vm = mVm;
        UserContent data = mData;
        boolean hideDday = true;
        boolean dataDone;
        boolean dataNull;
        String countText;
        String dataContent;
        int ddayDistanceVisibility;
        String dataDday;
        long dataDirty;
        // Runs when data changed or on a full refresh. A null UserContent reads as count 0, not
        // done, and null content and dday, so textCount shows "0".
        if ((dirtyFlags & 0x7L) != 0 && (dataDirty = dirtyFlags & 0x6L) != 0) {
            int dataCount;
            if (data != null) {
                dataCount = data.getCount();
                dataContent = data.getContent();
                dataDone = data.isDone();
                dataDday = data.getDday();
            } else {
                dataContent = null;
                dataDday = null;
                dataCount = 0;
                dataDone = false;
            }
            if (dataDirty != 0) {
                // The high bits added here only choose which later getters run: 0x800 means not
                // done, so only getDateText is called, and 0x1000 means done, so only
                // getDoneDateText is; 0x2000 and 0x20000 mark non-null data.
                if (dataDone) {
                    dirtyFlags |= 0x1000L | 0x10000L;
                } else {
                    dirtyFlags |= 0x800L | 0x8000L;
                }
            }
            dataNull = data == null;
            if ((dirtyFlags & 0x6L) != 0) {
                if (dataNull) {
                    dirtyFlags |= 0x100L | 0x4000L | 0x40000L;
                } else {
                    dirtyFlags |= 0x80L | 0x2000L | 0x20000L;
                }
            }
            countText = String.valueOf(dataCount);
            ddayDistanceVisibility = dataDone ? View.VISIBLE : View.GONE;
        } else {
            countText = null;
            dataContent = null;
            dataDday = null;
            dataNull = false;
            dataDone = false;
            ddayDistanceVisibility = 0;
        }
        String dateText = (dirtyFlags & 0x800L) != 0 && data != null ? data.getDateText() : null;
        long dimDirty = dirtyFlags & 0x6L;
        int dimVisibility;
        if (dimDirty != 0) {
            // the dim overlay is hidden when there is no data or the item is done
            boolean dimGone = dataNull ? true : dataDone;
            dirtyFlags |= dimGone ? 0x400L : 0x200L;
            dimVisibility = dimGone ? View.GONE : View.VISIBLE;
        } else {
            dimVisibility = 0;
        }
        boolean notDone = (dirtyFlags & 0x20000L) != 0 ? !dataDone : false;
        String doneDateText = (dirtyFlags & 0x1000L) != 0 && data != null ? data.getDoneDateText() : null;
        boolean ddayEmpty;
        if ((dirtyFlags & 0x2000L) != 0 && dataDday != null) {
            ddayEmpty = dataDday.isEmpty();
        } else {
            ddayEmpty = false;
        }
        long checkDirty = dirtyFlags & 0x6L;
        boolean checked;
        String dateDisplay;
        if (checkDirty != 0) {
            dateDisplay = dataDone ? doneDateText : dateText;
            if (dataNull) {
                // Null data is treated like an empty dday string, which keeps the dday background
                // hidden below.
                ddayEmpty = true;
            }
            // checked is true only for non-null data that is not done; checkUse and imgShow both
            // take this value.
            checked = dataNull ? false : notDone;
            dirtyFlags |= ddayEmpty ? 0x10L : 0x8L;
        } else {
            dateDisplay = null;
            checked = false;
            ddayEmpty = false;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            notDone = !dataDone;
        }
        long ddayDirty = dirtyFlags & 0x6L;
        int ddayBackgroundVisibility;
        if (ddayDirty != 0) {
            // bgDday is VISIBLE only when data is present, its dday is not the empty string and
            // the item is done. Example: a done item with a non-empty dday gives notDone false, so
            // hideDday is false and the view shows; the same item not done gives GONE. A null dday
            // on present data does not count as empty.
            if (!ddayEmpty) {
                hideDday = notDone;
            }
            dirtyFlags |= hideDday ? 0x40L : 0x20L;
            ddayBackgroundVisibility = hideDday ? View.GONE : View.VISIBLE;
        } else {
            ddayBackgroundVisibility = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.bgDday.setVisibility(ddayBackgroundVisibility);
            this.bgDim.setVisibility(dimVisibility);
            CompoundButtonBindingAdapter.setChecked(this.checkUse, checked);
            CompoundButtonBindingAdapter.setChecked(this.imgShow, checked);
            TextViewBindingAdapter.setText(this.textContent, dataContent);
            TextViewBindingAdapter.setText(this.textCount, countText);
            TextViewBindingAdapter.setText(this.textDate, dateDisplay);
            TextViewBindingAdapter.setText(this.textDdayDistance, dataDday);
            this.textDdayDistance.setVisibility(ddayDistanceVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the full-refresh bit sets the listener, so data or vm changes alone do not
            // reattach it.
            this.fieldShow.setOnClickListener(mCallback5);
        }
        // These adapters take both variables, so they rerun on any change.
        if ((dirtyFlags & 0x7L) != 0) {
            ItemBindingAdapters.bindUserPhoto(this.imgUserPhoto, data, vm);
            ItemBindingAdapters.bindItemState(this.mboundView0, vm, data);
        }
        // textShow depends on vm alone, so data changes skip it.
        if ((dirtyFlags & 0x5L) != 0) {
            ItemBindingAdapters.bindShowText(this.textShow, vm);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
