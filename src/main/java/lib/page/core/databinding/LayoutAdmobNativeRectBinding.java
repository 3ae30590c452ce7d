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
 * Binding base class for the layout_admob_native_rect layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class LayoutAdmobNativeRectBinding extends ViewDataBinding {
  @Nullable
  public final android.widget.TextView body;

  @NonNull
  public final android.widget.Button cta;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final com.google.android.gms.ads.nativead.MediaView mediaView;

  @NonNull
  public final com.google.android.gms.ads.nativead.NativeAdView nativeAdView;

  @NonNull
  public final android.widget.TextView primary;

  protected LayoutAdmobNativeRectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView body,
      android.widget.Button cta,
      android.widget.ImageView icon,
      com.google.android.gms.ads.nativead.MediaView mediaView,
      com.google.android.gms.ads.nativead.NativeAdView nativeAdView,
      android.widget.TextView primary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
  }

  @NonNull
  public static LayoutAdmobNativeRectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdmobNativeRectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdmobNativeRectBinding>inflateInternal(inflater, R.layout.layout_admob_native_rect, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdmobNativeRectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdmobNativeRectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAdmobNativeRectBinding>inflateInternal(inflater, R.layout.layout_admob_native_rect, null, false, component);
  }

  public static LayoutAdmobNativeRectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAdmobNativeRectBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAdmobNativeRectBinding)bind(component, view, R.layout.layout_admob_native_rect);
  }
}
