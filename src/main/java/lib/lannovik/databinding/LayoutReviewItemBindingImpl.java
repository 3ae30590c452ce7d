/*
 * Fills a review row from a ReviewItemHolder: the item's word goes through TextConverter into
 * textWord, the date goes into textDate, and isShow() decides whether textDate and imageNext are
 * shown. setHolderItem stores the holder, sets bit 0 and requests a rebind. executeBindings takes
 * and clears the dirty bits, then reads the holder and writes the views when bit 0 or bit 1 is
 * set. The row observes no fields, so onFieldChange never marks anything dirty.
 */
package lib.lannovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lib.lannovik.R;
import lib.lannovik.data.Item2;

import unnamed.BindingVariables;
import unnamed.ReviewItemHolder;
import unnamed.TextConverter;

public class LayoutReviewItemBindingImpl extends LayoutReviewItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 4 to 11 are views found by id, while slots 1 to 3
        // are the tagged views that executeBindings writes to.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_mean, 4);
        sViewsWithIds.put(R.id.container_btn_study, 5);
        sViewsWithIds.put(R.id.btn_unknown, 6);
        sViewsWithIds.put(R.id.btn_uncertain, 7);
        sViewsWithIds.put(R.id.btn_learned, 8);
        sViewsWithIds.put(R.id.btn_favorite, 9);
        sViewsWithIds.put(R.id.cover_word, 10);
        sViewsWithIds.put(R.id.cover_mean, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutReviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutReviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // imageNext, textDate, textWord and the root receive bound values, and their tags are
        // cleared once referenced.
        this.imageNext.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDate.setTag(null);
        this.textWord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) makes the next pass write the views even when no holder has been
                // set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BindingVariables.holderItem == variableId) {
            setHolderItem((ReviewItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The holder is stored before the bit is set, so the pass triggered by requestRebind reads the
     * new value. For example, flags of 0 become 0x1.
     */
    @Override
    public void setHolderItem(@Nullable ReviewItemHolder HolderItem) {
        this.mHolderItem = HolderItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.holderItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so every report is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String itemWord = null;
        boolean holderItemIsHidden = false;
        String holderItemDate = null;
        Item2 holderItemItem = null;
        int holderItemBooleanVisibility1 = 0;

        // The flags are copied and cleared under the lock, so a holder set during this pass sets a
        // new bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReviewItemHolder holderItem = mHolderItem;
        // Mask 0x3 covers both the holder bit and the bit set by invalidateAll; with neither set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null holder the defaults stand: isShow counts as false, which gives VISIBLE,
            // the date stays null, and a null word is passed to toDisplayText.
            if (holderItem != null) {
                // read holder.hidden
                holderItemIsHidden = holderItem.isShow();
                // read holder.date
                holderItemDate = holderItem.getDate();
                // read holder.item
                holderItemItem = holderItem.getItem();
            }
            // The visibility chosen below follows isShow(): true gives View.GONE for imageNext and
            // textDate, and false gives View.VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(holderItemIsHidden) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read holder.hidden ? View.GONE : View.VISIBLE
            holderItemBooleanVisibility1 = ((holderItemIsHidden) ? (View.GONE) : (View.VISIBLE));

            // A null item leaves itemWord null before the conversion.
            if (holderItemItem != null) {
                // read holder.item.word
                itemWord = holderItemItem.getWord();
            }

                // read TextConverter.INSTANCE.toDisplayText(holder.item.word)
                itemWord = TextConverter.INSTANCE.toDisplayText(itemWord);
        }
        // The same visibility value goes to both imageNext and textDate. textMean and the cover
        // images are not written here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageNext.setVisibility(holderItemBooleanVisibility1);
            TextViewBindingAdapter.setText(this.textDate, holderItemDate);
            this.textDate.setVisibility(holderItemBooleanVisibility1);
            TextViewBindingAdapter.setText(this.textWord, itemWord);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holderItem
        flag 1 (0x2L): null
        flag 2 (0x4L): holderItem.hidden ? View.GONE : View.VISIBLE
        flag 3 (0x8L): holderItem.hidden ? View.GONE : View.VISIBLE
    flag mapping end*/
}
