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
 * Binding base class for the layout_unit_dialog_list_item layout; each field is a view or an
 * included binding from that layout, in the order its Impl passes them.
 */
public abstract class LayoutUnitDialogListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton radioBtn;

  @NonNull
  public final android.widget.TextView txtTitle;

  @NonNull
  public final android.view.View underline;

  protected LayoutUnitDialogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioButton radioBtn,
      android.widget.TextView txtTitle,
      android.view.View underline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioBtn = radioBtn;
    this.txtTitle = txtTitle;
    this.underline = underline;
  }

  @NonNull
  public static LayoutUnitDialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUnitDialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUnitDialogListItemBinding>inflateInternal(inflater, R.layout.layout_unit_dialog_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUnitDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUnitDialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutUnitDialogListItemBinding>inflateInternal(inflater, R.layout.layout_unit_dialog_list_item, null, false, component);
  }

  public static LayoutUnitDialogListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUnitDialogListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUnitDialogListItemBinding)bind(component, view, R.layout.layout_unit_dialog_list_item);
  }
}
