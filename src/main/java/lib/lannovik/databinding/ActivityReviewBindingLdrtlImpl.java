/*
 * Binds the same review screen as ActivityReviewBindingImpl, but for a layout with no
 * btn_response_sound view, so its slot table has 56 entries instead of 57. The constructor maps
 * the views into the array, casts each slot into the parent's parameter list and passes null where
 * that button would go. The dirty bitmask, the child bubble binding and the rebind order follow
 * the same code as the sibling class.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.lannovik.R;

import unnamed.BindingVariables;

public class ActivityReviewBindingLdrtlImpl extends ActivityReviewBinding  {

    /**
     * Same single include as the sibling: bubble_today_count fills slot 2 under root slot 0, so id
     * slots again skip 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Uses slots 1 and 3 to 55. From layout_setting on, every id sits one index lower than in the
     * sibling because btn_response_sound has no slot; for example, lottie_catch is 55 here and 56
     * there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 56 must equal the count passed to mapBindings below; when adding a view id, raise both
        // together with the new index.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(56);
        sIncludes.setIncludes(0, 
            new String[] {"bubble_today_count"},
            new int[] {2},
            new int[] {R.layout.bubble_today_count});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 1);
        sViewsWithIds.put(R.id.btn_setting, 3);
        sViewsWithIds.put(R.id.img_delivery, 4);
        sViewsWithIds.put(R.id.title_delivery, 5);
        // First shifted entry: layout_setting takes slot 6, which the sibling gives to
        // btn_response_sound.
        sViewsWithIds.put(R.id.layout_setting, 6);
        sViewsWithIds.put(R.id.icon_pray_delivery, 7);
        sViewsWithIds.put(R.id.txt_delivery_time, 8);
        sViewsWithIds.put(R.id.txt_type, 9);
        sViewsWithIds.put(R.id.txt_date, 10);
        sViewsWithIds.put(R.id.btn_hint, 11);
        sViewsWithIds.put(R.id.hide_view, 12);
        sViewsWithIds.put(R.id.container_middle, 13);
        sViewsWithIds.put(R.id.btn_switch, 14);
        sViewsWithIds.put(R.id.img_switch, 15);
        sViewsWithIds.put(R.id.txt_switch, 16);
        sViewsWithIds.put(R.id.container_review_count, 17);
        sViewsWithIds.put(R.id.txt_screen_review_count, 18);
        sViewsWithIds.put(R.id.recycler_view, 19);
        sViewsWithIds.put(R.id.container_empty, 20);
        sViewsWithIds.put(R.id.empty_title, 21);
        sViewsWithIds.put(R.id.empty_uncertain, 22);
        sViewsWithIds.put(R.id.empty_unknown, 23);
        sViewsWithIds.put(R.id.empty_favorite, 24);
        sViewsWithIds.put(R.id.empty_wrong, 25);
        sViewsWithIds.put(R.id.container_complete, 26);
        sViewsWithIds.put(R.id.lottie_congrat_01, 27);
        sViewsWithIds.put(R.id.lottie_congrat_02, 28);
        sViewsWithIds.put(R.id.label_congrats, 29);
        sViewsWithIds.put(R.id.text_complete, 30);
        sViewsWithIds.put(R.id.container_progress, 31);
        sViewsWithIds.put(R.id.loop_progressbar, 32);
        sViewsWithIds.put(R.id.txt_review_count, 33);
        sViewsWithIds.put(R.id.txt_session_count, 34);
        sViewsWithIds.put(R.id.container_continue, 35);
        sViewsWithIds.put(R.id.container_next, 36);
        sViewsWithIds.put(R.id.btn_others, 37);
        sViewsWithIds.put(R.id.txt_others, 38);
        sViewsWithIds.put(R.id.img_others, 39);
        sViewsWithIds.put(R.id.btn_more_interval, 40);
        sViewsWithIds.put(R.id.txt_more_interval, 41);
        sViewsWithIds.put(R.id.img_more_interval, 42);
        sViewsWithIds.put(R.id.container_dim, 43);
        sViewsWithIds.put(R.id.loading_progress_bar, 44);
        sViewsWithIds.put(R.id.container_bottom, 45);
        sViewsWithIds.put(R.id.container_slider, 46);
        sViewsWithIds.put(R.id.layout_slider, 47);
        sViewsWithIds.put(R.id.slider_thumb, 48);
        sViewsWithIds.put(R.id.bg_slider_thumb, 49);
        sViewsWithIds.put(R.id.text_slider_thumb, 50);
        sViewsWithIds.put(R.id.btn_done, 51);
        sViewsWithIds.put(R.id.img_btn_done, 52);
        sViewsWithIds.put(R.id.txt_btn_done, 53);
        sViewsWithIds.put(R.id.message_layout, 54);
        sViewsWithIds.put(R.id.lottie_catch, 55);
    }

    /**
     * -1 sets all 64 bits so the object reads as pending from the start. invalidateAll then
     * narrows it to 0x2, a child change ORs in 0x1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    public ActivityReviewBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Produces a 56-entry array; slot 1 may come back null if ad_view is absent, which the
        // next constructor checks before wrapping it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityReviewBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Same parameter order as the sibling, with shifted indices. The argument after
        // bindings[37] is null because this layout has no btn_response_sound, so code using the
        // parent's field for that button must handle null on this variant. The 1 again declares
        // the included binding as the one observed local field.
        super(bindingComponent, root, 1
            , bindings[1] != null ? ContainerBannerBinding.bind((View) bindings[1]) : null
            , (android.widget.ImageButton) bindings[49]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , null
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.view.View) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (lib.lannovik.databinding.BubbleTodayCountBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (lib.page.core.ui.slidetounlock.SlideLayout) bindings[47]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[44]
            , (android.widget.ProgressBar) bindings[32]
            , (lib.lannovik.utils.LottieAnimationContainer) bindings[55]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            );
        // Root slot 0's tag is cleared once mapping has consumed it.
        this.containerRoot.setTag(null);
        // Child registration routes the bubble layout's rebind requests through this object.
        setContainedBinding(this.layoutBubbleToday);
        setRootTag(root);
        // Kept last since it uses layoutBubbleToday, assigned only by the super call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any 0x1 already set is absorbed into the full-invalidate
                // state.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, because it carries all the binding work of this class.
        layoutBubbleToday.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own mask under the lock first; the child is then asked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBubbleToday.hasPendingBindings()) {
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
        // Keeps the included layout on the same lifecycle owner as this binding.
        layoutBubbleToday.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the one local field announced by the 1 in the super call; any other id yields
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBubbleToday((lib.lannovik.databinding.BubbleTodayCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBubbleToday(lib.lannovik.databinding.BubbleTodayCountBinding LayoutBubbleToday, int fieldId) {
        // Only an all-fields notification sets 0x1 and returns true; single-field notices return
        // false without touching the mask.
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
        synchronized(this) {
            // Cleared before the child runs, so a child change during the pass ORs 0x1 back in and
            // hasPendingBindings still sees it.
            mDirtyFlags = 0;
        }
        // Delegates to the included binding, which holds the only pending work.
        executeBindingsOn(layoutBubbleToday);
    }
}
