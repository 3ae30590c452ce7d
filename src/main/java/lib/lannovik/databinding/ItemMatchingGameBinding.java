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
 * Binding base class for the item_matching_game layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ItemMatchingGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout btnMatchContent;

  @NonNull
  public final android.widget.FrameLayout btnMatchContentBookmark;

  @NonNull
  public final android.widget.FrameLayout btnMatchContentKnown;

  @NonNull
  public final android.widget.FrameLayout btnMatchContentUncertain;

  @NonNull
  public final android.widget.FrameLayout btnMatchContentUnknown;

  @NonNull
  public final android.widget.FrameLayout btnMatchMean;

  @NonNull
  public final android.widget.ImageView imgContentCorrect;

  @NonNull
  public final android.widget.ImageView imgMatchContent;

  @NonNull
  public final android.widget.ImageView imgMatchContentBookmark;

  @NonNull
  public final android.widget.ImageView imgMatchContentKnown;

  @NonNull
  public final android.widget.ImageView imgMatchContentUncertain;

  @NonNull
  public final android.widget.ImageView imgMatchContentUnknown;

  @NonNull
  public final android.widget.ImageView imgMatchMean;

  @NonNull
  public final android.widget.ImageView imgMeanCorrect;

  @NonNull
  public final android.widget.LinearLayout layoutMylistBtnMother;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieContent;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieContent2;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieMatchContent;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieMatchMean;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieMean;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieMean2;

  @NonNull
  public final android.widget.TextView textMatchContent;

  @NonNull
  public final android.widget.TextView textMatchContentCategory;

  @NonNull
  public final android.widget.TextView textMatchMean;

  protected ItemMatchingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout btnMatchContent,
      android.widget.FrameLayout btnMatchContentBookmark,
      android.widget.FrameLayout btnMatchContentKnown,
      android.widget.FrameLayout btnMatchContentUncertain,
      android.widget.FrameLayout btnMatchContentUnknown,
      android.widget.FrameLayout btnMatchMean,
      android.widget.ImageView imgContentCorrect,
      android.widget.ImageView imgMatchContent,
      android.widget.ImageView imgMatchContentBookmark,
      android.widget.ImageView imgMatchContentKnown,
      android.widget.ImageView imgMatchContentUncertain,
      android.widget.ImageView imgMatchContentUnknown,
      android.widget.ImageView imgMatchMean,
      android.widget.ImageView imgMeanCorrect,
      android.widget.LinearLayout layoutMylistBtnMother,
      com.airbnb.lottie.LottieAnimationView lottieContent,
      com.airbnb.lottie.LottieAnimationView lottieContent2,
      com.airbnb.lottie.LottieAnimationView lottieMatchContent,
      com.airbnb.lottie.LottieAnimationView lottieMatchMean,
      com.airbnb.lottie.LottieAnimationView lottieMean,
      com.airbnb.lottie.LottieAnimationView lottieMean2,
      android.widget.TextView textMatchContent,
      android.widget.TextView textMatchContentCategory,
      android.widget.TextView textMatchMean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMatchContent = btnMatchContent;
    this.btnMatchContentBookmark = btnMatchContentBookmark;
    this.btnMatchContentKnown = btnMatchContentKnown;
    this.btnMatchContentUncertain = btnMatchContentUncertain;
    this.btnMatchContentUnknown = btnMatchContentUnknown;
    this.btnMatchMean = btnMatchMean;
    this.imgContentCorrect = imgContentCorrect;
    this.imgMatchContent = imgMatchContent;
    this.imgMatchContentBookmark = imgMatchContentBookmark;
    this.imgMatchContentKnown = imgMatchContentKnown;
    this.imgMatchContentUncertain = imgMatchContentUncertain;
    this.imgMatchContentUnknown = imgMatchContentUnknown;
    this.imgMatchMean = imgMatchMean;
    this.imgMeanCorrect = imgMeanCorrect;
    this.layoutMylistBtnMother = layoutMylistBtnMother;
    this.lottieContent = lottieContent;
    this.lottieContent2 = lottieContent2;
    this.lottieMatchContent = lottieMatchContent;
    this.lottieMatchMean = lottieMatchMean;
    this.lottieMean = lottieMean;
    this.lottieMean2 = lottieMean2;
    this.textMatchContent = textMatchContent;
    this.textMatchContentCategory = textMatchContentCategory;
    this.textMatchMean = textMatchMean;
  }

  @NonNull
  public static ItemMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchingGameBinding>inflateInternal(inflater, R.layout.item_matching_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatchingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatchingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMatchingGameBinding>inflateInternal(inflater, R.layout.item_matching_game, null, false, component);
  }

  public static ItemMatchingGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatchingGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMatchingGameBinding)bind(component, view, R.layout.item_matching_game);
  }
}
