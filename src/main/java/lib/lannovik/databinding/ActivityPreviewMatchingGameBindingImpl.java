package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

/**
 * Binds the activity_preview_matching_game layout, which binds no variables: slot 0 is the root,
 * the other slots are views found by id, and the only dirty bit is the full invalidate.
 */
public class ActivityPreviewMatchingGameBindingImpl extends ActivityPreviewMatchingGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_hint, 1);
        sViewsWithIds.put(R.id.btn_response_sound, 2);
        sViewsWithIds.put(R.id.btn_setting, 3);
        sViewsWithIds.put(R.id.btn_switch, 4);
        sViewsWithIds.put(R.id.check_match_game, 5);
        sViewsWithIds.put(R.id.container_bottom, 6);
        sViewsWithIds.put(R.id.heart1, 7);
        sViewsWithIds.put(R.id.heart2, 8);
        sViewsWithIds.put(R.id.heart3, 9);
        sViewsWithIds.put(R.id.img_delivery, 10);
        sViewsWithIds.put(R.id.layout_deem, 11);
        sViewsWithIds.put(R.id.layout_heart, 12);
        sViewsWithIds.put(R.id.layout_hint_dialog, 13);
        sViewsWithIds.put(R.id.layout_main_problem, 14);
        sViewsWithIds.put(R.id.lottie_preview_match, 15);
        sViewsWithIds.put(R.id.lottie_wrong_start, 16);
        sViewsWithIds.put(R.id.text_delivery, 17);
        sViewsWithIds.put(R.id.text_item_count, 18);
        sViewsWithIds.put(R.id.txt_delivery_time, 19);
        sViewsWithIds.put(R.id.txt_screen_review_count, 20);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPreviewMatchingGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewMatchingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
