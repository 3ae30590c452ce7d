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
 * Binding base class for the activity_my_memo_delivery_setting layout; each field is a view or an
 * included binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityMyMemoDeliverySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCountFive;

  @NonNull
  public final android.widget.TextView btnCountFour;

  @NonNull
  public final android.widget.TextView btnCountOne;

  @NonNull
  public final android.widget.TextView btnCountThree;

  @NonNull
  public final android.widget.TextView btnCountTwo;

  @NonNull
  public final android.widget.LinearLayout btnMyNote;

  @NonNull
  public final android.widget.LinearLayout btnMySubject;

  @NonNull
  public final android.widget.LinearLayout btnMyTodo;

  @NonNull
  public final android.widget.LinearLayout btnMyWish;

  @NonNull
  public final android.widget.Button buttonClose;

  @NonNull
  public final android.widget.CheckBox checkMyNote;

  @NonNull
  public final android.widget.CheckBox checkMySubject;

  @NonNull
  public final android.widget.CheckBox checkMyTodo;

  @NonNull
  public final android.widget.CheckBox checkMyWish;

  @NonNull
  public final android.widget.CheckBox checkboxBubble;

  @NonNull
  public final android.widget.CheckBox checkboxLoading;

  @NonNull
  public final android.widget.LinearLayout fieldMyNote;

  @NonNull
  public final android.widget.LinearLayout fieldMySubject;

  @NonNull
  public final android.widget.LinearLayout fieldMyTodo;

  @NonNull
  public final android.widget.LinearLayout fieldMyWish;

  @NonNull
  public final android.widget.LinearLayout layoutSettingTitle;

  @NonNull
  public final android.widget.TextView textMyNoteTime;

  @NonNull
  public final android.widget.TextView textMySubjectTime;

  @NonNull
  public final android.widget.TextView textMyTodoTime;

  @NonNull
  public final android.widget.TextView textMyWishTime;

  protected ActivityMyMemoDeliverySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCountFive,
      android.widget.TextView btnCountFour,
      android.widget.TextView btnCountOne,
      android.widget.TextView btnCountThree,
      android.widget.TextView btnCountTwo,
      android.widget.LinearLayout btnMyNote,
      android.widget.LinearLayout btnMySubject,
      android.widget.LinearLayout btnMyTodo,
      android.widget.LinearLayout btnMyWish,
      android.widget.Button buttonClose,
      android.widget.CheckBox checkMyNote,
      android.widget.CheckBox checkMySubject,
      android.widget.CheckBox checkMyTodo,
      android.widget.CheckBox checkMyWish,
      android.widget.CheckBox checkboxBubble,
      android.widget.CheckBox checkboxLoading,
      android.widget.LinearLayout fieldMyNote,
      android.widget.LinearLayout fieldMySubject,
      android.widget.LinearLayout fieldMyTodo,
      android.widget.LinearLayout fieldMyWish,
      android.widget.LinearLayout layoutSettingTitle,
      android.widget.TextView textMyNoteTime,
      android.widget.TextView textMySubjectTime,
      android.widget.TextView textMyTodoTime,
      android.widget.TextView textMyWishTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCountFive = btnCountFive;
    this.btnCountFour = btnCountFour;
    this.btnCountOne = btnCountOne;
    this.btnCountThree = btnCountThree;
    this.btnCountTwo = btnCountTwo;
    this.btnMyNote = btnMyNote;
    this.btnMySubject = btnMySubject;
    this.btnMyTodo = btnMyTodo;
    this.btnMyWish = btnMyWish;
    this.buttonClose = buttonClose;
    this.checkMyNote = checkMyNote;
    this.checkMySubject = checkMySubject;
    this.checkMyTodo = checkMyTodo;
    this.checkMyWish = checkMyWish;
    this.checkboxBubble = checkboxBubble;
    this.checkboxLoading = checkboxLoading;
    this.fieldMyNote = fieldMyNote;
    this.fieldMySubject = fieldMySubject;
    this.fieldMyTodo = fieldMyTodo;
    this.fieldMyWish = fieldMyWish;
    this.layoutSettingTitle = layoutSettingTitle;
    this.textMyNoteTime = textMyNoteTime;
    this.textMySubjectTime = textMySubjectTime;
    this.textMyTodoTime = textMyTodoTime;
    this.textMyWishTime = textMyWishTime;
  }

  @NonNull
  public static ActivityMyMemoDeliverySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMemoDeliverySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMemoDeliverySettingBinding>inflateInternal(inflater, R.layout.activity_my_memo_delivery_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyMemoDeliverySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMemoDeliverySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMemoDeliverySettingBinding>inflateInternal(inflater, R.layout.activity_my_memo_delivery_setting, null, false, component);
  }

  public static ActivityMyMemoDeliverySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyMemoDeliverySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyMemoDeliverySettingBinding)bind(component, view, R.layout.activity_my_memo_delivery_setting);
  }
}
