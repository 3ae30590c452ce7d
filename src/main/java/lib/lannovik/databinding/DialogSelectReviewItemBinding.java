package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

/**
 * Binding base class for the dialog_select_review_item layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class DialogSelectReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView itemIconField;

  @NonNull
  public final android.view.View itemLine;

  @NonNull
  public final android.widget.TextView itemTextField;

  protected DialogSelectReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView itemIconField,
      android.view.View itemLine,
      android.widget.TextView itemTextField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIconField = itemIconField;
    this.itemLine = itemLine;
    this.itemTextField = itemTextField;
  }

  @NonNull
  public static DialogSelectReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectReviewItemBinding>inflateInternal(inflater, R.layout.dialog_select_review_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectReviewItemBinding>inflateInternal(inflater, R.layout.dialog_select_review_item, null, false, component);
  }

  public static DialogSelectReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectReviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectReviewItemBinding)bind(component, view, R.layout.dialog_select_review_item);
  }
}
