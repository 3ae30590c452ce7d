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
 * Binding base class for the activity_user_edit layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityUserEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnDelete;

  @NonNull
  public final android.widget.TextView btnSave;

  @NonNull
  public final android.widget.CheckBox checkShow;

  @NonNull
  public final android.widget.EditText editView;

  @NonNull
  public final android.widget.LinearLayout fieldAddImage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldMother;

  @NonNull
  public final android.widget.ImageView imgDelete;

  @NonNull
  public final android.widget.ImageView imgView;

  @NonNull
  public final android.widget.TextView textTitle;

  protected ActivityUserEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCancel,
      android.widget.TextView btnDelete,
      android.widget.TextView btnSave,
      android.widget.CheckBox checkShow,
      android.widget.EditText editView,
      android.widget.LinearLayout fieldAddImage,
      androidx.constraintlayout.widget.ConstraintLayout fieldMother,
      android.widget.ImageView imgDelete,
      android.widget.ImageView imgView,
      android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.checkShow = checkShow;
    this.editView = editView;
    this.fieldAddImage = fieldAddImage;
    this.fieldMother = fieldMother;
    this.imgDelete = imgDelete;
    this.imgView = imgView;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserEditBinding>inflateInternal(inflater, R.layout.activity_user_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserEditBinding>inflateInternal(inflater, R.layout.activity_user_edit, null, false, component);
  }

  public static ActivityUserEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserEditBinding)bind(component, view, R.layout.activity_user_edit);
  }
}
