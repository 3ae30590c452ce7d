/*
 * Connects an inflated layout's view tree to typed fields. The static tables give each view id and
 * the one included layout a fixed slot in a 40-entry array. mapBindings fills that array from the
 * root view, and the private constructor casts each slot and passes it to the superclass. The
 * layout declares no variables, so the only changing state is a two-bit dirty mask that every
 * method here reads and writes under this object's lock. A change in the included
 * bubble_today_count binding sets bit 0 through onFieldChange, invalidateAll sets bit 1, and
 * executeBindings clears the mask and runs the included binding.
 */
package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

import unnamed.BindingVariables;

public class ActivityDeliveryOthersBindingImpl extends ActivityDeliveryOthersBinding {

    /**
     * Slot 0, the root, contains the bubble_today_count layout, and that layout's binding is
     * stored in slot 2 of the mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Tells mapBindings which slot receives each view it finds by id. Slots 0 and 2 are left out
     * because they hold the root and the included binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 40 matches the array length passed to mapBindings, so the slots run from 0
        // to 39.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, 
            new String[] {"bubble_today_count"},
            new int[] {2},
            new int[] {R.layout.bubble_today_count});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 1);
        sViewsWithIds.put(R.id.bg_delivery, 3);
        sViewsWithIds.put(R.id.img_delivery, 4);
        sViewsWithIds.put(R.id.btn_setting, 5);
        sViewsWithIds.put(R.id.icon_pray_delivery, 6);
        sViewsWithIds.put(R.id.txt_delivery_time, 7);
        sViewsWithIds.put(R.id.layout_category_title, 8);
        sViewsWithIds.put(R.id.txt_category_title, 9);
        sViewsWithIds.put(R.id.txt_unit_index, 10);
        sViewsWithIds.put(R.id.btn_prev, 11);
        sViewsWithIds.put(R.id.btn_next, 12);
        sViewsWithIds.put(R.id.line_delivery, 13);
        sViewsWithIds.put(R.id.container_unit, 14);
        sViewsWithIds.put(R.id.container_unit2, 15);
        sViewsWithIds.put(R.id.txt_unit_title, 16);
        sViewsWithIds.put(R.id.txt_unit_count, 17);
        sViewsWithIds.put(R.id.btn_talk_type, 18);
        sViewsWithIds.put(R.id.img_talk_type, 19);
        sViewsWithIds.put(R.id.layout_button_difficulty, 20);
        sViewsWithIds.put(R.id.icon_difficulty_easy, 21);
        sViewsWithIds.put(R.id.icon_difficulty_normal, 22);
        sViewsWithIds.put(R.id.icon_difficulty_hard, 23);
        sViewsWithIds.put(R.id.container_fragment, 24);
        sViewsWithIds.put(R.id.lottie_view, 25);
        sViewsWithIds.put(R.id.message_layout, 26);
        sViewsWithIds.put(R.id.lottie_scroll, 27);
        sViewsWithIds.put(R.id.container_slider, 28);
        sViewsWithIds.put(R.id.layout_slider, 29);
        sViewsWithIds.put(R.id.slider_thumb, 30);
        sViewsWithIds.put(R.id.bg_slider_thumb, 31);
        sViewsWithIds.put(R.id.text_slider_thumb, 32);
        sViewsWithIds.put(R.id.btn_done, 33);
        sViewsWithIds.put(R.id.img_btn_done, 34);
        sViewsWithIds.put(R.id.txt_btn_done, 35);
        sViewsWithIds.put(R.id.img_btn_next, 36);
        sViewsWithIds.put(R.id.layout_lottie_talk, 37);
        sViewsWithIds.put(R.id.lottie_talk, 38);
        sViewsWithIds.put(R.id.lottie_bg, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityDeliveryOthersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 40-slot array. A slot stays null when
        // its view is not found in the inflated layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryOthersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which matches the single case 0 in
        // onFieldChange. Slot 1 is wrapped with ContainerBannerBinding.bind only when present, so
        // the banner field is null for a layout without ad_view. The other slots are cast
        // directly.
        super(bindingComponent, root, 1
            , bindings[1] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.fragment.app.FragmentContainerView) bindings[24]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[19]
            , (lib.lannovik.databinding.BubbleTodayCountBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (lib.page.core.ui.slidetounlock.SlideLayout) bindings[29]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[39]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (com.airbnb.lottie.LottieAnimationView) bindings[38]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            );
        // Records this binding as the container of the included one before any rebind is
        // requested.
        setContainedBinding(this.layoutBubbleToday);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag left on the root element once mapping is done.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR. Bit 1 (0x2) stands for a full invalidation and drops
                // any pending bit 0, which the included binding's own invalidateAll below covers.
                mDirtyFlags = 0x2L;
        }
        layoutBubbleToday.invalidateAll();
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means pending work. Otherwise the included binding is asked outside the
        // lock, and false from both means nothing is left to run.
        synchronized(this) {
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
        // The layout has no variables, so every id is ignored and true is still returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes under the same lifecycle.
        layoutBubbleToday.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is watched. Any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBubbleToday((lib.lannovik.databinding.BubbleTodayCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBubbleToday(lib.lannovik.databinding.BubbleTodayCountBinding LayoutBubbleToday, int fieldId) {
        // Only a whole-object change sets bit 0 and returns true so that a rebind follows. Any
        // other field id returns false and leaves the mask unchanged.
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
            // The mask is cleared before the included binding runs, so a change arriving mid-run
            // sets a fresh bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own to evaluate, so the only work is the included
        // binding's pending bindings.
        executeBindingsOn(layoutBubbleToday);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBubbleToday
        flag 1 (0x2L): null
    flag mapping end*/
}
