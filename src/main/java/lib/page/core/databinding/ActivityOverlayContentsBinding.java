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
 * Binding base class for the activity_overlay_contents layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityOverlayContentsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout popupField;

  protected ActivityOverlayContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout popupField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupField = popupField;
  }

  @NonNull
  public static ActivityOverlayContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOverlayContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOverlayContentsBinding>inflateInternal(inflater, R.layout.activity_overlay_contents, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOverlayContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOverlayContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOverlayContentsBinding>inflateInternal(inflater, R.layout.activity_overlay_contents, null, false, component);
  }

  public static ActivityOverlayContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOverlayContentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOverlayContentsBinding)bind(component, view, R.layout.activity_overlay_contents);
  }
}
