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
 * Binding base class for the dialog_lockscreen_permission layout; each field is a view or an
 * included binding from that layout, in the order its Impl passes them.
 */
public abstract class DialogLockscreenPermissionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonOk;

  @NonNull
  public final android.widget.LinearLayout fieldAppLaunch;

  @NonNull
  public final android.widget.LinearLayout fieldAutostart;

  @NonNull
  public final android.widget.LinearLayout fieldBgSetting;

  @NonNull
  public final android.widget.LinearLayout fieldShowLockscreen;

  @NonNull
  public final android.widget.ImageView imgAppLaunchCheck;

  @NonNull
  public final android.widget.ImageView imgAutostartCheck;

  @NonNull
  public final android.widget.ImageView imgLockscreenShowCheck;

  @NonNull
  public final android.widget.ImageView imgSettingCheck;

  @NonNull
  public final android.widget.TextView txtDescription;

  protected DialogLockscreenPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button buttonOk,
      android.widget.LinearLayout fieldAppLaunch,
      android.widget.LinearLayout fieldAutostart,
      android.widget.LinearLayout fieldBgSetting,
      android.widget.LinearLayout fieldShowLockscreen,
      android.widget.ImageView imgAppLaunchCheck,
      android.widget.ImageView imgAutostartCheck,
      android.widget.ImageView imgLockscreenShowCheck,
      android.widget.ImageView imgSettingCheck,
      android.widget.TextView txtDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOk = buttonOk;
    this.fieldAppLaunch = fieldAppLaunch;
    this.fieldAutostart = fieldAutostart;
    this.fieldBgSetting = fieldBgSetting;
    this.fieldShowLockscreen = fieldShowLockscreen;
    this.imgAppLaunchCheck = imgAppLaunchCheck;
    this.imgAutostartCheck = imgAutostartCheck;
    this.imgLockscreenShowCheck = imgLockscreenShowCheck;
    this.imgSettingCheck = imgSettingCheck;
    this.txtDescription = txtDescription;
  }

  @NonNull
  public static DialogLockscreenPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLockscreenPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLockscreenPermissionBinding>inflateInternal(inflater, R.layout.dialog_lockscreen_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLockscreenPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLockscreenPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLockscreenPermissionBinding>inflateInternal(inflater, R.layout.dialog_lockscreen_permission, null, false, component);
  }

  public static DialogLockscreenPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLockscreenPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLockscreenPermissionBinding)bind(component, view, R.layout.dialog_lockscreen_permission);
  }
}
