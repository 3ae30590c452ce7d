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
 * Binding base class for the continuous_use_popup layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ContinuousUsePopupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeBtn;

  @NonNull
  public final android.widget.TextView contTitle;

  @NonNull
  public final android.widget.TextView contentField;

  @NonNull
  public final android.widget.LinearLayout fieldOverlay;

  @NonNull
  public final android.widget.TextView goMyApp;

  @NonNull
  public final android.widget.TextView txtMeaning;

  @NonNull
  public final android.view.View viewBackground;

  protected ContinuousUsePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeBtn,
      android.widget.TextView contTitle,
      android.widget.TextView contentField,
      android.widget.LinearLayout fieldOverlay,
      android.widget.TextView goMyApp,
      android.widget.TextView txtMeaning,
      android.view.View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.contTitle = contTitle;
    this.contentField = contentField;
    this.fieldOverlay = fieldOverlay;
    this.goMyApp = goMyApp;
    this.txtMeaning = txtMeaning;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public static ContinuousUsePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContinuousUsePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContinuousUsePopupBinding>inflateInternal(inflater, R.layout.continuous_use_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ContinuousUsePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContinuousUsePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContinuousUsePopupBinding>inflateInternal(inflater, R.layout.continuous_use_popup, null, false, component);
  }

  public static ContinuousUsePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContinuousUsePopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContinuousUsePopupBinding)bind(component, view, R.layout.continuous_use_popup);
  }
}
