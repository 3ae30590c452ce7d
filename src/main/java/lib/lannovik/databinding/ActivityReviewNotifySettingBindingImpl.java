/*
 * Connects a settings screen's layout to code: a root LinearLayout with a title bar, a scroll view
 * of notification preview images and texts, a done button, and a container that holds eight
 * included item_review_setting layouts, each with its own ItemReviewSettingBinding. The static
 * tables tell mapBindings where each view lands in a 30-slot array, and the constructor casts
 * those slots into the parent-class fields. A single long, mDirtyFlags, records which included
 * item reported a change. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each fan out to all eight item bindings, and this binding holds no variables of its own.
 */
package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

import unnamed.BindingVariables;

public class ActivityReviewNotifySettingBindingImpl extends ActivityReviewNotifySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty slots in all: 0 for the root, 1 for the include container, 2 to 9 for the
        // included items and 10 to 29 for views found by ID. The constructor passes the same 30 to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The first argument is the slot of the parent view, and the three arrays run in step, so
        // entry k goes to slot 2 + k; for example, the fourth entry lands in slot 5.
        sIncludes.setIncludes(1,
            new String[] {"item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting",
                "item_review_setting", "item_review_setting", "item_review_setting", "item_review_setting"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9},
            new int[] {R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting,
                R.layout.item_review_setting});
        // These views are not bound to any expression but are exposed as fields, and each view ID
        // maps to its slot; for example, the view with R.id.btn_done is stored in slot 29.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 10);
        sViewsWithIds.put(R.id.text_title, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.header_noti_01, 13);
        sViewsWithIds.put(R.id.field_noti_images, 14);
        sViewsWithIds.put(R.id.img_noti_one, 15);
        sViewsWithIds.put(R.id.img_noti_two, 16);
        sViewsWithIds.put(R.id.img_noti_three, 17);
        sViewsWithIds.put(R.id.img_noti_four, 18);
        sViewsWithIds.put(R.id.img_noti_five, 19);
        sViewsWithIds.put(R.id.img_noti_six, 20);
        sViewsWithIds.put(R.id.field_noti_bottom, 21);
        sViewsWithIds.put(R.id.img_word, 22);
        sViewsWithIds.put(R.id.field_noti_content, 23);
        sViewsWithIds.put(R.id.text_main_content, 24);
        sViewsWithIds.put(R.id.text_mean, 25);
        sViewsWithIds.put(R.id.img_type, 26);
        sViewsWithIds.put(R.id.header_noti_02, 27);
        sViewsWithIds.put(R.id.container_done, 28);
        sViewsWithIds.put(R.id.btn_done, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree once, using sIncludes and sViewsWithIds, and returns the
     * 30-slot array that the private constructor unpacks.
     */
    public ActivityReviewNotifySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityReviewNotifySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local fields, which matches the localFieldId values 0
        // to 7 handled in onFieldChange. Each cast expects the layout to hold a view of that type
        // at that slot, otherwise the cast throws ClassCastException.
        super(bindingComponent, root, 8
            , (Button) bindings[29]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[28]
            , (ConstraintLayout) bindings[21]
            , (LinearLayout) bindings[23]
            , (ConstraintLayout) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[27]
            , (ImageView) bindings[19]
            , (ImageView) bindings[18]
            , (ImageView) bindings[15]
            , (ImageView) bindings[20]
            , (ImageView) bindings[17]
            , (ImageView) bindings[16]
            , (ImageView) bindings[26]
            , (ImageView) bindings[22]
            , (lib.lannovik.databinding.ItemReviewSettingBinding) bindings[3]
            , (lib.lannovik.databinding.ItemReviewSettingBinding) bindings[9]
            , (lib.lannovik.databinding.ItemReviewSettingBinding) bindings[7]
            , (lib.lannovik.databinding.ItemReviewSettingBinding) bindings[8]
            , (lib.lannovik.databinding.ItemReviewSettingBinding) bindings[4]
            , (lib.lannovik.databinding.ItemReviewSettingBinding) bindings[2]
            , (lib.lannovik.databinding.ItemReviewSettingBinding) bindings[6]
            , (lib.lannovik.databinding.ItemReviewSettingBinding) bindings[5]
            , (LinearLayout) bindings[10]
            , (ScrollView) bindings[12]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[11]
            );
        // The tags on these views only served to locate them during mapBindings, so they are
        // cleared once the view is held in a field.
        this.container.setTag(null);
        // Marks each of the eight included item bindings as contained in this binding, before any
        // of the fan-out methods below use them.
        setContainedBinding(this.itemInterval);
        setContainedBinding(this.itemMatchingGame);
        setContainedBinding(this.itemMonth);
        setContainedBinding(this.itemStudy);
        setContainedBinding(this.itemToday);
        setContainedBinding(this.itemUnknownCertain);
        setContainedBinding(this.itemWeek);
        setContainedBinding(this.itemYesterday);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // invalidateAll has to come last because it calls into all eight item fields set by the
        // super call and schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this object's lock. 0x100 is flag 8,
        // which belongs to no item, so the value is nonzero and hasPendingBindings reports true
        // until executeBindings clears it.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Each child is reset as well, so the next pass rebinds every included item and not only
        // the ones that reported changes.
        itemUnknownCertain.invalidateAll();
        itemInterval.invalidateAll();
        itemToday.invalidateAll();
        itemYesterday.invalidateAll();
        itemWeek.invalidateAll();
        itemMonth.invalidateAll();
        itemStudy.invalidateAll();
        itemMatchingGame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first; any nonzero value, such as 0x100 after
        // invalidateAll, answers true without asking the children.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise the answer is true as soon as one item binding has work pending, and false
        // only when all eight are clean.
        if (itemUnknownCertain.hasPendingBindings()) {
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
        if (itemMatchingGame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout: nothing is stored, and every variableId, known or
        // not, is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to every included item, so their lifecycle-aware bindings
        // follow it too.
        super.setLifecycleOwner(lifecycleOwner);
        itemUnknownCertain.setLifecycleOwner(lifecycleOwner);
        itemInterval.setLifecycleOwner(lifecycleOwner);
        itemToday.setLifecycleOwner(lifecycleOwner);
        itemYesterday.setLifecycleOwner(lifecycleOwner);
        itemWeek.setLifecycleOwner(lifecycleOwner);
        itemMonth.setLifecycleOwner(lifecycleOwner);
        itemStudy.setLifecycleOwner(lifecycleOwner);
        itemMatchingGame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the item that reported a change, and its numbering differs from the
        // order used elsewhere: 0 is itemStudy and 7 is itemToday. Any id outside 0 to 7 returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemStudy((lib.lannovik.databinding.ItemReviewSettingBinding) object, fieldId);
            case 1 :
                return onChangeItemMatchingGame((lib.lannovik.databinding.ItemReviewSettingBinding) object, fieldId);
            case 2 :
                return onChangeItemWeek((lib.lannovik.databinding.ItemReviewSettingBinding) object, fieldId);
            case 3 :
                return onChangeItemYesterday((lib.lannovik.databinding.ItemReviewSettingBinding) object, fieldId);
            case 4 :
                return onChangeItemInterval((lib.lannovik.databinding.ItemReviewSettingBinding) object, fieldId);
            case 5 :
                return onChangeItemMonth((lib.lannovik.databinding.ItemReviewSettingBinding) object, fieldId);
            case 6 :
                return onChangeItemUnknownCertain((lib.lannovik.databinding.ItemReviewSettingBinding) object, fieldId);
            case 7 :
                return onChangeItemToday((lib.lannovik.databinding.ItemReviewSettingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BindingVariables._all) sets bit 0x1 and returns true, meaning a
     * rebind is needed. Any narrower fieldId returns false. The seven handlers below each set the
     * next bit the same way, so a change to itemWeek and then to itemToday leaves 0x4 | 0x80 =
     * 0x84.
     */
    private boolean onChangeItemStudy(lib.lannovik.databinding.ItemReviewSettingBinding ItemStudy, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMatchingGame(lib.lannovik.databinding.ItemReviewSettingBinding ItemMatchingGame, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemWeek(lib.lannovik.databinding.ItemReviewSettingBinding ItemWeek, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemYesterday(lib.lannovik.databinding.ItemReviewSettingBinding ItemYesterday, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemInterval(lib.lannovik.databinding.ItemReviewSettingBinding ItemInterval, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMonth(lib.lannovik.databinding.ItemReviewSettingBinding ItemMonth, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemUnknownCertain(lib.lannovik.databinding.ItemReviewSettingBinding ItemUnknownCertain, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemToday(lib.lannovik.databinding.ItemReviewSettingBinding ItemToday, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the children run, so a change reported during the pass sets a
        // fresh bit that survives it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The dirty bits are not consulted: every call asks all eight item bindings to run their
        // pending bindings, in this fixed order.
        executeBindingsOn(itemUnknownCertain);
        executeBindingsOn(itemInterval);
        executeBindingsOn(itemToday);
        executeBindingsOn(itemYesterday);
        executeBindingsOn(itemWeek);
        executeBindingsOn(itemMonth);
        executeBindingsOn(itemStudy);
        executeBindingsOn(itemMatchingGame);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemStudy
        flag 1 (0x2L): itemMatchingGame
        flag 2 (0x4L): itemWeek
        flag 3 (0x8L): itemYesterday
        flag 4 (0x10L): itemInterval
        flag 5 (0x20L): itemMonth
        flag 6 (0x40L): itemUnknownCertain
        flag 7 (0x80L): itemToday
        flag 8 (0x100L): null
    flag mapping end*/
}
