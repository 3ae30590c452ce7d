package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

/**
 * Binds the activity_example_game layout, which binds no variables: slot 0 is the root,
 * the other slots are views found by id (ad_layout is the plain container_banner include, bound
 * with its view binding), and the only dirty bit is the full invalidate.
 */
public class ActivityExampleGameBindingImpl extends ActivityExampleGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_layout, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.btn_change_mode, 3);
        sViewsWithIds.put(R.id.btn_done, 4);
        sViewsWithIds.put(R.id.btn_hint, 5);
        sViewsWithIds.put(R.id.btn_my_result_next, 6);
        sViewsWithIds.put(R.id.btn_result_tts, 7);
        sViewsWithIds.put(R.id.btn_tts, 8);
        sViewsWithIds.put(R.id.field_bottom_sheet, 9);
        sViewsWithIds.put(R.id.field_result, 10);
        sViewsWithIds.put(R.id.icon_difficulty_easy, 11);
        sViewsWithIds.put(R.id.icon_difficulty_hard, 12);
        sViewsWithIds.put(R.id.icon_difficulty_normal, 13);
        sViewsWithIds.put(R.id.img_remove, 14);
        sViewsWithIds.put(R.id.img_result, 15);
        sViewsWithIds.put(R.id.layout_button_difficulty, 16);
        sViewsWithIds.put(R.id.ordering_view, 17);
        sViewsWithIds.put(R.id.progress_bar, 18);
        sViewsWithIds.put(R.id.rect_native_ad_view, 19);
        sViewsWithIds.put(R.id.text_answer, 20);
        sViewsWithIds.put(R.id.text_example, 21);
        sViewsWithIds.put(R.id.text_mean, 22);
        sViewsWithIds.put(R.id.text_my_answer, 23);
        sViewsWithIds.put(R.id.text_progress, 24);
        sViewsWithIds.put(R.id.text_quiz_mean, 25);
        sViewsWithIds.put(R.id.text_todo, 26);
        sViewsWithIds.put(R.id.title, 27);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityExampleGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityExampleGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (lib.lannovik.delivery.others.DeliveryOrderingView) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (lib.page.core.ad.nativead.rect.NativeAdmobView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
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
