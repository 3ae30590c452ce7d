package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

/**
 * Binds the activity_my_memo_delivery_setting layout, which binds no variables: slot 0 is the
 * root, the other slots are views found by id, and the only dirty bit is the full invalidate.
 */
public class ActivityMyMemoDeliverySettingBindingImpl extends ActivityMyMemoDeliverySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_count_five, 1);
        sViewsWithIds.put(R.id.btn_count_four, 2);
        sViewsWithIds.put(R.id.btn_count_one, 3);
        sViewsWithIds.put(R.id.btn_count_three, 4);
        sViewsWithIds.put(R.id.btn_count_two, 5);
        sViewsWithIds.put(R.id.btn_my_note, 6);
        sViewsWithIds.put(R.id.btn_my_subject, 7);
        sViewsWithIds.put(R.id.btn_my_todo, 8);
        sViewsWithIds.put(R.id.btn_my_wish, 9);
        sViewsWithIds.put(R.id.button_close, 10);
        sViewsWithIds.put(R.id.check_my_note, 11);
        sViewsWithIds.put(R.id.check_my_subject, 12);
        sViewsWithIds.put(R.id.check_my_todo, 13);
        sViewsWithIds.put(R.id.check_my_wish, 14);
        sViewsWithIds.put(R.id.checkbox_bubble, 15);
        sViewsWithIds.put(R.id.checkbox_loading, 16);
        sViewsWithIds.put(R.id.field_my_note, 17);
        sViewsWithIds.put(R.id.field_my_subject, 18);
        sViewsWithIds.put(R.id.field_my_todo, 19);
        sViewsWithIds.put(R.id.field_my_wish, 20);
        sViewsWithIds.put(R.id.layout_setting_title, 21);
        sViewsWithIds.put(R.id.text_my_note_time, 22);
        sViewsWithIds.put(R.id.text_my_subject_time, 23);
        sViewsWithIds.put(R.id.text_my_todo_time, 24);
        sViewsWithIds.put(R.id.text_my_wish_time, 25);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyMemoDeliverySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMyMemoDeliverySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
