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
 * Binding base class for the activity_review layout; each field is a view or an included binding
 * from that layout, in the order its Impl passes them.
 */
public abstract class ActivityReviewBinding extends ViewDataBinding {
  @Nullable
  public final lib.page.core.databinding.ContainerBannerBinding adView;

  @NonNull
  public final android.widget.ImageButton bgSliderThumb;

  @NonNull
  public final android.widget.LinearLayout btnDone;

  @NonNull
  public final android.widget.TextView btnHint;

  @NonNull
  public final android.widget.LinearLayout btnMoreInterval;

  @NonNull
  public final android.widget.LinearLayout btnOthers;

  @Nullable
  public final android.widget.ImageButton btnResponseSound;

  @NonNull
  public final android.widget.ImageView btnSetting;

  @NonNull
  public final android.widget.LinearLayout btnSwitch;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerBottom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerComplete;

  @NonNull
  public final android.widget.LinearLayout containerContinue;

  @NonNull
  public final android.view.View containerDim;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerEmpty;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerMiddle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerNext;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerProgress;

  @NonNull
  public final android.widget.LinearLayout containerReviewCount;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerRoot;

  @NonNull
  public final android.widget.FrameLayout containerSlider;

  @NonNull
  public final android.widget.TextView emptyFavorite;

  @NonNull
  public final android.widget.TextView emptyTitle;

  @NonNull
  public final android.widget.TextView emptyUncertain;

  @NonNull
  public final android.widget.TextView emptyUnknown;

  @NonNull
  public final android.widget.TextView emptyWrong;

  @NonNull
  public final android.view.View hideView;

  @NonNull
  public final android.widget.ImageView iconPrayDelivery;

  @NonNull
  public final android.widget.ImageView imgBtnDone;

  @NonNull
  public final android.widget.ImageView imgDelivery;

  @NonNull
  public final android.widget.ImageView imgMoreInterval;

  @NonNull
  public final android.widget.ImageView imgOthers;

  @NonNull
  public final android.widget.ImageView imgSwitch;

  @NonNull
  public final android.widget.TextView labelCongrats;

  @NonNull
  public final lib.lannovik.databinding.BubbleTodayCountBinding layoutBubbleToday;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutSetting;

  @NonNull
  public final lib.page.core.ui.slidetounlock.SlideLayout layoutSlider;

  @NonNull
  public final androidx.core.widget.ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final android.widget.ProgressBar loopProgressbar;

  @NonNull
  public final lib.lannovik.utils.LottieAnimationContainer lottieCatch;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieCongrat01;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieCongrat02;

  @NonNull
  public final android.widget.LinearLayout messageLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.FrameLayout sliderThumb;

  @NonNull
  public final android.widget.TextView textComplete;

  @NonNull
  public final android.widget.TextView textSliderThumb;

  @NonNull
  public final android.widget.TextView titleDelivery;

  @NonNull
  public final android.widget.TextView txtBtnDone;

  @NonNull
  public final android.widget.TextView txtDate;

  @NonNull
  public final android.widget.TextView txtDeliveryTime;

  @NonNull
  public final android.widget.TextView txtMoreInterval;

  @NonNull
  public final android.widget.TextView txtOthers;

  @NonNull
  public final android.widget.TextView txtReviewCount;

  @NonNull
  public final android.widget.TextView txtScreenReviewCount;

  @NonNull
  public final android.widget.TextView txtSessionCount;

  @NonNull
  public final android.widget.TextView txtSwitch;

  @NonNull
  public final android.widget.TextView txtType;

