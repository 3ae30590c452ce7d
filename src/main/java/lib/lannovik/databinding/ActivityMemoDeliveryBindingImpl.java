/*
 * Binding for the memo-delivery screen layout, which holds no variables or expressions of its own
 * and only manages one included layout_user_delivery layout. The static block sends the include to
 * slot 3 under parent slot 1 and lists the slots of id-matched views for mapBindings. The
 * constructor casts the slots into the superclass fields and registers the include as a child.
 * Invalidation, pending checks, lifecycle owner and execution are all passed on to that include,
 * with mDirtyFlags only tracking whether a pass is due.
 */
package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingVariables;

public class ActivityMemoDeliveryBindingImpl extends ActivityMemoDeliveryBinding {

    /**
     * Describes the single include: its parent slot, layout name, slot in the bindings array and
     * layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 37 to match the array length passed to mapBindings, so slots 0–36 are the only
        // valid indexes.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // Parent slot 1 (mboundView1) holds the layout_user_delivery include, whose binding goes
        // to slot 3 and becomes fieldEmptyItem.
        sIncludes.setIncludes(1, 
            new String[] {"layout_user_delivery"},
            new int[] {3},
            new int[] { lib.lannovik.R.layout.layout_user_delivery});
        // Id-to-slot table for slots 2 and 4–36; slots 0, 1 and 3 are filled as the root, the
        // include parent and the include.
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is wrapped with ContainerBannerBinding.bind only when the view was found,
        // otherwise the banner field gets null.
        sViewsWithIds.put(lib.lannovik.R.id.ad_layout, 2);
        sViewsWithIds.put(lib.lannovik.R.id.img_user_delivery, 4);
        sViewsWithIds.put(lib.lannovik.R.id.btn_delivery_setting, 5);
        sViewsWithIds.put(lib.lannovik.R.id.text_user_delivery, 6);
        sViewsWithIds.put(lib.lannovik.R.id.icon_pray_delivery, 7);
        sViewsWithIds.put(lib.lannovik.R.id.text_title, 8);
        sViewsWithIds.put(lib.lannovik.R.id.btn_back, 9);
        sViewsWithIds.put(lib.lannovik.R.id.field_edit, 10);
        sViewsWithIds.put(lib.lannovik.R.id.nest_scrollview, 11);
        sViewsWithIds.put(lib.lannovik.R.id.field_extra_buttons, 12);
        sViewsWithIds.put(lib.lannovik.R.id.img_shuffle, 13);
        sViewsWithIds.put(lib.lannovik.R.id.btn_show_list, 14);
        sViewsWithIds.put(lib.lannovik.R.id.btn_add, 15);
        sViewsWithIds.put(lib.lannovik.R.id.field_expand_continue, 16);
        sViewsWithIds.put(lib.lannovik.R.id.text_continue, 17);
        sViewsWithIds.put(lib.lannovik.R.id.img_continue, 18);
        sViewsWithIds.put(lib.lannovik.R.id.rc_view, 19);
        sViewsWithIds.put(lib.lannovik.R.id.field_expand_done, 20);
        sViewsWithIds.put(lib.lannovik.R.id.text_done, 21);
        sViewsWithIds.put(lib.lannovik.R.id.img_done, 22);
        sViewsWithIds.put(lib.lannovik.R.id.rc_done_view, 23);
        sViewsWithIds.put(lib.lannovik.R.id.field_add_emoji_guide, 24);
        sViewsWithIds.put(lib.lannovik.R.id.text_emoji_comment, 25);
        sViewsWithIds.put(lib.lannovik.R.id.text_emoji_guide, 26);
        sViewsWithIds.put(lib.lannovik.R.id.text_empty_comment, 27);
        sViewsWithIds.put(lib.lannovik.R.id.field_click_emoji_guide, 28);
        sViewsWithIds.put(lib.lannovik.R.id.text_click_emoji_guide, 29);
        sViewsWithIds.put(lib.lannovik.R.id.text_click_emoji_comment, 30);
        sViewsWithIds.put(lib.lannovik.R.id.field_button, 31);
        sViewsWithIds.put(lib.lannovik.R.id.btn_done, 32);
        sViewsWithIds.put(lib.lannovik.R.id.txt_btn_check, 33);
        sViewsWithIds.put(lib.lannovik.R.id.img_btn_check, 34);
        sViewsWithIds.put(lib.lannovik.R.id.field_delivery_setting_guide, 35);
        sViewsWithIds.put(lib.lannovik.R.id.text_finger_up, 36);
    }
    /**
     * Root view from slot 0, kept because the superclass receives no root field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Parent of the include, taken from slot 1 in the private constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * Inflation entry point: mapBindings scans the root once into the 37-slot array.
     */
    public ActivityMemoDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments must follow the superclass constructor order, since each slot is cast to the type
     * of the field in that position.
     */
    private ActivityMemoDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the include handled as localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , bindings[2] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[10]
            , (lib.lannovik.databinding.LayoutUserDeliveryBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            );
        // Makes the include a child binding so its changes reach onFieldChange and its pending
        // work is checked with this binding's.
        setContainedBinding(this.fieldEmptyItem);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is cast as well as slot 0, since the include sits inside this ConstraintLayout;
        // both tags are cleared after lookup.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called after all fields are set, because it dereferences fieldEmptyItem.
        invalidateAll();
    }

    /**
     * Marks this binding and the include for a full rebind and schedules it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; executeBindings has nothing of its own to apply,
                // so the bit only makes hasPendingBindings report true until the next pass.
                mDirtyFlags = 0x2L;
        }
        fieldEmptyItem.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or the include has work queued.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fieldEmptyItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Has no variables to store; it reports every id as set and ignores the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Only slot 0, the included binding, is observed; other ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFieldEmptyItem((lib.lannovik.databinding.LayoutUserDeliveryBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change to all of the include's properties (BindingVariables._all) sets bit 0x1; other
     * property ids are ignored.
     */
    private boolean onChangeFieldEmptyItem(lib.lannovik.databinding.LayoutUserDeliveryBinding FieldEmptyItem, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to the include so its observers share this layout's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.fieldEmptyItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Flags are cleared without being read, since there are no local expressions to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The only work of each pass: let the include apply its own pending bindings.
        androidx.databinding.ViewDataBinding.executeBindingsOn(fieldEmptyItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldEmptyItem
        flag 1 (0x2L): null
    flag mapping end*/
}
