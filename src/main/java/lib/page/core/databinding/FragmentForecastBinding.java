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
 * Binding base class for the fragment_forecast layout; each field is a view or an included binding
 * from that layout, in the order its Impl passes them.
 */
public abstract class FragmentForecastBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView hourlyForecastList;

  @NonNull
  public final android.widget.TextView maxTempField;

  @NonNull
  public final android.widget.TextView minTempField;

  @NonNull
  public final lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView;

  @NonNull
  public final android.widget.LinearLayout yesterdayLayout;

  protected FragmentForecastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView hourlyForecastList,
      android.widget.TextView maxTempField,
      android.widget.TextView minTempField,
      lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView,
      android.widget.LinearLayout yesterdayLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourlyForecastList = hourlyForecastList;
    this.maxTempField = maxTempField;
    this.minTempField = minTempField;
    this.rectNativeAdView = rectNativeAdView;
    this.yesterdayLayout = yesterdayLayout;
  }

  @NonNull
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForecastBinding>inflateInternal(inflater, R.layout.fragment_forecast, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentForecastBinding>inflateInternal(inflater, R.layout.fragment_forecast, null, false, component);
  }

  public static FragmentForecastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForecastBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForecastBinding)bind(component, view, R.layout.fragment_forecast);
  }
}
