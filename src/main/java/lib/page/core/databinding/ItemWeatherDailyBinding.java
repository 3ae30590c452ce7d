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
 * Binding base class for the item_weather_daily layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ItemWeatherDailyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dateField;

  @NonNull
  public final android.widget.TextView dayField;

  @NonNull
  public final android.widget.ImageView iconField;

  @NonNull
  public final android.widget.TextView maxTempField;

  @NonNull
  public final android.widget.TextView minTempField;

  @NonNull
  public final android.widget.TextView popField;

  protected ItemWeatherDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dateField,
      android.widget.TextView dayField,
      android.widget.ImageView iconField,
      android.widget.TextView maxTempField,
      android.widget.TextView minTempField,
      android.widget.TextView popField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateField = dateField;
    this.dayField = dayField;
    this.iconField = iconField;
    this.maxTempField = maxTempField;
    this.minTempField = minTempField;
    this.popField = popField;
  }

  @NonNull
  public static ItemWeatherDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeatherDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherDailyBinding>inflateInternal(inflater, R.layout.item_weather_daily, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeatherDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeatherDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherDailyBinding>inflateInternal(inflater, R.layout.item_weather_daily, null, false, component);
  }

  public static ItemWeatherDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeatherDailyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWeatherDailyBinding)bind(component, view, R.layout.item_weather_daily);
  }
}
