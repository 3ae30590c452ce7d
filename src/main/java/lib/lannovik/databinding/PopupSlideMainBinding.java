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
 * Binding base class for the popup_slide_main layout; each field is a view or an included binding
 * from that layout, in the order its Impl passes them.
 */
public abstract class PopupSlideMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnStart;

  @NonNull
  public final android.widget.LinearLayout empty;

  @NonNull
  public final android.widget.TextView emptyFavorite;

  @NonNull
  public final android.widget.TextView emptyTitle;

  @NonNull
  public final android.widget.TextView emptyUncertain;

  @NonNull
  public final android.widget.TextView emptyUnknown;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listField;

  @NonNull
  public final android.widget.LinearLayout mainField;

  @NonNull
  public final android.widget.LinearLayout popupMain;

  @NonNull
  public final android.widget.LinearLayout popupTitle;

  @NonNull
  public final android.widget.TextView todayCount;

  @NonNull
  public final android.widget.TextView yesterdayCount;

  protected PopupSlideMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnStart,
      android.widget.LinearLayout empty,
      android.widget.TextView emptyFavorite,
      android.widget.TextView emptyTitle,
      android.widget.TextView emptyUncertain,
      android.widget.TextView emptyUnknown,
      androidx.recyclerview.widget.RecyclerView listField,
      android.widget.LinearLayout mainField,
      android.widget.LinearLayout popupMain,
      android.widget.LinearLayout popupTitle,
      android.widget.TextView todayCount,
      android.widget.TextView yesterdayCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.empty = empty;
    this.emptyFavorite = emptyFavorite;
    this.emptyTitle = emptyTitle;
    this.emptyUncertain = emptyUncertain;
    this.emptyUnknown = emptyUnknown;
    this.listField = listField;
    this.mainField = mainField;
    this.popupMain = popupMain;
    this.popupTitle = popupTitle;
    this.todayCount = todayCount;
    this.yesterdayCount = yesterdayCount;
  }

  @NonNull
  public static PopupSlideMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSlideMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupSlideMainBinding>inflateInternal(inflater, R.layout.popup_slide_main, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSlideMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSlideMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupSlideMainBinding>inflateInternal(inflater, R.layout.popup_slide_main, null, false, component);
  }

  public static PopupSlideMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSlideMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupSlideMainBinding)bind(component, view, R.layout.popup_slide_main);
  }
}
