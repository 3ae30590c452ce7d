package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

/**
 * Binding base class for the popup_review_item layout; each field is a view or an included binding
 * from that layout, in the order its Impl passes them.
 */
public abstract class PopupReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout containerNotiReview;

  @NonNull
  public final android.widget.ImageView iconField;

  @NonNull
  public final android.widget.ImageView iconField2;

  @NonNull
  public final android.widget.LinearLayout layoutReivew;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.TextView textMainContent;

  @NonNull
  public final android.widget.TextView textMean;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected lib.lannovik.data.CategoryItem2 mItem;

  protected PopupReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout containerNotiReview,
      android.widget.ImageView iconField,
      android.widget.ImageView iconField2,
      android.widget.LinearLayout layoutReivew,
      android.widget.LinearLayout layoutTitle,
      android.widget.TextView textMainContent,
      android.widget.TextView textMean,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerNotiReview = containerNotiReview;
    this.iconField = iconField;
    this.iconField2 = iconField2;
    this.layoutReivew = layoutReivew;
    this.layoutTitle = layoutTitle;
    this.textMainContent = textMainContent;
    this.textMean = textMean;
    this.title = title;
  }

  public abstract void setItem(@Nullable lib.lannovik.data.CategoryItem2 item);

  @Nullable
  public lib.lannovik.data.CategoryItem2 getItem() {
    return mItem;
  }

  @NonNull
  public static PopupReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupReviewItemBinding>inflateInternal(inflater, R.layout.popup_review_item, root, attachToRoot, component);
  }

  @NonNull
  public static PopupReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupReviewItemBinding>inflateInternal(inflater, R.layout.popup_review_item, null, false, component);
  }

  public static PopupReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupReviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupReviewItemBinding)bind(component, view, R.layout.popup_review_item);
  }
}
