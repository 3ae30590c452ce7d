/*
 * Binds the learn-statistics screen layout to one StaticData value and keeps an included
 * bubble_today_count layout bound with it. The constructor maps the inflated view tree into a
 * 91-slot array, hands the typed views to the superclass, and clears the tags of the eleven text
 * views that show StaticData strings. Setters and invalidation record work as bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock, reads the
 * eleven StaticData getters when bit 0x2 or 0x4 is set, and writes the strings into the text
 * views. Invalidation, pending checks, lifecycle owner and execution are each passed on to the
 * included binding, so both stay in step.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.lannovik.R;

import unnamed.BindingVariables;

public class ActivityLearnStatisticsBindingImpl extends ActivityLearnStatisticsBinding  {

    /**
     * Describes which layouts are included into which slots, so mapBindings can create child
     * bindings while it walks the view tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array, letting mapBindings store each
     * id-bearing view it finds at a fixed index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 91 is the size of the bindings array, so valid slots run from 0 to 90. The same
        // count is passed to mapBindings in the public constructor, and the two numbers must
        // agree.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(91);
        // The include is attached to the view in slot 0, which is the root layout. Its binding
        // goes into slot 13 and is inflated from R.layout.bubble_today_count.
        sIncludes.setIncludes(0, 
            new String[] {"bubble_today_count"},
            new int[] {13},
            new int[] {R.layout.bubble_today_count});
        // Id-bearing views fill slot 12 and slots 14 to 90. Slots 1 to 11 are not listed here.
        // They hold the text views whose tags the constructor later clears, so they are found by
        // tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 12 holds the banner container's root view. The private constructor wraps it with
        // ContainerBannerBinding.bind only when that view was found.
        sViewsWithIds.put(R.id.ad_view, 12);
        sViewsWithIds.put(R.id.img_delivery, 14);
        sViewsWithIds.put(R.id.layout_learn_statistics_screen, 15);
        sViewsWithIds.put(R.id.layout_learn_statistics_delivery, 16);
        sViewsWithIds.put(R.id.image_learn_statistics_delivery, 17);
        sViewsWithIds.put(R.id.text_learn_statistics_delivery, 18);
        sViewsWithIds.put(R.id.txt_delivery_state, 19);
        sViewsWithIds.put(R.id.layout_learn_statistics_scroll, 20);
        sViewsWithIds.put(R.id.layout_learn_statistics_main, 21);
        sViewsWithIds.put(R.id.btn_learn_statistics_pre, 22);
        sViewsWithIds.put(R.id.btn_learn_statistics_next, 23);
        sViewsWithIds.put(R.id.text_learn_statistics_title, 24);
        sViewsWithIds.put(R.id.layout_learn_statistics_today, 25);
        sViewsWithIds.put(R.id.text_learn_statistics_today_title, 26);
        sViewsWithIds.put(R.id.image_learn_statics_diamond, 27);
        sViewsWithIds.put(R.id.text_learn_statistics_today_count, 28);
        sViewsWithIds.put(R.id.text_learn_statistics_today_subtext, 29);
        sViewsWithIds.put(R.id.layout_learn_statistics_mode, 30);
        sViewsWithIds.put(R.id.text_learn_statistics_study_mode_main, 31);
        sViewsWithIds.put(R.id.text_learn_statistics_study_mode, 32);
        sViewsWithIds.put(R.id.layout_learn_statistics_quiz, 33);
        sViewsWithIds.put(R.id.text_learn_statistics_quiz_title, 34);
        sViewsWithIds.put(R.id.text_learn_statistics_quiz_subtitle, 35);
        sViewsWithIds.put(R.id.inlayout_learn_statistics_quiz, 36);
        sViewsWithIds.put(R.id.text_learn_statistics_quiz_count, 37);
        sViewsWithIds.put(R.id.layout_learn_statistics_review, 38);
        sViewsWithIds.put(R.id.text_learn_statistics_review_title, 39);
        sViewsWithIds.put(R.id.text_learn_statistics_review_count, 40);
        sViewsWithIds.put(R.id.layout_learn_statistics_listchange, 41);
        sViewsWithIds.put(R.id.learn_statistics_listchange_title, 42);
        sViewsWithIds.put(R.id.layout_learn_statistics_unknown, 43);
        sViewsWithIds.put(R.id.image_learn_statistics, 44);
        sViewsWithIds.put(R.id.layout_learn_statistics_uncertain, 45);
        sViewsWithIds.put(R.id.image_learn_statistics2, 46);
        sViewsWithIds.put(R.id.layout_learn_statistics_known, 47);
        sViewsWithIds.put(R.id.image_learn_statistics3, 48);
        sViewsWithIds.put(R.id.layout_learn_statistics_bookmark, 49);
        sViewsWithIds.put(R.id.image_learn_statistics4, 50);
        sViewsWithIds.put(R.id.layout_learn_statistics_wrong, 51);
        sViewsWithIds.put(R.id.image_learn_statistics5, 52);
        sViewsWithIds.put(R.id.layout_learn_statistics_reviewmode, 53);
        sViewsWithIds.put(R.id.line_learn_statistics3, 54);
        sViewsWithIds.put(R.id.layout_learn_statistics_review_today, 55);
        sViewsWithIds.put(R.id.text_learn_statistics_review_today, 56);
        sViewsWithIds.put(R.id.circle_view_today, 57);
        sViewsWithIds.put(R.id.layout_learn_statistics_review_yesterday, 58);
        sViewsWithIds.put(R.id.text_learn_statistics_review_yesterday, 59);
        sViewsWithIds.put(R.id.circle_view_yesterday, 60);
        sViewsWithIds.put(R.id.layout_learn_statistics_review_weekago, 61);
        sViewsWithIds.put(R.id.text_learn_statistics_review_weekago, 62);
        sViewsWithIds.put(R.id.circle_view_weekago, 63);
        sViewsWithIds.put(R.id.layout_learn_statistics_review_monthago, 64);
        sViewsWithIds.put(R.id.text_learn_statistics_review_monthago, 65);
        sViewsWithIds.put(R.id.circle_view_monthago, 66);
        sViewsWithIds.put(R.id.layout_learn_statistics_review_mylist, 67);
        sViewsWithIds.put(R.id.text_learn_statistics_review_mylist, 68);
        sViewsWithIds.put(R.id.circle_view_mylist, 69);
        sViewsWithIds.put(R.id.layout_learn_statistics_searchwords, 70);
        sViewsWithIds.put(R.id.text_learn_statistics_title2, 71);
        sViewsWithIds.put(R.id.text_learn_statistics_search_count2, 72);
        sViewsWithIds.put(R.id.learn_statistics_recycler, 73);
        sViewsWithIds.put(R.id.text_learn_statistics_search, 74);
        sViewsWithIds.put(R.id.text_learn_statistics_launch, 75);
        sViewsWithIds.put(R.id.text_learn_statistics_all_total, 76);
        sViewsWithIds.put(R.id.line_learn_statistics_ist3, 77);
        sViewsWithIds.put(R.id.guide_learn_statistics, 78);
        sViewsWithIds.put(R.id.guide_learn_statistics2, 79);
        sViewsWithIds.put(R.id.button_learn_statistics_download, 80);
        sViewsWithIds.put(R.id.button_learn_statistics_share, 81);
        sViewsWithIds.put(R.id.image_learn_statistics_logo, 82);
        sViewsWithIds.put(R.id.message_layout, 83);
        sViewsWithIds.put(R.id.layout_slider, 84);
        sViewsWithIds.put(R.id.slider_thumb, 85);
        sViewsWithIds.put(R.id.bg_slider_thumb, 86);
        sViewsWithIds.put(R.id.img_slider_thumb, 87);
        sViewsWithIds.put(R.id.btn_done, 88);
        sViewsWithIds.put(R.id.img_btn_done, 89);
        sViewsWithIds.put(R.id.txt_btn_done, 90);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Walks root once through mapBindings, which fills an Object[91] using sIncludes and
     * sViewsWithIds, then delegates to the private constructor with that array.
     */
    public ActivityLearnStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[i] is cast to the type the superclass expects for that view. A view of another
     * type in the layout would throw ClassCastException here, during construction.
     */
    private ActivityLearnStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields. It matches the single case, localFieldId
        // 0, that onFieldChange handles for the included bubble binding.
        super(bindingComponent, root, 1
            , (bindings[12] != null) ? ContainerBannerBinding.bind((View) bindings[12]) : null
            , (android.widget.ImageButton) bindings[86]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[80]
            , (android.widget.ImageButton) bindings[81]
            , (lib.lannovik.delivery.review.PercentCircleView) bindings[66]
            , (lib.lannovik.delivery.review.PercentCircleView) bindings[69]
            , (lib.lannovik.delivery.review.PercentCircleView) bindings[57]
            , (lib.lannovik.delivery.review.PercentCircleView) bindings[63]
            , (lib.lannovik.delivery.review.PercentCircleView) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[78]
            , (androidx.constraintlayout.widget.Guideline) bindings[79]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.LinearLayout) bindings[36]
            , (lib.lannovik.databinding.BubbleTodayCountBinding) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ScrollView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (lib.page.core.ui.slidetounlock.SlideLayout) bindings[84]
            , (android.widget.TextView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.FrameLayout) bindings[85]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[19]
            );
        // Registers the included bubble binding as a child of this one, so a rebind of this
        // binding can also drive the child's bindings.
        this.setContainedBinding(this.layoutBubbleToday);
        // Slot 0 is always the layout root, because the include in sIncludes is attached at index
        // 0.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to locate the root during mapping, so the view's tag is free for
        // other use.
        this.rootLayout.setTag(null);
        // These eleven text views are the ones written in executeBindings. Their lookup tags are
        // cleared in the same way once each view is stored in a field.
        this.textLearnStatisticsBookmarkChange.setTag(null);
        this.textLearnStatisticsBookmarkTotal.setTag(null);
        this.textLearnStatisticsConfuseChange.setTag(null);
        this.textLearnStatisticsConfuseTotal.setTag(null);
        this.textLearnStatisticsCuriousChange.setTag(null);
        this.textLearnStatisticsCuriousTotal.setTag(null);
        this.textLearnStatisticsKnowTotal.setTag(null);
        this.textLearnStatisticsKnownChange.setTag(null);
        this.textLearnStatisticsSubtitle.setTag(null);
        this.textLearnStatisticsWronglistChange.setTag(null);
        this.textLearnStatisticsWronglistTotal.setTag(null);
        // Stores this binding on the root view, so a later binding lookup on that root can find
        // this instance.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the text views keep whatever text the
        // layout gave them.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the dirty mask with 0x4. Any pending 0x1 or 0x2 bits are dropped
     * because 0x4 alone already makes executeBindings refresh every text view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding before requesting this rebind, so the child also
        // redraws all of its values on the next pass.
        layoutBubbleToday.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while this binding has dirty bits or the included binding still has pending
     * work. It returns false only when both are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the same lock that setters and executeBindings use, so this check
        // never sees a half-updated value.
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

    /**
     * Handles only the staticdata variable id. Any other id returns false, which tells the caller
     * the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.staticdata == variableId) {
            // The cast throws ClassCastException if a non-null value of another type is passed for
            // this id. A null value passes through to the setter.
            setStaticdata((unnamed.StaticData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. A null StaticData makes the next executeBindings pass null to all eleven text
     * views.
     */
    @Override
    public void setStaticdata(@Nullable unnamed.StaticData StaticData) {
        // The field is assigned outside the lock. executeBindings reads mStaticdata after it has
        // taken the flags, so the value it uses is at least as new as the 0x2 bit it saw.
        this.mStaticdata = StaticData;
        synchronized(this) {
            // Bit 0x2 marks StaticData as changed. Because of the 0x6 mask in executeBindings,
            // this alone is enough to refresh all the text views.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding's staticdata property learn about the change before the
        // rebind is requested.
        notifyPropertyChanged(BindingVariables.staticdata);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding too, so both bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutBubbleToday.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed local field reports a change. Returning true means a rebind is
     * needed. Slot 0 is the only slot handled, so any other localFieldId returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBubbleToday((lib.lannovik.databinding.BubbleTodayCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBubbleToday(lib.lannovik.databinding.BubbleTodayCountBinding LayoutBubbleToday, int fieldId) {
        // Only a change to the whole included binding (_all) dirties bit 0x1. Other
        // property changes on it are ignored and return false.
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
        // The mask is copied and reset in a single locked step. A setter that runs after this
        // point sets bits in the fresh mask, and those are handled by the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every getter call below uses the same StaticData object even
        // if the field is reassigned meanwhile.
        unnamed.StaticData staticData = mStaticdata;
        // Every string starts as null. If StaticData is null, or no relevant bit is set, they stay
        // null.
        java.lang.String staticDataBookmarkChange = null;
        java.lang.String staticDataCuriousChange = null;
        java.lang.String staticDataCuriousTotal = null;
        java.lang.String staticDataConfuseTotal = null;
        java.lang.String staticDataKnownChange = null;
        java.lang.String staticDataConfuseChange = null;
        java.lang.String staticDataSubtitle = null;
        java.lang.String staticDataWronglistChange = null;
        java.lang.String staticDataKnowTotal = null;
        java.lang.String staticDataWronglistTotal = null;
        java.lang.String staticDataBookmarkTotal = null;

        // 0x6 is 0x2 (staticData) OR 0x4 (invalidate all). For example, flags 0x1 from a bubble
        // change give 0x1 & 0x6 = 0, so nothing is read. Flags 0x4 from invalidateAll give 0x4, so
        // every getter is called.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null StaticData no getter is called, and the following block writes null
                // into every text view.
                if (staticData != null) {
                    // read staticData.bookmarkChange
                    staticDataBookmarkChange = staticData.getBookmarkChange();
                    // read staticData.curiousChange
                    staticDataCuriousChange = staticData.getCuriousChange();
                    // read staticData.curiousTotal
                    staticDataCuriousTotal = staticData.getCuriousTotal();
                    // read staticData.confuseTotal
                    staticDataConfuseTotal = staticData.getConfuseTotal();
                    // read staticData.knownChange
                    staticDataKnownChange = staticData.getKnownChange();
                    // read staticData.confuseChange
                    staticDataConfuseChange = staticData.getConfuseChange();
                    // read staticData.subtitle
                    staticDataSubtitle = staticData.getSubtitle();
                    // read staticData.wronglistChange
                    staticDataWronglistChange = staticData.getWronglistChange();
                    // read staticData.knowTotal
                    staticDataKnowTotal = staticData.getKnowTotal();
                    // read staticData.wronglistTotal
                    staticDataWronglistTotal = staticData.getWronglistTotal();
                    // read staticData.bookmarkTotal
                    staticDataBookmarkTotal = staticData.getBookmarkTotal();
                }
        }
        // Uses the same mask as the read step, so text views are written exactly when their values
        // were just read or deliberately left null.
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current one and skips
            // the write when they match, so refreshing all eleven views on any change avoids
            // needless redraws.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsBookmarkChange, staticDataBookmarkChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsBookmarkTotal, staticDataBookmarkTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsConfuseChange, staticDataConfuseChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsConfuseTotal, staticDataConfuseTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsCuriousChange, staticDataCuriousChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsCuriousTotal, staticDataCuriousTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsKnowTotal, staticDataKnowTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsKnownChange, staticDataKnownChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsSubtitle, staticDataSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsWronglistChange, staticDataWronglistChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsWronglistTotal, staticDataWronglistTotal);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set here.
        // Changes in the child are therefore applied even when this binding's own text views are
        // not touched.
        executeBindingsOn(layoutBubbleToday);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBubbleToday
        flag 1 (0x2L): staticData
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
