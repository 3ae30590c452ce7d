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
 * Binding base class for the item_weather_hourly layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ItemWeatherHourlyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dateField;

  @NonNull
  public final android.widget.ImageView iconField;

  @NonNull
  public final android.widget.TextView popField;

  @NonNull
  public final android.widget.TextView tempField;

  protected ItemWeatherHourlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dateField,
      android.widget.ImageView iconField,
      android.widget.TextView popField,
      android.widget.TextView tempField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateField = dateField;
    this.iconField = iconField;
    this.popField = popField;
    this.tempField = tempField;
  }

  @NonNull
  public static ItemWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherHourlyBinding>inflateInternal(inflater, R.layout.item_weather_hourly, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherHourlyBinding>inflateInternal(inflater, R.layout.item_weather_hourly, null, false, component);
  }

  public static ItemWeatherHourlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeatherHourlyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWeatherHourlyBinding)bind(component, view, R.layout.item_weather_hourly);
  }
}
