/*
 * Declares the abstract data binding for layout_user_item_lannovik: eight view references set once
 * in the constructor, the bindable mVm and mData variables, and static factories that inflate the
 * layout or bind an existing root view. The setters are left to a subclass, while the getters
 * return the fields as they were last written.
 */
package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;
import lib.lannovik.userdelivery.UserContentViewModel;

import unnamed.UserContent;

/**
 * Binding for R.layout.layout_user_item_lannovik with the same vm and data variables as the
 * delivery layout but a different view set; the concrete subclass fills the fields.
 */
public abstract class LayoutUserItemLannovikBinding extends ViewDataBinding {
  /**
   * The view fields are final and filled only by the constructor, so each stays tied to one view
   * of the inflated hierarchy.
   */
  @NonNull
  public final CheckBox checkDone;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageButton imgEdit;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textPlusDay;

  /**
   * getVm returns this field as it stands; nothing in this class assigns it outside a subclass.
   */
  @Bindable
  public UserContentViewModel mVm;

  @Bindable
  public UserContent mData;

  /**
   * Parameters arrive in a fixed order that matches the field list, and _localFieldCount goes
   * straight to ViewDataBinding.
   */
  public LayoutUserItemLannovikBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkDone, ImageView imgDelete, ImageView imgDone, ImageButton imgEdit,
      ImageView imgUserPhoto, TextView textContent, TextView textCount, TextView textPlusDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkDone = checkDone;
    this.imgDelete = imgDelete;
    this.imgDone = imgDone;
    this.imgEdit = imgEdit;
    this.imgUserPhoto = imgUserPhoto;
    this.textContent = textContent;
    this.textCount = textCount;
    this.textPlusDay = textPlusDay;
  }

  /**
   * Abstract, so the subclass decides how a new view model reaches the views.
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

  /**
   * Inflates layout_user_item_lannovik with the default binding component and the caller's parent
   * and attach choice.
   */
  @NonNull
  public static LayoutUserItemLannovikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserItemLannovikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_user_item_lannovik through inflateInternal; the component may be
    // null.
    return ViewDataBinding.<LayoutUserItemLannovikBinding>inflateInternal(inflater, R.layout.layout_user_item_lannovik, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUserItemLannovikBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request to the inflater, so the returned root is not added to
    // any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserItemLannovikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUserItemLannovikBinding>inflateInternal(inflater, R.layout.layout_user_item_lannovik, null, false, component);
  }

  /**
   * The view must be the root of layout_user_item_lannovik, or the cast fails.
   */
  public static LayoutUserItemLannovikBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserItemLannovikBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the given component instead of the default one; the base bind result is cast to this
    // type.
    return (LayoutUserItemLannovikBinding)bind(component, view, R.layout.layout_user_item_lannovik);
  }
}
