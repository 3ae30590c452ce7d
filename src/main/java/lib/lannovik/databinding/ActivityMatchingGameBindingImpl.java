package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

/**
 * Binds the activity_matching_game layout, which binds no variables: slot 0 is the root, the other
 * slots are views found by id, and the only dirty bit is the full invalidate.
 */
public class ActivityMatchingGameBindingImpl extends ActivityMatchingGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_hint, 1);
        sViewsWithIds.put(R.id.btn_response_sound, 2);
        sViewsWithIds.put(R.id.check_match_game, 3);
        sViewsWithIds.put(R.id.container_bottom, 4);
        sViewsWithIds.put(R.id.img_delivery, 5);
        sViewsWithIds.put(R.id.layout_deem, 6);
        sViewsWithIds.put(R.id.layout_hint_dialog, 7);
        sViewsWithIds.put(R.id.layout_main_problem, 8);
        sViewsWithIds.put(R.id.lottie_wrong_start, 9);
        sViewsWithIds.put(R.id.recycler_hint, 10);
        sViewsWithIds.put(R.id.text_delivery, 11);
        sViewsWithIds.put(R.id.txt_screen_review_count, 12);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMatchingGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMatchingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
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
