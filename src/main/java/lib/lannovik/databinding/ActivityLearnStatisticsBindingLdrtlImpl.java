/*
 * Binds the learn-statistics screen layout to a StaticData object and passes binding work on to
 * one included bubble_today_count layout. The static block tells mapBindings which of 91 slots to
 * fill: the include goes to slot 13, id-matched views go to 12 and 14–90, and slots 1–11, absent
 * from the id table, hold the TextViews whose text is bound. The constructor casts those slots
 * into the superclass fields, then calls invalidateAll to schedule a first pass. setStaticdata,
 * and changes reported by the include, raise bits in mDirtyFlags under a lock. executeBindings
 * takes and clears those bits, copies eleven StaticData strings into their TextViews when bit 0x2
 * or 0x4 is set, and always rebinds the include.
 */
package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingVariables;
import unnamed.StaticData;

public class ActivityLearnStatisticsBindingLdrtlImpl extends ActivityLearnStatisticsBinding {

    /**
     * Describes the included layouts: which parent slot holds each include, its layout name, its
     * slot in the bindings array and its layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 91 to match the array length passed to mapBindings in the public constructor, so
        // every slot index used here and in the constructor is below 91.
        sIncludes = new ViewDataBinding.IncludedLayouts(91);
        // Parent slot 0 (the root ConstraintLayout) holds the bubble_today_count include, whose
        // binding object goes to slot 13 and later becomes layoutBubbleToday.
        sIncludes.setIncludes(0,
            new String[] {"bubble_today_count"},
            new int[] {13},
            new int[] { lib.lannovik.R.layout.bubble_today_count});
        // Maps view ids to array slots for views that have an id but no binding expression; slots
        // 0, 1–11 and 13 are filled by other means and so do not appear here.
        sViewsWithIds = new SparseIntArray();
        // Slot 12 is read in the private constructor and wrapped with ContainerBannerBinding.bind
        // only when the view was found, so a layout without ad_view yields a null banner binding.
        sViewsWithIds.put(lib.lannovik.R.id.ad_view, 12);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_screen, 14);
        sViewsWithIds.put(lib.lannovik.R.id.img_delivery, 15);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_delivery, 16);
        sViewsWithIds.put(lib.lannovik.R.id.image_learn_statistics_delivery, 17);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_delivery, 18);
        sViewsWithIds.put(lib.lannovik.R.id.txt_delivery_state, 19);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_scroll, 20);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_main, 21);
        sViewsWithIds.put(lib.lannovik.R.id.btn_learn_statistics_pre, 22);
        sViewsWithIds.put(lib.lannovik.R.id.btn_learn_statistics_next, 23);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_title, 24);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_today, 25);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_today_title, 26);
        sViewsWithIds.put(lib.lannovik.R.id.image_learn_statics_diamond, 27);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_today_count, 28);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_today_subtext, 29);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_mode, 30);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_study_mode_main, 31);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_study_mode, 32);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_quiz, 33);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_quiz_title, 34);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_quiz_subtitle, 35);
        sViewsWithIds.put(lib.lannovik.R.id.inlayout_learn_statistics_quiz, 36);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_quiz_count, 37);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_review, 38);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_review_title, 39);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_review_count, 40);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_listchange, 41);
        sViewsWithIds.put(lib.lannovik.R.id.learn_statistics_listchange_title, 42);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_unknown, 43);
        sViewsWithIds.put(lib.lannovik.R.id.image_learn_statistics, 44);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_uncertain, 45);
        sViewsWithIds.put(lib.lannovik.R.id.image_learn_statistics2, 46);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_known, 47);
        sViewsWithIds.put(lib.lannovik.R.id.image_learn_statistics3, 48);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_bookmark, 49);
        sViewsWithIds.put(lib.lannovik.R.id.image_learn_statistics4, 50);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_wrong, 51);
        sViewsWithIds.put(lib.lannovik.R.id.image_learn_statistics5, 52);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_reviewmode, 53);
        sViewsWithIds.put(lib.lannovik.R.id.line_learn_statistics3, 54);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_review_today, 55);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_review_today, 56);
        sViewsWithIds.put(lib.lannovik.R.id.circle_view_today, 57);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_review_yesterday, 58);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_review_yesterday, 59);
        sViewsWithIds.put(lib.lannovik.R.id.circle_view_yesterday, 60);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_review_weekago, 61);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_review_weekago, 62);
        sViewsWithIds.put(lib.lannovik.R.id.circle_view_weekago, 63);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_review_monthago, 64);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_review_monthago, 65);
        sViewsWithIds.put(lib.lannovik.R.id.circle_view_monthago, 66);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_review_mylist, 67);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_review_mylist, 68);
        sViewsWithIds.put(lib.lannovik.R.id.circle_view_mylist, 69);
        sViewsWithIds.put(lib.lannovik.R.id.layout_learn_statistics_searchwords, 70);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_title2, 71);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_search_count2, 72);
        sViewsWithIds.put(lib.lannovik.R.id.learn_statistics_recycler, 73);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_search, 74);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_launch, 75);
        sViewsWithIds.put(lib.lannovik.R.id.text_learn_statistics_all_total, 76);
        sViewsWithIds.put(lib.lannovik.R.id.line_learn_statistics_ist3, 77);
        sViewsWithIds.put(lib.lannovik.R.id.guide_learn_statistics, 78);
        sViewsWithIds.put(lib.lannovik.R.id.guide_learn_statistics2, 79);
        sViewsWithIds.put(lib.lannovik.R.id.button_learn_statistics_download, 80);
        sViewsWithIds.put(lib.lannovik.R.id.button_learn_statistics_share, 81);
        sViewsWithIds.put(lib.lannovik.R.id.image_learn_statistics_logo, 82);
        sViewsWithIds.put(lib.lannovik.R.id.message_layout, 83);
        sViewsWithIds.put(lib.lannovik.R.id.layout_slider, 84);
        sViewsWithIds.put(lib.lannovik.R.id.slider_thumb, 85);
        sViewsWithIds.put(lib.lannovik.R.id.bg_slider_thumb, 86);
        sViewsWithIds.put(lib.lannovik.R.id.img_slider_thumb, 87);
        sViewsWithIds.put(lib.lannovik.R.id.btn_done, 88);
        sViewsWithIds.put(lib.lannovik.R.id.img_btn_done, 89);
        sViewsWithIds.put(lib.lannovik.R.id.txt_btn_done, 90);
    }
    /**
     * Root view of the layout, taken from slot 0 and kept here because the superclass constructor
     * receives no root field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Inflation entry point: mapBindings walks the root view once and returns the 91-slot array
     * the private constructor unpacks.
     */
    public ActivityLearnStatisticsBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order must match the superclass constructor exactly, since each slot is cast to the
     * type of the field in that position; a mismatched slot would fail with a ClassCastException.
     */
    private ActivityLearnStatisticsBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields, which is why onFieldChange only handles
        // localFieldId 0 (the included bubble binding).
        super(bindingComponent, root, 1
            , bindings[12] != null ? lib.page.core.databinding.ContainerBannerBinding.bind((View) bindings[12]) : null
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
            , (android.widget.ImageView) bindings[15]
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
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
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
        // Registers the include as a child binding so its changes reach onFieldChange and it takes
        // part in this binding's pending-work checks.
        setContainedBinding(this.layoutBubbleToday);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the root and the eleven bound TextViews once the slots are filled;
        // all eleven are written in executeBindings.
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
        // Ties this binding object to the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Runs last, after every field above is assigned, because invalidateAll dereferences
        // layoutBubbleToday and schedules executeBindings, which reads the TextView fields.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this layout and of the include, whatever changed before.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x4 alone; that bit falls inside the
                // 0x6 mask in executeBindings, so all eleven texts are rewritten even if
                // staticdata was never set (they then become null).
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately to be
        // fully redrawn.
        layoutBubbleToday.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the include still has work
     * queued; the flag read is locked because setters write mDirtyFlags from the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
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
     * Only BindingVariables.staticdata is recognised; any other id leaves state untouched and
     * returns false so the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.staticdata == variableId) {
            // The value is cast without a check, so an object of another type fails with a
            // ClassCastException; null is accepted and later clears the bound texts.
            setStaticdata((StaticData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new data and marks bit 0x2 so the next executeBindings rewrites the eleven texts.
     */
    @Override
    public void setStaticdata(@Nullable StaticData Staticdata) {
        // The field is written before the flag is raised, so a pass triggered by the flag always
        // sees the new object.
        this.mStaticdata = Staticdata;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding see the staticdata property change before the rebind is
        // queued.
        notifyPropertyChanged(BindingVariables.staticdata);
        super.requestRebind();
    }

    /**
     * Called when an observed local field reports a change; slot 0 is the included bubble binding
     * and any other id is ignored with false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBubbleToday((lib.lannovik.databinding.BubbleTodayCountBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all of the include's properties (BindingVariables._all) marks bit 0x1;
     * narrower property ids return false and leave the flags alone.
     */
    private boolean onChangeLayoutBubbleToday(lib.lannovik.databinding.BubbleTodayCountBinding LayoutBubbleToday, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the include so LiveData it observes follows the same lifecycle as
     * this layout.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutBubbleToday.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Applies pending changes to the views; runs on the thread that executes bindings after
     * requestRebind.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and zeroes the flags in one locked step, so a setter that runs during
        // this pass sets bits again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, so when staticdata is null every bound TextView receives null
        // text.
        java.lang.String staticdataWronglistTotal = null;
        java.lang.String staticdataBookmarkTotal = null;
        java.lang.String staticdataBookmarkChange = null;
        java.lang.String staticdataCuriousChange = null;
        java.lang.String staticdataCuriousTotal = null;
        java.lang.String staticdataConfuseTotal = null;
        java.lang.String staticdataWronglistChange = null;
        java.lang.String staticdataKnownChange = null;
        java.lang.String staticdataConfuseChange = null;
        java.lang.String staticdataSubtitle = null;
        // The field is read once into a local so all eleven getters use the same object even if
        // setStaticdata runs on another thread meanwhile.
        StaticData staticdata = mStaticdata;
        java.lang.String staticdataKnowTotal = null;

        // Mask 0x6 combines bit 0x2 (staticdata changed) and bit 0x4 (full invalidate); for
        // example flags 0x1 from a bubble change alone give 0x1 & 0x6 = 0, so no getter runs.
        if ((dirtyFlags & 0x6L) != 0) {



                // Getters are skipped for null data, leaving the null defaults in place.
                if (staticdata != null) {
                    // read staticdata.getBookmarkTotal()
                    staticdataBookmarkTotal = staticdata.getBookmarkTotal();
                    // read staticdata.getWronglistTotal()
                    staticdataWronglistTotal = staticdata.getWronglistTotal();
                    // read staticdata.getBookmarkChange()
                    staticdataBookmarkChange = staticdata.getBookmarkChange();
                    // read staticdata.getCuriousChange()
                    staticdataCuriousChange = staticdata.getCuriousChange();
                    // read staticdata.getCuriousTotal()
                    staticdataCuriousTotal = staticdata.getCuriousTotal();
                    // read staticdata.getConfuseTotal()
                    staticdataConfuseTotal = staticdata.getConfuseTotal();
                    // read staticdata.getWronglistChange()
                    staticdataWronglistChange = staticdata.getWronglistChange();
                    // read staticdata.getKnownChange()
                    staticdataKnownChange = staticdata.getKnownChange();
                    // read staticdata.getConfuseChange()
                    staticdataConfuseChange = staticdata.getConfuseChange();
                    // read staticdata.getSubtitle()
                    staticdataSubtitle = staticdata.getSubtitle();
                    // read staticdata.getKnowTotal()
                    staticdataKnowTotal = staticdata.getKnowTotal();
                }
        }
        // Same mask as the read block, so texts are written exactly when they were read; after a
        // bubble-only change the TextViews keep their current text.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsBookmarkChange, staticdataBookmarkChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsBookmarkTotal, staticdataBookmarkTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsConfuseChange, staticdataConfuseChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsConfuseTotal, staticdataConfuseTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsCuriousChange, staticdataCuriousChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsCuriousTotal, staticdataCuriousTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsKnowTotal, staticdataKnowTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsKnownChange, staticdataKnownChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsSubtitle, staticdataSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsWronglistChange, staticdataWronglistChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLearnStatisticsWronglistTotal, staticdataWronglistTotal);
        }
        // Runs on every pass regardless of the local flags; it lets the include apply any work it
        // has pending.
        androidx.databinding.ViewDataBinding.executeBindingsOn(layoutBubbleToday);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBubbleToday
        flag 1 (0x2L): staticdata
        flag 2 (0x4L): null
    flag mapping end*/
}