  protected ActivityReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.page.core.databinding.ContainerBannerBinding adView,
      android.widget.ImageButton bgSliderThumb,
      android.widget.LinearLayout btnDone,
      android.widget.TextView btnHint,
      android.widget.LinearLayout btnMoreInterval,
      android.widget.LinearLayout btnOthers,
      android.widget.ImageButton btnResponseSound,
      android.widget.ImageView btnSetting,
      android.widget.LinearLayout btnSwitch,
      androidx.constraintlayout.widget.ConstraintLayout containerBottom,
      androidx.constraintlayout.widget.ConstraintLayout containerComplete,
      android.widget.LinearLayout containerContinue,
      android.view.View containerDim,
      androidx.constraintlayout.widget.ConstraintLayout containerEmpty,
      androidx.constraintlayout.widget.ConstraintLayout containerMiddle,
      androidx.constraintlayout.widget.ConstraintLayout containerNext,
      androidx.constraintlayout.widget.ConstraintLayout containerProgress,
      android.widget.LinearLayout containerReviewCount,
      androidx.constraintlayout.widget.ConstraintLayout containerRoot,
      android.widget.FrameLayout containerSlider,
      android.widget.TextView emptyFavorite,
      android.widget.TextView emptyTitle,
      android.widget.TextView emptyUncertain,
      android.widget.TextView emptyUnknown,
      android.widget.TextView emptyWrong,
      android.view.View hideView,
      android.widget.ImageView iconPrayDelivery,
      android.widget.ImageView imgBtnDone,
      android.widget.ImageView imgDelivery,
      android.widget.ImageView imgMoreInterval,
      android.widget.ImageView imgOthers,
      android.widget.ImageView imgSwitch,
      android.widget.TextView labelCongrats,
      lib.lannovik.databinding.BubbleTodayCountBinding layoutBubbleToday,
      androidx.constraintlayout.widget.ConstraintLayout layoutSetting,
      lib.page.core.ui.slidetounlock.SlideLayout layoutSlider,
      androidx.core.widget.ContentLoadingProgressBar loadingProgressBar,
      android.widget.ProgressBar loopProgressbar,
      lib.lannovik.utils.LottieAnimationContainer lottieCatch,
      com.airbnb.lottie.LottieAnimationView lottieCongrat01,
      com.airbnb.lottie.LottieAnimationView lottieCongrat02,
      android.widget.LinearLayout messageLayout,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.FrameLayout sliderThumb,
      android.widget.TextView textComplete,
      android.widget.TextView textSliderThumb,
      android.widget.TextView titleDelivery,
      android.widget.TextView txtBtnDone,
      android.widget.TextView txtDate,
      android.widget.TextView txtDeliveryTime,
      android.widget.TextView txtMoreInterval,
      android.widget.TextView txtOthers,
      android.widget.TextView txtReviewCount,
      android.widget.TextView txtScreenReviewCount,
      android.widget.TextView txtSessionCount,
      android.widget.TextView txtSwitch,
      android.widget.TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bgSliderThumb = bgSliderThumb;
    this.btnDone = btnDone;
    this.btnHint = btnHint;
    this.btnMoreInterval = btnMoreInterval;
    this.btnOthers = btnOthers;
    this.btnResponseSound = btnResponseSound;
    this.btnSetting = btnSetting;
    this.btnSwitch = btnSwitch;
    this.containerBottom = containerBottom;
    this.containerComplete = containerComplete;
    this.containerContinue = containerContinue;
    this.containerDim = containerDim;
    this.containerEmpty = containerEmpty;
    this.containerMiddle = containerMiddle;
    this.containerNext = containerNext;
    this.containerProgress = containerProgress;
    this.containerReviewCount = containerReviewCount;
    this.containerRoot = containerRoot;
    this.containerSlider = containerSlider;
    this.emptyFavorite = emptyFavorite;
    this.emptyTitle = emptyTitle;
    this.emptyUncertain = emptyUncertain;
    this.emptyUnknown = emptyUnknown;
    this.emptyWrong = emptyWrong;
    this.hideView = hideView;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgBtnDone = imgBtnDone;
    this.imgDelivery = imgDelivery;
    this.imgMoreInterval = imgMoreInterval;
    this.imgOthers = imgOthers;
    this.imgSwitch = imgSwitch;
    this.labelCongrats = labelCongrats;
    this.layoutBubbleToday = layoutBubbleToday;
    this.layoutSetting = layoutSetting;
    this.layoutSlider = layoutSlider;
    this.loadingProgressBar = loadingProgressBar;
    this.loopProgressbar = loopProgressbar;
    this.lottieCatch = lottieCatch;
    this.lottieCongrat01 = lottieCongrat01;
    this.lottieCongrat02 = lottieCongrat02;
    this.messageLayout = messageLayout;
    this.recyclerView = recyclerView;
    this.sliderThumb = sliderThumb;
    this.textComplete = textComplete;
    this.textSliderThumb = textSliderThumb;
    this.titleDelivery = titleDelivery;
    this.txtBtnDone = txtBtnDone;
    this.txtDate = txtDate;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtMoreInterval = txtMoreInterval;
    this.txtOthers = txtOthers;
    this.txtReviewCount = txtReviewCount;
    this.txtScreenReviewCount = txtScreenReviewCount;
    this.txtSessionCount = txtSessionCount;
    this.txtSwitch = txtSwitch;
    this.txtType = txtType;
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewBinding>inflateInternal(inflater, R.layout.activity_review, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewBinding>inflateInternal(inflater, R.layout.activity_review, null, false, component);
  }

  public static ActivityReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReviewBinding)bind(component, view, R.layout.activity_review);
  }
}
