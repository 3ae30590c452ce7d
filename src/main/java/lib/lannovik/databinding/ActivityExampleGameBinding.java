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
 * Binding base class for the activity_example_game layout; each field is a view or an
 * included binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityExampleGameBinding extends ViewDataBinding {
  @NonNull
  public final lib.page.core.databinding.ContainerBannerBinding adLayout;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.TextView btnChangeMode;

  @NonNull
  public final android.widget.TextView btnDone;

  @NonNull
  public final android.widget.ImageView btnHint;

  @NonNull
  public final android.widget.Button btnMyResultNext;

  @NonNull
  public final android.widget.ImageView btnResultTts;

  @NonNull
  public final android.widget.ImageView btnTts;

  @NonNull
  public final android.widget.LinearLayout fieldBottomSheet;

  @NonNull
  public final android.widget.LinearLayout fieldResult;

  @NonNull
  public final android.widget.ImageView iconDifficultyEasy;

  @NonNull
  public final android.widget.ImageView iconDifficultyHard;

  @NonNull
  public final android.widget.ImageView iconDifficultyNormal;

  @NonNull
  public final android.widget.ImageView imgRemove;

  @NonNull
  public final android.widget.ImageView imgResult;

  @NonNull
  public final android.widget.LinearLayout layoutButtonDifficulty;

  @NonNull
  public final lib.lannovik.delivery.others.DeliveryOrderingView orderingView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView;

  @NonNull
  public final android.widget.TextView textAnswer;

  @NonNull
  public final android.widget.TextView textExample;

  @NonNull
  public final android.widget.TextView textMean;

  @NonNull
  public final android.widget.TextView textMyAnswer;

  @NonNull
  public final android.widget.TextView textProgress;

  @NonNull
  public final android.widget.TextView textQuizMean;

  @NonNull
  public final android.widget.TextView textTodo;

  @NonNull
  public final android.widget.LinearLayout title;

  protected ActivityExampleGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.page.core.databinding.ContainerBannerBinding adLayout,
      android.widget.Button btnCancel,
      android.widget.TextView btnChangeMode,
      android.widget.TextView btnDone,
      android.widget.ImageView btnHint,
      android.widget.Button btnMyResultNext,
      android.widget.ImageView btnResultTts,
      android.widget.ImageView btnTts,
      android.widget.LinearLayout fieldBottomSheet,
      android.widget.LinearLayout fieldResult,
      android.widget.ImageView iconDifficultyEasy,
      android.widget.ImageView iconDifficultyHard,
      android.widget.ImageView iconDifficultyNormal,
      android.widget.ImageView imgRemove,
      android.widget.ImageView imgResult,
      android.widget.LinearLayout layoutButtonDifficulty,
      lib.lannovik.delivery.others.DeliveryOrderingView orderingView,
      android.widget.ProgressBar progressBar,
      lib.page.core.ad.nativead.rect.NativeAdmobView rectNativeAdView,
      android.widget.TextView textAnswer,
      android.widget.TextView textExample,
      android.widget.TextView textMean,
      android.widget.TextView textMyAnswer,
      android.widget.TextView textProgress,
      android.widget.TextView textQuizMean,
      android.widget.TextView textTodo,
      android.widget.LinearLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnCancel = btnCancel;
    this.btnChangeMode = btnChangeMode;
    this.btnDone = btnDone;
    this.btnHint = btnHint;
    this.btnMyResultNext = btnMyResultNext;
    this.btnResultTts = btnResultTts;
    this.btnTts = btnTts;
    this.fieldBottomSheet = fieldBottomSheet;
    this.fieldResult = fieldResult;
    this.iconDifficultyEasy = iconDifficultyEasy;
    this.iconDifficultyHard = iconDifficultyHard;
    this.iconDifficultyNormal = iconDifficultyNormal;
    this.imgRemove = imgRemove;
    this.imgResult = imgResult;
    this.layoutButtonDifficulty = layoutButtonDifficulty;
    this.orderingView = orderingView;
    this.progressBar = progressBar;
    this.rectNativeAdView = rectNativeAdView;
    this.textAnswer = textAnswer;
    this.textExample = textExample;
    this.textMean = textMean;
    this.textMyAnswer = textMyAnswer;
    this.textProgress = textProgress;
    this.textQuizMean = textQuizMean;
    this.textTodo = textTodo;
    this.title = title;
  }

  @NonNull
  public static ActivityExampleGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExampleGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExampleGameBinding>inflateInternal(inflater, R.layout.activity_example_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExampleGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExampleGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityExampleGameBinding>inflateInternal(inflater, R.layout.activity_example_game, null, false, component);
  }

  public static ActivityExampleGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExampleGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExampleGameBinding)bind(component, view, R.layout.activity_example_game);
  }
}
