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
 * Binding base class for the dialog_native_ad layout; each field is a view or an included binding
 * from that layout, in the order its Impl passes them.
 */
public abstract class DialogNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adLayout;

  @NonNull
  public final android.view.View fieldBlur;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldMyMemo;

  @NonNull
  public final android.widget.ImageView loadingField;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lotteAniField;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lotteLoadingField;

  @NonNull
  public final android.widget.ProgressBar progressClose;

  @NonNull
  public final android.widget.Button progressCloseBtn;

  @NonNull
  public final android.widget.TextView progressTime;

  @NonNull
  public final android.widget.TextView textField;

  @NonNull
  public final android.widget.TextView txtDebugAction;

  protected DialogNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adLayout,
      android.view.View fieldBlur,
      androidx.constraintlayout.widget.ConstraintLayout fieldMyMemo,
      android.widget.ImageView loadingField,
      com.airbnb.lottie.LottieAnimationView lotteAniField,
      com.airbnb.lottie.LottieAnimationView lotteLoadingField,
      android.widget.ProgressBar progressClose,
      android.widget.Button progressCloseBtn,
      android.widget.TextView progressTime,
      android.widget.TextView textField,
      android.widget.TextView txtDebugAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.fieldBlur = fieldBlur;
    this.fieldMyMemo = fieldMyMemo;
    this.loadingField = loadingField;
    this.lotteAniField = lotteAniField;
    this.lotteLoadingField = lotteLoadingField;
    this.progressClose = progressClose;
    this.progressCloseBtn = progressCloseBtn;
    this.progressTime = progressTime;
    this.textField = textField;
    this.txtDebugAction = txtDebugAction;
  }

  @NonNull
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNativeAdBinding>inflateInternal(inflater, R.layout.dialog_native_ad, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogNativeAdBinding>inflateInternal(inflater, R.layout.dialog_native_ad, null, false, component);
  }

  public static DialogNativeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNativeAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNativeAdBinding)bind(component, view, R.layout.dialog_native_ad);
  }
}
