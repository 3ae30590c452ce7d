package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

/**
 * Binding base class for the item_for_br layout: no views with ids, and the vm and data variables
 * that its Impl stores.
 */
public abstract class ItemForBrBinding extends ViewDataBinding {
  @Bindable
  protected androidx.lifecycle.ViewModel mVm;

  @Bindable
  protected Object mData;

  protected ItemForBrBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable androidx.lifecycle.ViewModel vm);

  @Nullable
  public androidx.lifecycle.ViewModel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static ItemForBrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForBrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemForBrBinding>inflateInternal(inflater, R.layout.item_for_br, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForBrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForBrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemForBrBinding>inflateInternal(inflater, R.layout.item_for_br, null, false, component);
  }

  public static ItemForBrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForBrBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForBrBinding)bind(component, view, R.layout.item_for_br);
  }
}
