/*
 * Binds a usage-time settings dialog in which a FrameLayout at slot 1 hosts one included
 * continuous_use_popup binding, fieldOverlay, while the other views are located by id. No values
 * are written by this binding itself. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are all forwarded to fieldOverlay, and a whole-object change of fieldOverlay
 * sets bit 0 of mDirtyFlags.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

import unnamed.BindingVariables;

public class DialogUsingTimeSettingBindingImpl extends DialogUsingTimeSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 1, the FrameLayout, holds the single include, and its binding is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"continuous_use_popup"},
            new int[] {2},
            new int[] {R.layout.continuous_use_popup});
        // Slots 3 to 12 are views looked up by id. Together with slots 0 to 2 they fill the 13
        // entries requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.layout_setting, 6);
        sViewsWithIds.put(R.id.text_descrption, 7);
        sViewsWithIds.put(R.id.layout_time_mother, 8);
        sViewsWithIds.put(R.id.text_title_permission, 9);
        sViewsWithIds.put(R.id.text_time_permission, 10);
        sViewsWithIds.put(R.id.check_permission, 11);
        sViewsWithIds.put(R.id.button_done, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public DialogUsingTimeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogUsingTimeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, stands for fieldOverlay, which is why onFieldChange handles only
        // case 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (ContinuousUsePopupBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        setContainedBinding(this.fieldOverlay);
        // The root LinearLayout and the FrameLayout are reached by tag, and their tags are cleared
        // once the references are held.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 (0x2) is set, the bit the flag mapping lists as null, so a rebind is
                // pending even before fieldOverlay reports anything.
                mDirtyFlags = 0x2L;
        }
        fieldOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // fieldOverlay is asked only when this binding itself has no dirty bit.
        if (fieldOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fieldOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFieldOverlay((ContinuousUsePopupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldOverlay(ContinuousUsePopupBinding FieldOverlay, int fieldId) {
        // Only a whole-object change counts: flags of 0x2 become 0x3. Any other field id returns
        // false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the included binding runs, so a change reported during that run
        // stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(fieldOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldOverlay
        flag 1 (0x2L): null
    flag mapping end*/
}
