package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

/**
 * Binds the dialog_select_review layout, which binds no variables: slot 0 is the root, the other
 * slots are views found by id, and the only dirty bit is the full invalidate.
 */
public class DialogSelectReviewBindingImpl extends DialogSelectReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.container_selection, 2);
        sViewsWithIds.put(R.id.header_matching_game, 3);
        sViewsWithIds.put(R.id.header_report, 4);
        sViewsWithIds.put(R.id.header_review, 5);
        sViewsWithIds.put(R.id.layout_dynamic, 6);
        sViewsWithIds.put(R.id.layout_interval, 7);
        sViewsWithIds.put(R.id.layout_matching_game, 8);
        sViewsWithIds.put(R.id.layout_month, 9);
        sViewsWithIds.put(R.id.layout_preview_matching_game, 10);
        sViewsWithIds.put(R.id.layout_report, 11);
        sViewsWithIds.put(R.id.layout_setting, 12);
        sViewsWithIds.put(R.id.layout_study, 13);
        sViewsWithIds.put(R.id.layout_title, 14);
        sViewsWithIds.put(R.id.layout_today, 15);
        sViewsWithIds.put(R.id.layout_week, 16);
        sViewsWithIds.put(R.id.layout_yesterday, 17);
        sViewsWithIds.put(R.id.line_interval, 18);
        sViewsWithIds.put(R.id.line_match, 19);
        sViewsWithIds.put(R.id.line_month, 20);
        sViewsWithIds.put(R.id.line_today, 21);
        sViewsWithIds.put(R.id.line_week, 22);
        sViewsWithIds.put(R.id.line_yesterday, 23);
        sViewsWithIds.put(R.id.loading_progress_bar, 24);
        sViewsWithIds.put(R.id.text_interval, 25);
        sViewsWithIds.put(R.id.text_matching_game, 26);
        sViewsWithIds.put(R.id.text_month, 27);
        sViewsWithIds.put(R.id.text_preview_matching_game, 28);
        sViewsWithIds.put(R.id.text_report, 29);
        sViewsWithIds.put(R.id.text_review_setting, 30);
        sViewsWithIds.put(R.id.text_study, 31);
        sViewsWithIds.put(R.id.text_title, 32);
        sViewsWithIds.put(R.id.text_today, 33);
        sViewsWithIds.put(R.id.text_week, 34);
        sViewsWithIds.put(R.id.text_yesterday, 35);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSelectReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private DialogSelectReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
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
