/*
 * Binds a settings dialog whose container view holds nine included review-setting rows, along with
 * headers, review-count buttons and a done button. The constructor maps the inflated hierarchy
 * into 26 slots and hands the typed views to the parent class. It then registers each included row
 * as a contained binding, observed through local fields 0 to 8. A whole-object change reported for
 * a row sets that row's bit in mDirtyFlags. executeBindings clears the bits and runs each row's
 * own bindings, because this binding writes no values of its own; invalidation, pending checks and
 * the lifecycle owner are likewise forwarded to the nine rows.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

import unnamed.BindingVariables;

public class DialogDeliverySettingBindingImpl extends DialogDeliverySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 26 matches the slot count that the public constructor passes to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // Slot 1, the container view, holds nine item_review_setting includes whose bindings land
        // in slots 2 to 10. The three arrays are parallel, so entry k of each describes the same
        // include.
        sIncludes.setIncludes(1, 
            new String[] {"item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.item_review_setting, R.layout.item_review_setting, R.layout.item_review_setting, R.layout.item_review_setting, R.layout.item_review_setting, R.layout.item_review_setting, R.layout.item_review_setting, R.layout.item_review_setting, R.layout.item_review_setting});
        // Views located by resource id take slots 11 to 25. None of them is written in
        // executeBindings; only their references reach the parent class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 11);
        sViewsWithIds.put(R.id.text_title, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.header_matching_game, 14);
        sViewsWithIds.put(R.id.header_daily, 15);
        sViewsWithIds.put(R.id.dynamic_container, 16);
        sViewsWithIds.put(R.id.header_review, 17);
        sViewsWithIds.put(R.id.label_review_count, 18);
        sViewsWithIds.put(R.id.btn_reviewcount_3, 19);
        sViewsWithIds.put(R.id.btn_reviewcount_5, 20);
        sViewsWithIds.put(R.id.btn_reviewcount_10, 21);
        sViewsWithIds.put(R.id.btn_reviewcount_20, 22);
        sViewsWithIds.put(R.id.btn_reviewcount_100, 23);
        sViewsWithIds.put(R.id.container_done, 24);
        sViewsWithIds.put(R.id.btn_done, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 26-entry array: index 0 is the root LinearLayout, 1
     * the container, 2 to 10 the included rows and 11 to 25 the id-mapped views listed above.
     */
    public DialogDeliverySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DialogDeliverySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable fields, one per included row; ids 0 to 8 are the
        // cases in onFieldChange. The casts require each view in the layout to have exactly these
        // types, otherwise construction fails with ClassCastException.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (ItemReviewSettingBinding) bindings[5]
            , (ItemReviewSettingBinding) bindings[3]
            , (ItemReviewSettingBinding) bindings[9]
            , (ItemReviewSettingBinding) bindings[2]
            , (ItemReviewSettingBinding) bindings[4]
            , (ItemReviewSettingBinding) bindings[10]
            , (ItemReviewSettingBinding) bindings[6]
            , (ItemReviewSettingBinding) bindings[8]
            , (ItemReviewSettingBinding) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // The container and root were reached through their tags; each tag is cleared once the
        // reference is held.
        this.container.setTag(null);
        // Each included row is linked to this binding as its container, so a rebind requested by a
        // row is handled through this binding rather than scheduled by the row alone.
        setContainedBinding(this.itemInterval);
        setContainedBinding(this.itemMatchingGame);
        setContainedBinding(this.itemMonth);
        setContainedBinding(this.itemPreviewMatchingGame);
        setContainedBinding(this.itemReport);
        setContainedBinding(this.itemStudy);
        setContainedBinding(this.itemToday);
        setContainedBinding(this.itemWeek);
        setContainedBinding(this.itemYesterday);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so every row is already registered when invalidation is
        // forwarded and the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 9 (0x200) is set, the bit the flag mapping lists as null. It replaces
                // the all-ones starting value rather than adding to it, and it keeps a rebind
                // pending without naming any row.
                mDirtyFlags = 0x200L;
        }
        // Rows are invalidated one by one because each keeps dirty state separate from this
        // binding's mDirtyFlags.
        itemPreviewMatchingGame.invalidateAll();
        itemMatchingGame.invalidateAll();
        itemReport.invalidateAll();
        itemInterval.invalidateAll();
        itemToday.invalidateAll();
        itemYesterday.invalidateAll();
        itemWeek.invalidateAll();
        itemMonth.invalidateAll();
        itemStudy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is true if this binding has any dirty bit or any row has pending work. The
        // check returns at the first hit, so the row order only decides how many rows are asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemPreviewMatchingGame.hasPendingBindings()) {
            return true;
        }
        if (itemMatchingGame.hasPendingBindings()) {
            return true;
        }
        if (itemReport.hasPendingBindings()) {
            return true;
        }
        if (itemInterval.hasPendingBindings()) {
            return true;
        }
        if (itemToday.hasPendingBindings()) {
            return true;
        }
        if (itemYesterday.hasPendingBindings()) {
            return true;
        }
        if (itemWeek.hasPendingBindings()) {
            return true;
        }
        if (itemMonth.hasPendingBindings()) {
            return true;
        }
        if (itemStudy.hasPendingBindings()) {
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
        // Each of the nine rows receives the same owner as this binding, so they all follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        itemPreviewMatchingGame.setLifecycleOwner(lifecycleOwner);
        itemMatchingGame.setLifecycleOwner(lifecycleOwner);
        itemReport.setLifecycleOwner(lifecycleOwner);
        itemInterval.setLifecycleOwner(lifecycleOwner);
        itemToday.setLifecycleOwner(lifecycleOwner);
        itemYesterday.setLifecycleOwner(lifecycleOwner);
        itemWeek.setLifecycleOwner(lifecycleOwner);
        itemMonth.setLifecycleOwner(lifecycleOwner);
        itemStudy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects a row by the order in the flag mapping, not the order used in the
        // other methods: 0 is itemReport, 3 itemWeek, 8 itemToday. Any id outside 0 to 8 falls
        // through and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemReport((ItemReviewSettingBinding) object, fieldId);
            case 1 :
                return onChangeItemStudy((ItemReviewSettingBinding) object, fieldId);
            case 2 :
                return onChangeItemMatchingGame((ItemReviewSettingBinding) object, fieldId);
            case 3 :
                return onChangeItemWeek((ItemReviewSettingBinding) object, fieldId);
            case 4 :
                return onChangeItemYesterday((ItemReviewSettingBinding) object, fieldId);
            case 5 :
                return onChangeItemPreviewMatchingGame((ItemReviewSettingBinding) object, fieldId);
            case 6 :
                return onChangeItemInterval((ItemReviewSettingBinding) object, fieldId);
            case 7 :
                return onChangeItemMonth((ItemReviewSettingBinding) object, fieldId);
            case 8 :
                return onChangeItemToday((ItemReviewSettingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId equal to BindingVariables._all) marks the row dirty by
     * setting bit 0. Any other field id returns false and leaves the flags untouched.
     */
    private boolean onChangeItemReport(ItemReviewSettingBinding ItemReport, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStudy(ItemReviewSettingBinding ItemStudy, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMatchingGame(ItemReviewSettingBinding ItemMatchingGame, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same rule applies with bit 3. For example, flags of 0x200 become 0x208 after a
     * whole-object change of itemWeek.
     */
    private boolean onChangeItemWeek(ItemReviewSettingBinding ItemWeek, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemYesterday(ItemReviewSettingBinding ItemYesterday, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemPreviewMatchingGame(ItemReviewSettingBinding ItemPreviewMatchingGame, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemInterval(ItemReviewSettingBinding ItemInterval, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMonth(ItemReviewSettingBinding ItemMonth, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemToday(ItemReviewSettingBinding ItemToday, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the rows run, so a change reported during their run sets new
        // bits and stays pending for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each row's pending bindings at once; the dirty bits of this
        // binding are not consulted when choosing which rows to run.
        ViewDataBinding.executeBindingsOn(itemPreviewMatchingGame);
        ViewDataBinding.executeBindingsOn(itemMatchingGame);
        ViewDataBinding.executeBindingsOn(itemReport);
        ViewDataBinding.executeBindingsOn(itemInterval);
        ViewDataBinding.executeBindingsOn(itemToday);
        ViewDataBinding.executeBindingsOn(itemYesterday);
        ViewDataBinding.executeBindingsOn(itemWeek);
        ViewDataBinding.executeBindingsOn(itemMonth);
        ViewDataBinding.executeBindingsOn(itemStudy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemReport
        flag 1 (0x2L): itemStudy
        flag 2 (0x4L): itemMatchingGame
        flag 3 (0x8L): itemWeek
        flag 4 (0x10L): itemYesterday
        flag 5 (0x20L): itemPreviewMatchingGame
        flag 6 (0x40L): itemInterval
        flag 7 (0x80L): itemMonth
        flag 8 (0x100L): itemToday
        flag 9 (0x200L): null
    flag mapping end*/
}
