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
 * Binding base class for the activity_preview_matching_game layout; each field is a view or an
 * included binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityPreviewMatchingGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnHint;

  @NonNull
  public final android.widget.ImageButton btnResponseSound;

  @NonNull
  public final android.widget.ImageView btnSetting;

  @NonNull
  public final android.widget.LinearLayout btnSwitch;

  @NonNull
  public final android.widget.CheckBox checkMatchGame;

  @NonNull
  public final android.widget.LinearLayout containerBottom;

  @NonNull
  public final android.widget.ImageView heart1;

  @NonNull
  public final android.widget.ImageView heart2;

  @NonNull
  public final android.widget.ImageView heart3;

  @NonNull
  public final android.widget.ImageView imgDelivery;

  @NonNull
  public final android.view.View layoutDeem;

  @NonNull
  public final android.widget.LinearLayout layoutHeart;

  @NonNull
  public final android.widget.LinearLayout layoutHintDialog;

  @NonNull
  public final android.widget.LinearLayout layoutMainProblem;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottiePreviewMatch;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieWrongStart;

  @NonNull
  public final android.widget.TextView textDelivery;

  @NonNull
  public final android.widget.TextView textItemCount;

  @NonNull
  public final android.widget.TextView txtDeliveryTime;

  @NonNull
  public final android.widget.TextView txtScreenReviewCount;

  protected ActivityPreviewMatchingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnHint,
      android.widget.ImageButton btnResponseSound,
      android.widget.ImageView btnSetting,
      android.widget.LinearLayout btnSwitch,
      android.widget.CheckBox checkMatchGame,
      android.widget.LinearLayout containerBottom,
      android.widget.ImageView heart1,
      android.widget.ImageView heart2,
      android.widget.ImageView heart3,
      android.widget.ImageView imgDelivery,
      android.view.View layoutDeem,
      android.widget.LinearLayout layoutHeart,
      android.widget.LinearLayout layoutHintDialog,
      android.widget.LinearLayout layoutMainProblem,
      com.airbnb.lottie.LottieAnimationView lottiePreviewMatch,
      com.airbnb.lottie.LottieAnimationView lottieWrongStart,
      android.widget.TextView textDelivery,
      android.widget.TextView textItemCount,
      android.widget.TextView txtDeliveryTime,
      android.widget.TextView txtScreenReviewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHint = btnHint;
    this.btnResponseSound = btnResponseSound;
    this.btnSetting = btnSetting;
    this.btnSwitch = btnSwitch;
    this.checkMatchGame = checkMatchGame;
    this.containerBottom = containerBottom;
    this.heart1 = heart1;
    this.heart2 = heart2;
    this.heart3 = heart3;
    this.imgDelivery = imgDelivery;
    this.layoutDeem = layoutDeem;
    this.layoutHeart = layoutHeart;
    this.layoutHintDialog = layoutHintDialog;
    this.layoutMainProblem = layoutMainProblem;
    this.lottiePreviewMatch = lottiePreviewMatch;
    this.lottieWrongStart = lottieWrongStart;
    this.textDelivery = textDelivery;
    this.textItemCount = textItemCount;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtScreenReviewCount = txtScreenReviewCount;
  }

  @NonNull
  public static ActivityPreviewMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewMatchingGameBinding>inflateInternal(inflater, R.layout.activity_preview_matching_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewMatchingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewMatchingGameBinding>inflateInternal(inflater, R.layout.activity_preview_matching_game, null, false, component);
  }

  public static ActivityPreviewMatchingGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewMatchingGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPreviewMatchingGameBinding)bind(component, view, R.layout.activity_preview_matching_game);
  }
}
