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
 * Binding base class for the activity_matching_game layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityMatchingGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnHint;

  @NonNull
  public final android.widget.ImageButton btnResponseSound;

  @NonNull
  public final android.widget.CheckBox checkMatchGame;

  @NonNull
  public final android.widget.LinearLayout containerBottom;

  @NonNull
  public final android.widget.ImageView imgDelivery;

  @NonNull
  public final android.view.View layoutDeem;

  @NonNull
  public final android.widget.LinearLayout layoutHintDialog;

  @NonNull
  public final android.widget.LinearLayout layoutMainProblem;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieWrongStart;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerHint;

  @NonNull
  public final android.widget.TextView textDelivery;

  @NonNull
  public final android.widget.TextView txtScreenReviewCount;

  protected ActivityMatchingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnHint,
      android.widget.ImageButton btnResponseSound,
      android.widget.CheckBox checkMatchGame,
      android.widget.LinearLayout containerBottom,
      android.widget.ImageView imgDelivery,
      android.view.View layoutDeem,
      android.widget.LinearLayout layoutHintDialog,
      android.widget.LinearLayout layoutMainProblem,
      com.airbnb.lottie.LottieAnimationView lottieWrongStart,
      androidx.recyclerview.widget.RecyclerView recyclerHint,
      android.widget.TextView textDelivery,
      android.widget.TextView txtScreenReviewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHint = btnHint;
    this.btnResponseSound = btnResponseSound;
    this.checkMatchGame = checkMatchGame;
    this.containerBottom = containerBottom;
    this.imgDelivery = imgDelivery;
    this.layoutDeem = layoutDeem;
    this.layoutHintDialog = layoutHintDialog;
    this.layoutMainProblem = layoutMainProblem;
    this.lottieWrongStart = lottieWrongStart;
    this.recyclerHint = recyclerHint;
    this.textDelivery = textDelivery;
    this.txtScreenReviewCount = txtScreenReviewCount;
  }

  @NonNull
  public static ActivityMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMatchingGameBinding>inflateInternal(inflater, R.layout.activity_matching_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMatchingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMatchingGameBinding>inflateInternal(inflater, R.layout.activity_matching_game, null, false, component);
  }

  public static ActivityMatchingGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMatchingGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMatchingGameBinding)bind(component, view, R.layout.activity_matching_game);
  }
}
