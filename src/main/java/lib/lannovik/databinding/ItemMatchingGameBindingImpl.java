package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

/**
 * Binds the item_matching_game layout, which binds no variables: slot 0 is the root, the other
 * slots are views found by id, and the only dirty bit is the full invalidate.
 */
public class ItemMatchingGameBindingImpl extends ItemMatchingGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_match_content, 1);
        sViewsWithIds.put(R.id.btn_match_content_bookmark, 2);
        sViewsWithIds.put(R.id.btn_match_content_known, 3);
        sViewsWithIds.put(R.id.btn_match_content_uncertain, 4);
        sViewsWithIds.put(R.id.btn_match_content_unknown, 5);
        sViewsWithIds.put(R.id.btn_match_mean, 6);
        sViewsWithIds.put(R.id.img_content_correct, 7);
        sViewsWithIds.put(R.id.img_match_content, 8);
        sViewsWithIds.put(R.id.img_match_content_bookmark, 9);
        sViewsWithIds.put(R.id.img_match_content_known, 10);
        sViewsWithIds.put(R.id.img_match_content_uncertain, 11);
        sViewsWithIds.put(R.id.img_match_content_unknown, 12);
        sViewsWithIds.put(R.id.img_match_mean, 13);
        sViewsWithIds.put(R.id.img_mean_correct, 14);
        sViewsWithIds.put(R.id.layout_mylist_btn_mother, 15);
        sViewsWithIds.put(R.id.lottie_content, 16);
        sViewsWithIds.put(R.id.lottie_content2, 17);
        sViewsWithIds.put(R.id.lottie_match_content, 18);
        sViewsWithIds.put(R.id.lottie_match_mean, 19);
        sViewsWithIds.put(R.id.lottie_mean, 20);
        sViewsWithIds.put(R.id.lottie_mean2, 21);
        sViewsWithIds.put(R.id.text_match_content, 22);
        sViewsWithIds.put(R.id.text_match_content_category, 23);
        sViewsWithIds.put(R.id.text_match_mean, 24);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMatchingGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemMatchingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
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
