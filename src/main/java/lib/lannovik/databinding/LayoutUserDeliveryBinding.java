/*
 * Declares the abstract data binding for the layout_user_delivery layout: fourteen view references
 * fixed at construction, the two bindable variables mVm and mData, and static factories that
 * inflate the layout or attach to an existing view. Callers obtain it through inflate or bind,
 * then pass in a view model and a UserContent through setVm and setData. The concrete subclass
 * records which of the two changed and rebinds the views later, while the getters only read back
 * the fields those setters wrote.
 */
package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;
import lib.lannovik.userdelivery.FlowAnimationContainer;
import lib.lannovik.userdelivery.UserContentViewModel;

import unnamed.UserContent;

public abstract class LayoutUserDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final View bgDday;

  @NonNull
  public final LinearLayout bgDim;

  @NonNull
  public final CheckBox checkUse;

  /**
   * The implementation writes nothing to fieldFlowAnim, fieldTextContent or imgTextExpand; it
   * finds them by view id and leaves them for callers to drive.
   */
  @NonNull
  public final FlowAnimationContainer fieldFlowAnim;

  @NonNull
  public final LinearLayout fieldShow;

  @NonNull
  public final LinearLayout fieldTextContent;

  @NonNull
  public final CheckBox imgShow;

  @NonNull
  public final ImageView imgTextExpand;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDdayDistance;

  @NonNull
  public final TextView textShow;

  /**
   * Written by the subclass setters, which also mark the variable dirty; assigning this field
   * directly does not schedule a rebind.
   */
  @Bindable
  public UserContentViewModel mVm;

  @Bindable
  public UserContent mData;

  /**
   * Receives the views already found in the inflated hierarchy, in this exact parameter order;
   * _localFieldCount is the number of observed fields handed to ViewDataBinding, and the delivery
   * implementation passes zero.
   */
  public LayoutUserDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgDday, LinearLayout bgDim, CheckBox checkUse, FlowAnimationContainer fieldFlowAnim,
      LinearLayout fieldShow, LinearLayout fieldTextContent, CheckBox imgShow,
      ImageView imgTextExpand, ImageView imgUserPhoto, TextView textContent, TextView textCount,
      TextView textDate, TextView textDdayDistance, TextView textShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgDday = bgDday;
    this.bgDim = bgDim;
    this.checkUse = checkUse;
    this.fieldFlowAnim = fieldFlowAnim;
    this.fieldShow = fieldShow;
    this.fieldTextContent = fieldTextContent;
    this.imgShow = imgShow;
    this.imgTextExpand = imgTextExpand;
    this.imgUserPhoto = imgUserPhoto;
    this.textContent = textContent;
    this.textCount = textCount;
    this.textDate = textDate;
    this.textDdayDistance = textDdayDistance;
    this.textShow = textShow;
  }

  /**
   * Abstract so the implementation can flag the change and request a rebind; the views are updated
   * by a later binding pass.
   */
  public abstract void setVm(@Nullable UserContentViewModel vm);

  @Nullable
  public UserContentViewModel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable UserContent data);

  @Nullable
  public UserContent getData() {
    return mData;
  }

  @NonNull
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUserDeliveryBinding>inflateInternal(inflater, R.layout.layout_user_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUserDeliveryBinding>inflateInternal(inflater, R.layout.layout_user_delivery, null, false, component);
  }

  public static LayoutUserDeliveryBinding bind(@NonNull View view) {
    // The view must be the root of layout_user_delivery; the result of the base bind is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUserDeliveryBinding)bind(component, view, R.layout.layout_user_delivery);
  }
}
