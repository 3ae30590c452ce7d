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
 * Binding base class for the bubble_today_count layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class BubbleTodayCountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textBubbleTodayCount;

  protected BubbleTodayCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textBubbleTodayCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textBubbleTodayCount = textBubbleTodayCount;
  }

  @NonNull
  public static BubbleTodayCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BubbleTodayCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BubbleTodayCountBinding>inflateInternal(inflater, R.layout.bubble_today_count, root, attachToRoot, component);
  }

  @NonNull
  public static BubbleTodayCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BubbleTodayCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BubbleTodayCountBinding>inflateInternal(inflater, R.layout.bubble_today_count, null, false, component);
  }

  public static BubbleTodayCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BubbleTodayCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (BubbleTodayCountBinding)bind(component, view, R.layout.bubble_today_count);
  }
}
