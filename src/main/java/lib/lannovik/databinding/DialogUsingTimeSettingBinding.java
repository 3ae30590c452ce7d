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
 * Binding base class for the dialog_using_time_setting layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class DialogUsingTimeSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonDone;

  @NonNull
  public final android.widget.CheckBox checkPermission;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final lib.lannovik.databinding.ContinuousUsePopupBinding fieldOverlay;

  @NonNull
  public final android.widget.LinearLayout layoutSetting;

  @NonNull
  public final android.widget.LinearLayout layoutTimeMother;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.TextView textDescrption;

  @NonNull
  public final android.widget.TextView textTimePermission;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textTitlePermission;

  protected DialogUsingTimeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button buttonDone,
      android.widget.CheckBox checkPermission,
      android.widget.LinearLayout container,
      lib.lannovik.databinding.ContinuousUsePopupBinding fieldOverlay,
      android.widget.LinearLayout layoutSetting,
      android.widget.LinearLayout layoutTimeMother,
      android.widget.LinearLayout layoutTitle,
      android.widget.TextView textDescrption,
      android.widget.TextView textTimePermission,
      android.widget.TextView textTitle,
      android.widget.TextView textTitlePermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.checkPermission = checkPermission;
    this.container = container;
    this.fieldOverlay = fieldOverlay;
    this.layoutSetting = layoutSetting;
    this.layoutTimeMother = layoutTimeMother;
    this.layoutTitle = layoutTitle;
    this.textDescrption = textDescrption;
    this.textTimePermission = textTimePermission;
    this.textTitle = textTitle;
    this.textTitlePermission = textTitlePermission;
  }

  @NonNull
  public static DialogUsingTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUsingTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUsingTimeSettingBinding>inflateInternal(inflater, R.layout.dialog_using_time_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUsingTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUsingTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogUsingTimeSettingBinding>inflateInternal(inflater, R.layout.dialog_using_time_setting, null, false, component);
  }

  public static DialogUsingTimeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUsingTimeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUsingTimeSettingBinding)bind(component, view, R.layout.dialog_using_time_setting);
  }
}
