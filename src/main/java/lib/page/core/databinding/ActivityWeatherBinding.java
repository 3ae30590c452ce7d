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
 * Binding base class for the activity_weather layout; each field is a view or an included binding
 * from that layout, in the order its Impl passes them.
 */
public abstract class ActivityWeatherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView areaName;

  @NonNull
  public final android.view.View bottomGradient;

  @NonNull
  public final android.view.View btnPermissionCheck;

  @NonNull
  public final android.view.View btnPrayCheck;

  @NonNull
  public final android.view.View btnPraySkip;

  @NonNull
  public final android.widget.LinearLayout btnWeatherDelivery;

  @NonNull
  public final android.widget.ImageView btnWeatherRefresh;

  @NonNull
  public final android.widget.FrameLayout containerWeather;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldRoot;

  @NonNull
  public final android.view.View locationGuide1;

  @NonNull
  public final android.view.View locationGuidePointer;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView refreshAnimation;

  @NonNull
  public final android.widget.LinearLayout refreshGuideLayout;

  @NonNull
  public final android.view.View settingGuide1;

  @NonNull
  public final android.view.View settingGuidePointer;

  @NonNull
  public final android.widget.TextView textWeatherDelivery;

  protected ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView areaName,
      android.view.View bottomGradient,
      android.view.View btnPermissionCheck,
      android.view.View btnPrayCheck,
      android.view.View btnPraySkip,
      android.widget.LinearLayout btnWeatherDelivery,
      android.widget.ImageView btnWeatherRefresh,
      android.widget.FrameLayout containerWeather,
      androidx.constraintlayout.widget.ConstraintLayout fieldRoot,
      android.view.View locationGuide1,
      android.view.View locationGuidePointer,
      com.airbnb.lottie.LottieAnimationView refreshAnimation,
      android.widget.LinearLayout refreshGuideLayout,
      android.view.View settingGuide1,
      android.view.View settingGuidePointer,
      android.widget.TextView textWeatherDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaName = areaName;
    this.bottomGradient = bottomGradient;
    this.btnPermissionCheck = btnPermissionCheck;
    this.btnPrayCheck = btnPrayCheck;
    this.btnPraySkip = btnPraySkip;
    this.btnWeatherDelivery = btnWeatherDelivery;
    this.btnWeatherRefresh = btnWeatherRefresh;
    this.containerWeather = containerWeather;
    this.fieldRoot = fieldRoot;
    this.locationGuide1 = locationGuide1;
    this.locationGuidePointer = locationGuidePointer;
    this.refreshAnimation = refreshAnimation;
    this.refreshGuideLayout = refreshGuideLayout;
    this.settingGuide1 = settingGuide1;
    this.settingGuidePointer = settingGuidePointer;
    this.textWeatherDelivery = textWeatherDelivery;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherBinding>inflateInternal(inflater, R.layout.activity_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherBinding>inflateInternal(inflater, R.layout.activity_weather, null, false, component);
  }

  public static ActivityWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWeatherBinding)bind(component, view, R.layout.activity_weather);
  }
}
