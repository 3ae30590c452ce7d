/*
 * Declares the binding for a review row, made of eleven view references (word, meaning and date
 * texts, several image buttons and covers) and a bindable ReviewItemHolder that a subclass applies
 * to the views. The static inflate and bind methods all reach the layout_review_item resource
 * through ViewDataBinding.inflateInternal or bind. They use the default binding component from
 * DataBindingUtil unless one is passed in.
 */
package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

import unnamed.ReviewItemHolder;

public abstract class LayoutReviewItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView btnFavorite;
    @NonNull
    public final ImageView btnLearned;
    @NonNull
    public final ImageView btnUncertain;
    @NonNull
    public final ImageView btnUnknown;
    @NonNull
    public final LinearLayout containerBtnStudy;
    @NonNull
    public final ImageView coverMean;
    @NonNull
    public final ImageView coverWord;
    @NonNull
    public final ImageView imageNext;
    @NonNull
    public final TextView textDate;
    @NonNull
    public final TextView textMean;
    @NonNull
    public final TextView textWord;
    // variables
    @Bindable
    public ReviewItemHolder mHolderItem;

    public LayoutReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnFavorite
        , ImageView btnLearned
        , ImageView btnUncertain
        , ImageView btnUnknown
        , LinearLayout containerBtnStudy
        , ImageView coverMean
        , ImageView coverWord
        , ImageView imageNext
        , TextView textDate
        , TextView textMean
        , TextView textWord
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks. The view
        // arguments arrive in the same order as the fields are declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFavorite = btnFavorite;
        this.btnLearned = btnLearned;
        this.btnUncertain = btnUncertain;
        this.btnUnknown = btnUnknown;
        this.containerBtnStudy = containerBtnStudy;
        this.coverMean = coverMean;
        this.coverWord = coverWord;
        this.imageNext = imageNext;
        this.textDate = textDate;
        this.textMean = textMean;
        this.textWord = textWord;
    }

    /**
     * Implementations store the holder and schedule a rebind so the row's views reflect it.
     */
    public abstract void setHolderItem(@Nullable ReviewItemHolder holderItem);

    /**
     * Returns mHolderItem as stored, which stays null until a holder is assigned.
     */
    @Nullable
    public ReviewItemHolder getHolderItem() {
        return mHolderItem;
    }

    @NonNull
    public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutReviewItemBinding>inflateInternal(inflater, R.layout.layout_review_item, null, false, bindingComponent);
    }

    /**
     * view must be the root of a layout_review_item inflation, and the cast assumes the binding
     * found for it is of this type.
     */
    public static LayoutReviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutReviewItemBinding>inflateInternal(inflater, R.layout.layout_review_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static LayoutReviewItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutReviewItemBinding)bind(bindingComponent, view, R.layout.layout_review_item);
    }
}
