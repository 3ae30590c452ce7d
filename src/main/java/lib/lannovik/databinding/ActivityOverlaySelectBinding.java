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
 * Binding base class for the activity_overlay_select layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityOverlaySelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout btnNextDelivery;

  @NonNull
  public final android.widget.LinearLayout btnNextStudy;

  @NonNull
  public final android.widget.ImageView btnOverlaySetting;

  @NonNull
  public final android.widget.TextView txtDeliveryCount;

  @NonNull
  public final android.widget.TextView txtDeliverySub;

  @NonNull
  public final android.widget.TextView txtStudySub;

  protected ActivityOverlaySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout btnNextDelivery,
      android.widget.LinearLayout btnNextStudy,
      android.widget.ImageView btnOverlaySetting,
      android.widget.TextView txtDeliveryCount,
      android.widget.TextView txtDeliverySub,
      android.widget.TextView txtStudySub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextDelivery = btnNextDelivery;
    this.btnNextStudy = btnNextStudy;
    this.btnOverlaySetting = btnOverlaySetting;
    this.txtDeliveryCount = txtDeliveryCount;
    this.txtDeliverySub = txtDeliverySub;
    this.txtStudySub = txtStudySub;
  }

  @NonNull
  public static ActivityOverlaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOverlaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOverlaySelectBinding>inflateInternal(inflater, R.layout.activity_overlay_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOverlaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOverlaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOverlaySelectBinding>inflateInternal(inflater, R.layout.activity_overlay_select, null, false, component);
  }

  public static ActivityOverlaySelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOverlaySelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOverlaySelectBinding)bind(component, view, R.layout.activity_overlay_select);
  }
}
