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
 * Binding base class for the activity_delivery_others layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityDeliveryOthersBinding extends ViewDataBinding {
  @Nullable
  public final lib.page.core.databinding.ContainerBannerBinding adView;

  @NonNull
  public final android.widget.ImageView bgDelivery;

  @NonNull
  public final android.widget.ImageButton bgSliderThumb;

  @NonNull
  public final android.widget.LinearLayout btnDone;

  @NonNull
  public final android.widget.ImageButton btnNext;

  @NonNull
  public final android.widget.ImageButton btnPrev;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout btnSetting;

  @NonNull
  public final android.widget.FrameLayout btnTalkType;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerFragment;

  @NonNull
  public final android.widget.FrameLayout containerSlider;

  @NonNull
  public final android.widget.LinearLayout containerUnit;

  @NonNull
  public final android.widget.LinearLayout containerUnit2;

  @NonNull
  public final android.widget.ImageView iconDifficultyEasy;

  @NonNull
  public final android.widget.ImageView iconDifficultyHard;

  @NonNull
  public final android.widget.ImageView iconDifficultyNormal;

  @NonNull
  public final android.widget.ImageView iconPrayDelivery;

  @NonNull
  public final android.widget.ImageView imgBtnDone;

  @NonNull
  public final android.widget.ImageView imgBtnNext;

  @NonNull
  public final android.widget.ImageView imgDelivery;

  @NonNull
  public final android.widget.ImageButton imgTalkType;

  @NonNull
  public final lib.lannovik.databinding.BubbleTodayCountBinding layoutBubbleToday;

  @NonNull
  public final android.widget.RelativeLayout layoutButtonDifficulty;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutCategoryTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutLottieTalk;

  @NonNull
  public final lib.page.core.ui.slidetounlock.SlideLayout layoutSlider;

  @NonNull
  public final android.view.View lineDelivery;

  @NonNull
  public final android.widget.ImageView lottieBg;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieScroll;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieTalk;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieView;

  @NonNull
  public final android.widget.LinearLayout messageLayout;

  @NonNull
  public final android.widget.FrameLayout sliderThumb;

  @NonNull
  public final android.widget.TextView textSliderThumb;

  @NonNull
  public final android.widget.TextView txtBtnDone;

  @NonNull
  public final android.widget.TextView txtCategoryTitle;

  @NonNull
  public final android.widget.TextView txtDeliveryTime;

  @NonNull
  public final android.widget.TextView txtUnitCount;

  @NonNull
  public final android.widget.TextView txtUnitIndex;

  @NonNull
  public final android.widget.TextView txtUnitTitle;

  protected ActivityDeliveryOthersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.page.core.databinding.ContainerBannerBinding adView,
      android.widget.ImageView bgDelivery,
      android.widget.ImageButton bgSliderThumb,
      android.widget.LinearLayout btnDone,
      android.widget.ImageButton btnNext,
      android.widget.ImageButton btnPrev,
      androidx.constraintlayout.widget.ConstraintLayout btnSetting,
      android.widget.FrameLayout btnTalkType,
      androidx.fragment.app.FragmentContainerView containerFragment,
      android.widget.FrameLayout containerSlider,
      android.widget.LinearLayout containerUnit,
      android.widget.LinearLayout containerUnit2,
      android.widget.ImageView iconDifficultyEasy,
      android.widget.ImageView iconDifficultyHard,
      android.widget.ImageView iconDifficultyNormal,
      android.widget.ImageView iconPrayDelivery,
      android.widget.ImageView imgBtnDone,
      android.widget.ImageView imgBtnNext,
      android.widget.ImageView imgDelivery,
      android.widget.ImageButton imgTalkType,
      lib.lannovik.databinding.BubbleTodayCountBinding layoutBubbleToday,
      android.widget.RelativeLayout layoutButtonDifficulty,
      androidx.constraintlayout.widget.ConstraintLayout layoutCategoryTitle,
      androidx.constraintlayout.widget.ConstraintLayout layoutLottieTalk,
      lib.page.core.ui.slidetounlock.SlideLayout layoutSlider,
      android.view.View lineDelivery,
      android.widget.ImageView lottieBg,
      com.airbnb.lottie.LottieAnimationView lottieScroll,
      com.airbnb.lottie.LottieAnimationView lottieTalk,
      com.airbnb.lottie.LottieAnimationView lottieView,
      android.widget.LinearLayout messageLayout,
      android.widget.FrameLayout sliderThumb,
      android.widget.TextView textSliderThumb,
      android.widget.TextView txtBtnDone,
      android.widget.TextView txtCategoryTitle,
      android.widget.TextView txtDeliveryTime,
      android.widget.TextView txtUnitCount,
      android.widget.TextView txtUnitIndex,
      android.widget.TextView txtUnitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bgDelivery = bgDelivery;
    this.bgSliderThumb = bgSliderThumb;
    this.btnDone = btnDone;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnSetting = btnSetting;
    this.btnTalkType = btnTalkType;
    this.containerFragment = containerFragment;
    this.containerSlider = containerSlider;
    this.containerUnit = containerUnit;
    this.containerUnit2 = containerUnit2;
    this.iconDifficultyEasy = iconDifficultyEasy;
    this.iconDifficultyHard = iconDifficultyHard;
    this.iconDifficultyNormal = iconDifficultyNormal;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgBtnDone = imgBtnDone;
    this.imgBtnNext = imgBtnNext;
    this.imgDelivery = imgDelivery;
    this.imgTalkType = imgTalkType;
    this.layoutBubbleToday = layoutBubbleToday;
    this.layoutButtonDifficulty = layoutButtonDifficulty;
    this.layoutCategoryTitle = layoutCategoryTitle;
    this.layoutLottieTalk = layoutLottieTalk;
    this.layoutSlider = layoutSlider;
    this.lineDelivery = lineDelivery;
    this.lottieBg = lottieBg;
    this.lottieScroll = lottieScroll;
    this.lottieTalk = lottieTalk;
    this.lottieView = lottieView;
    this.messageLayout = messageLayout;
    this.sliderThumb = sliderThumb;
    this.textSliderThumb = textSliderThumb;
    this.txtBtnDone = txtBtnDone;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtUnitCount = txtUnitCount;
    this.txtUnitIndex = txtUnitIndex;
    this.txtUnitTitle = txtUnitTitle;
  }

  @NonNull
  public static ActivityDeliveryOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliveryOthersBinding>inflateInternal(inflater, R.layout.activity_delivery_others, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeliveryOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliveryOthersBinding>inflateInternal(inflater, R.layout.activity_delivery_others, null, false, component);
  }

  public static ActivityDeliveryOthersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliveryOthersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeliveryOthersBinding)bind(component, view, R.layout.activity_delivery_others);
  }
}
