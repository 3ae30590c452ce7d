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
 * Binding base class for the activity_user_list layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityUserListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnAdd;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnDelete;

  @NonNull
  public final android.widget.TextView btnDone;

  @NonNull
  public final android.widget.LinearLayout fieldExpandContinue;

  @NonNull
  public final android.widget.LinearLayout fieldExpandDone;

  @NonNull
  public final android.widget.LinearLayout fieldNoItem;

  @NonNull
  public final android.widget.LinearLayout fieldRcContinue;

  @NonNull
  public final android.widget.LinearLayout fieldRcDone;

  @NonNull
  public final android.widget.LinearLayout fieldSort;

  @NonNull
  public final android.widget.ImageView imgContinue;

  @NonNull
  public final android.widget.ImageView imgExpand;

  @NonNull
  public final android.widget.ImageView imgTitle;

  @NonNull
  public final android.widget.LinearLayout layoutSettingTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcDoneView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcView;

  @NonNull
  public final android.widget.Spinner spinnerUser;

  @NonNull
  public final android.widget.TextView textContinue;

  @NonNull
  public final android.widget.TextView textContinueNoItem;

  @NonNull
  public final android.widget.TextView textDoneNoItem;

  @NonNull
  public final android.widget.TextView textExpand;

  @NonNull
  public final android.widget.TextView textTitle;

  protected ActivityUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnAdd,
      android.widget.TextView btnCancel,
      android.widget.TextView btnDelete,
      android.widget.TextView btnDone,
      android.widget.LinearLayout fieldExpandContinue,
      android.widget.LinearLayout fieldExpandDone,
      android.widget.LinearLayout fieldNoItem,
      android.widget.LinearLayout fieldRcContinue,
      android.widget.LinearLayout fieldRcDone,
      android.widget.LinearLayout fieldSort,
      android.widget.ImageView imgContinue,
      android.widget.ImageView imgExpand,
      android.widget.ImageView imgTitle,
      android.widget.LinearLayout layoutSettingTitle,
      androidx.recyclerview.widget.RecyclerView rcDoneView,
      androidx.recyclerview.widget.RecyclerView rcView,
      android.widget.Spinner spinnerUser,
      android.widget.TextView textContinue,
      android.widget.TextView textContinueNoItem,
      android.widget.TextView textDoneNoItem,
      android.widget.TextView textExpand,
      android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.fieldExpandContinue = fieldExpandContinue;
    this.fieldExpandDone = fieldExpandDone;
    this.fieldNoItem = fieldNoItem;
    this.fieldRcContinue = fieldRcContinue;
    this.fieldRcDone = fieldRcDone;
    this.fieldSort = fieldSort;
    this.imgContinue = imgContinue;
    this.imgExpand = imgExpand;
    this.imgTitle = imgTitle;
    this.layoutSettingTitle = layoutSettingTitle;
    this.rcDoneView = rcDoneView;
    this.rcView = rcView;
    this.spinnerUser = spinnerUser;
    this.textContinue = textContinue;
    this.textContinueNoItem = textContinueNoItem;
    this.textDoneNoItem = textDoneNoItem;
    this.textExpand = textExpand;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserListBinding>inflateInternal(inflater, R.layout.activity_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserListBinding>inflateInternal(inflater, R.layout.activity_user_list, null, false, component);
  }

  public static ActivityUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserListBinding)bind(component, view, R.layout.activity_user_list);
  }
}
