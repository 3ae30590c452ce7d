/*
 * Wires the inflated review screen layout into a binding object. A static table gives each known
 * view id a slot in a 57-entry array, and the constructor fills that array from the view tree and
 * passes the typed views to the parent class. The included bubble layout is kept as a child
 * binding. No variables are bound here, so the only state is a dirty bitmask shared by
 * invalidateAll, the field-change callback, hasPendingBindings and executeBindings under the
 * instance lock. The order is: construct, invalidate, then let the scheduled pass run.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.lannovik.R;

import unnamed.BindingVariables;

public class ActivityReviewBindingImpl extends ActivityReviewBinding  {

    /**
     * Describes the single include: inside the layout whose root is slot 0, the bubble_today_count
     * layout fills slot 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that needs a field to its slot in the bindings array; slot 0 is the root
     * and slot 2 belongs to the include, so ids use 1 and 3 to 56.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 57 is the slot count and must match the size passed to mapBindings; the highest index,
        // 56 for lottie_catch, leaves no spare slot.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(57);
        sIncludes.setIncludes(0, 
            new String[] {"bubble_today_count"},
            new int[] {2},
            new int[] {R.layout.bubble_today_count});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the view the constructor wraps with ContainerBannerBinding instead of casting.
        sViewsWithIds.put(R.id.ad_view, 1);
        sViewsWithIds.put(R.id.btn_setting, 3);
        sViewsWithIds.put(R.id.img_delivery, 4);
        sViewsWithIds.put(R.id.title_delivery, 5);
        // The sibling class has no btn_response_sound entry, so from here on each of its indices
        // is one lower than in this table.
        sViewsWithIds.put(R.id.btn_response_sound, 6);
        sViewsWithIds.put(R.id.layout_setting, 7);
        sViewsWithIds.put(R.id.icon_pray_delivery, 8);
        sViewsWithIds.put(R.id.txt_delivery_time, 9);
        sViewsWithIds.put(R.id.txt_type, 10);
        sViewsWithIds.put(R.id.txt_date, 11);
        sViewsWithIds.put(R.id.btn_hint, 12);
        sViewsWithIds.put(R.id.hide_view, 13);
        sViewsWithIds.put(R.id.container_middle, 14);
        sViewsWithIds.put(R.id.btn_switch, 15);
        sViewsWithIds.put(R.id.img_switch, 16);
        sViewsWithIds.put(R.id.txt_switch, 17);
        sViewsWithIds.put(R.id.container_review_count, 18);
        sViewsWithIds.put(R.id.txt_screen_review_count, 19);
        sViewsWithIds.put(R.id.recycler_view, 20);
        sViewsWithIds.put(R.id.container_empty, 21);
        sViewsWithIds.put(R.id.empty_title, 22);
        sViewsWithIds.put(R.id.empty_uncertain, 23);
        sViewsWithIds.put(R.id.empty_unknown, 24);
        sViewsWithIds.put(R.id.empty_favorite, 25);
        sViewsWithIds.put(R.id.empty_wrong, 26);
        sViewsWithIds.put(R.id.container_complete, 27);
        sViewsWithIds.put(R.id.lottie_congrat_01, 28);
        sViewsWithIds.put(R.id.lottie_congrat_02, 29);
        sViewsWithIds.put(R.id.label_congrats, 30);
        sViewsWithIds.put(R.id.text_complete, 31);
        sViewsWithIds.put(R.id.container_progress, 32);
        sViewsWithIds.put(R.id.loop_progressbar, 33);
        sViewsWithIds.put(R.id.txt_review_count, 34);
        sViewsWithIds.put(R.id.txt_session_count, 35);
        sViewsWithIds.put(R.id.container_continue, 36);
        sViewsWithIds.put(R.id.container_next, 37);
        sViewsWithIds.put(R.id.btn_others, 38);
        sViewsWithIds.put(R.id.txt_others, 39);
        sViewsWithIds.put(R.id.img_others, 40);
        sViewsWithIds.put(R.id.btn_more_interval, 41);
        sViewsWithIds.put(R.id.txt_more_interval, 42);
        sViewsWithIds.put(R.id.img_more_interval, 43);
        sViewsWithIds.put(R.id.container_dim, 44);
        sViewsWithIds.put(R.id.loading_progress_bar, 45);
        sViewsWithIds.put(R.id.container_bottom, 46);
        sViewsWithIds.put(R.id.container_slider, 47);
        sViewsWithIds.put(R.id.layout_slider, 48);
        sViewsWithIds.put(R.id.slider_thumb, 49);
        sViewsWithIds.put(R.id.bg_slider_thumb, 50);
        sViewsWithIds.put(R.id.text_slider_thumb, 51);
        sViewsWithIds.put(R.id.btn_done, 52);
        sViewsWithIds.put(R.id.img_btn_done, 53);
        sViewsWithIds.put(R.id.txt_btn_done, 54);
        sViewsWithIds.put(R.id.message_layout, 55);
        sViewsWithIds.put(R.id.lottie_catch, 56);
    }

    /**
     * Pending-work bitmask, starting with all bits set (-1). Bit 0x2 marks a full invalidate and
     * bit 0x1 a change in the included binding. For example, invalidateAll followed by a child
     * change gives 0x3, and executeBindings drops it back to 0.
     */
    private long mDirtyFlags = -1L;
    public ActivityReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 57 entries indexed by the
        // slots above; a slot stays null when its view is not found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the parent there is one observed local field, the included binding, which
        // later arrives as localFieldId 0 in onFieldChange. Arguments follow the parent's
        // parameter order, so each index must agree with the slot table, or a cast fails or a
        // field holds the wrong view.
        super(bindingComponent, root, 1
            , bindings[1] != null ? ContainerBannerBinding.bind((View) bindings[1]) : null
            , (android.widget.ImageButton) bindings[50]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (lib.lannovik.databinding.BubbleTodayCountBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (lib.page.core.ui.slidetounlock.SlideLayout) bindings[48]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[45]
            , (android.widget.ProgressBar) bindings[33]
            , (lib.lannovik.utils.LottieAnimationContainer) bindings[56]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (android.widget.LinearLayout) bindings[55]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root container; its tag is cleared once mapping has read it.
        this.containerRoot.setTag(null);
        // Registers the included binding as a child so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.layoutBubbleToday);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Must stay last because invalidateAll touches layoutBubbleToday, which is only assigned
        // by the super call above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is folded into the full-invalidate
                // state.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, since all the binding work lives in it.
        layoutBubbleToday.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own mask under the lock first, then asks the child outside the lock; true
            // means either level has work.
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
        // Passes the same owner down so the included layout observes with this binding's
        // lifecycle.
        layoutBubbleToday.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBubbleToday((lib.lannovik.databinding.BubbleTodayCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBubbleToday(lib.lannovik.databinding.BubbleTodayCountBinding LayoutBubbleToday, int fieldId) {
        // Only an all-fields notification marks 0x1 and returns true; a single-field notice
        // returns false and leaves the mask unchanged.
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
            // Reset before running the child, so a child change reported during the pass ORs 0x1
            // back in instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work; this class evaluates no expressions of its
        // own.
        executeBindingsOn(layoutBubbleToday);
    }
}
