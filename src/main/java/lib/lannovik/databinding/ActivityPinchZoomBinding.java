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
 * Binding base class for the activity_pinch_zoom layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityPinchZoomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.ImageView imgZoomHint;

  @NonNull
  public final android.widget.ImageView photoView;

  protected ActivityPinchZoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnClose,
      android.widget.ImageView imgZoomHint,
      android.widget.ImageView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.imgZoomHint = imgZoomHint;
    this.photoView = photoView;
  }

  @NonNull
  public static ActivityPinchZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinchZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinchZoomBinding>inflateInternal(inflater, R.layout.activity_pinch_zoom, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPinchZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinchZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinchZoomBinding>inflateInternal(inflater, R.layout.activity_pinch_zoom, null, false, component);
  }

  public static ActivityPinchZoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinchZoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPinchZoomBinding)bind(component, view, R.layout.activity_pinch_zoom);
  }
}
