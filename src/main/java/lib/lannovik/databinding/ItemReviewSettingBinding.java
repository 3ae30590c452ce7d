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
 * Binding base class for the item_review_setting layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ItemReviewSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkItemSettingToggle;

  @NonNull
  public final android.widget.ImageView imageItemSettingIcon;

  @NonNull
  public final android.widget.TextView textItemSettingSummary;

  @NonNull
  public final android.widget.TextView textItemSettingTitle;

  @NonNull
  public final android.view.View underline;

  protected ItemReviewSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox checkItemSettingToggle,
      android.widget.ImageView imageItemSettingIcon,
      android.widget.TextView textItemSettingSummary,
      android.widget.TextView textItemSettingTitle,
      android.view.View underline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkItemSettingToggle = checkItemSettingToggle;
    this.imageItemSettingIcon = imageItemSettingIcon;
    this.textItemSettingSummary = textItemSettingSummary;
    this.textItemSettingTitle = textItemSettingTitle;
    this.underline = underline;
  }

  @NonNull
  public static ItemReviewSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReviewSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReviewSettingBinding>inflateInternal(inflater, R.layout.item_review_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReviewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReviewSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReviewSettingBinding>inflateInternal(inflater, R.layout.item_review_setting, null, false, component);
  }

  public static ItemReviewSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReviewSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReviewSettingBinding)bind(component, view, R.layout.item_review_setting);
  }
}
