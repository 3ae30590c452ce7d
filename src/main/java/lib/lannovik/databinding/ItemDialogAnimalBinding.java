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
 * Binding base class for the item_dialog_animal layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ItemDialogAnimalBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bgDialog;

  @NonNull
  public final android.widget.ImageView btnResultTts;

  @NonNull
  public final android.widget.ImageView imgRemove;

  @NonNull
  public final android.widget.LinearLayout layoutDialog;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieDialog;

  @NonNull
  public final android.widget.TextView txtMain;

  @NonNull
  public final android.widget.TextView txtMean;

  protected ItemDialogAnimalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View bgDialog,
      android.widget.ImageView btnResultTts,
      android.widget.ImageView imgRemove,
      android.widget.LinearLayout layoutDialog,
      com.airbnb.lottie.LottieAnimationView lottieDialog,
      android.widget.TextView txtMain,
      android.widget.TextView txtMean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgDialog = bgDialog;
    this.btnResultTts = btnResultTts;
    this.imgRemove = imgRemove;
    this.layoutDialog = layoutDialog;
    this.lottieDialog = lottieDialog;
    this.txtMain = txtMain;
    this.txtMean = txtMean;
  }

  @NonNull
  public static ItemDialogAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogAnimalBinding>inflateInternal(inflater, R.layout.item_dialog_animal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogAnimalBinding>inflateInternal(inflater, R.layout.item_dialog_animal, null, false, component);
  }

  public static ItemDialogAnimalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogAnimalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDialogAnimalBinding)bind(component, view, R.layout.item_dialog_animal);
  }
}
