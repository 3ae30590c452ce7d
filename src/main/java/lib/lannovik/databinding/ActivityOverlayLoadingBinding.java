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
 * Binding base class for the activity_overlay_loading layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityOverlayLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView countField;

  @NonNull
  public final android.widget.ImageView loadingField;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lotteAniField;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lotteLoadingField;

  protected ActivityOverlayLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView countField,
      android.widget.ImageView loadingField,
      com.airbnb.lottie.LottieAnimationView lotteAniField,
      com.airbnb.lottie.LottieAnimationView lotteLoadingField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countField = countField;
    this.loadingField = loadingField;
    this.lotteAniField = lotteAniField;
    this.lotteLoadingField = lotteLoadingField;
  }

  @NonNull
  public static ActivityOverlayLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOverlayLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOverlayLoadingBinding>inflateInternal(inflater, R.layout.activity_overlay_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOverlayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOverlayLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOverlayLoadingBinding>inflateInternal(inflater, R.layout.activity_overlay_loading, null, false, component);
  }

  public static ActivityOverlayLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOverlayLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOverlayLoadingBinding)bind(component, view, R.layout.activity_overlay_loading);
  }
}
