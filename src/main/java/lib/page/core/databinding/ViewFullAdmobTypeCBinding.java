package lib.page.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.page.core.R;

/**
 * Binding base class for the view_full_admob_type_c layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ViewFullAdmobTypeCBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView adClose;

  @Nullable
  public final android.widget.TextView body;

  @NonNull
  public final android.widget.Button cta;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.LinearLayout infoField;

  @NonNull
  public final com.google.android.gms.ads.nativead.MediaView mediaView;

  @NonNull
  public final com.google.android.gms.ads.nativead.NativeAdView nativeAdView;

  @NonNull
  public final android.widget.TextView primary;

  @NonNull
  public final android.widget.TextView secondary;

  protected ViewFullAdmobTypeCBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView adClose,
      android.widget.TextView body,
      android.widget.Button cta,
      android.widget.ImageView icon,
      android.widget.LinearLayout infoField,
      com.google.android.gms.ads.nativead.MediaView mediaView,
      com.google.android.gms.ads.nativead.NativeAdView nativeAdView,
      android.widget.TextView primary,
      android.widget.TextView secondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adClose = adClose;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.infoField = infoField;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondary = secondary;
  }

  @NonNull
  public static ViewFullAdmobTypeCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFullAdmobTypeCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFullAdmobTypeCBinding>inflateInternal(inflater, R.layout.view_full_admob_type_c, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFullAdmobTypeCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFullAdmobTypeCBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewFullAdmobTypeCBinding>inflateInternal(inflater, R.layout.view_full_admob_type_c, null, false, component);
  }

  public static ViewFullAdmobTypeCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFullAdmobTypeCBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFullAdmobTypeCBinding)bind(component, view, R.layout.view_full_admob_type_c);
  }
}
