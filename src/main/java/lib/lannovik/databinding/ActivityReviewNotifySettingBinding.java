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
 * Binding base class for the activity_review_notify_setting layout; each field is a view or an
 * included binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityReviewNotifySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnDone;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.LinearLayout containerDone;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldNotiBottom;

  @NonNull
  public final android.widget.LinearLayout fieldNotiContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldNotiImages;

  @NonNull
  public final android.widget.TextView headerNoti01;

  @NonNull
  public final android.widget.TextView headerNoti02;

  @NonNull
  public final android.widget.ImageView imgNotiFive;

  @NonNull
  public final android.widget.ImageView imgNotiFour;

  @NonNull
  public final android.widget.ImageView imgNotiOne;

  @NonNull
  public final android.widget.ImageView imgNotiSix;

  @NonNull
  public final android.widget.ImageView imgNotiThree;

  @NonNull
  public final android.widget.ImageView imgNotiTwo;

  @NonNull
  public final android.widget.ImageView imgType;

  @NonNull
  public final android.widget.ImageView imgWord;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemInterval;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemMatchingGame;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemMonth;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemStudy;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemToday;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemUnknownCertain;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemWeek;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemYesterday;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView textMainContent;

  @NonNull
  public final android.widget.TextView textMean;

  @NonNull
  public final android.widget.TextView textTitle;

  protected ActivityReviewNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnDone,
      android.widget.LinearLayout container,
      android.widget.LinearLayout containerDone,
      androidx.constraintlayout.widget.ConstraintLayout fieldNotiBottom,
      android.widget.LinearLayout fieldNotiContent,
      androidx.constraintlayout.widget.ConstraintLayout fieldNotiImages,
      android.widget.TextView headerNoti01,
      android.widget.TextView headerNoti02,
      android.widget.ImageView imgNotiFive,
      android.widget.ImageView imgNotiFour,
      android.widget.ImageView imgNotiOne,
      android.widget.ImageView imgNotiSix,
      android.widget.ImageView imgNotiThree,
      android.widget.ImageView imgNotiTwo,
      android.widget.ImageView imgType,
      android.widget.ImageView imgWord,
      lib.lannovik.databinding.ItemReviewSettingBinding itemInterval,
      lib.lannovik.databinding.ItemReviewSettingBinding itemMatchingGame,
      lib.lannovik.databinding.ItemReviewSettingBinding itemMonth,
      lib.lannovik.databinding.ItemReviewSettingBinding itemStudy,
      lib.lannovik.databinding.ItemReviewSettingBinding itemToday,
      lib.lannovik.databinding.ItemReviewSettingBinding itemUnknownCertain,
      lib.lannovik.databinding.ItemReviewSettingBinding itemWeek,
      lib.lannovik.databinding.ItemReviewSettingBinding itemYesterday,
      android.widget.LinearLayout layoutTitle,
      android.widget.ScrollView scrollView,
      android.widget.TextView textMainContent,
      android.widget.TextView textMean,
      android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.container = container;
    this.containerDone = containerDone;
    this.fieldNotiBottom = fieldNotiBottom;
    this.fieldNotiContent = fieldNotiContent;
    this.fieldNotiImages = fieldNotiImages;
    this.headerNoti01 = headerNoti01;
    this.headerNoti02 = headerNoti02;
    this.imgNotiFive = imgNotiFive;
    this.imgNotiFour = imgNotiFour;
    this.imgNotiOne = imgNotiOne;
    this.imgNotiSix = imgNotiSix;
    this.imgNotiThree = imgNotiThree;
    this.imgNotiTwo = imgNotiTwo;
    this.imgType = imgType;
    this.imgWord = imgWord;
    this.itemInterval = itemInterval;
    this.itemMatchingGame = itemMatchingGame;
    this.itemMonth = itemMonth;
    this.itemStudy = itemStudy;
    this.itemToday = itemToday;
    this.itemUnknownCertain = itemUnknownCertain;
    this.itemWeek = itemWeek;
    this.itemYesterday = itemYesterday;
    this.layoutTitle = layoutTitle;
    this.scrollView = scrollView;
    this.textMainContent = textMainContent;
    this.textMean = textMean;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewNotifySettingBinding>inflateInternal(inflater, R.layout.activity_review_notify_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewNotifySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewNotifySettingBinding>inflateInternal(inflater, R.layout.activity_review_notify_setting, null, false, component);
  }

  public static ActivityReviewNotifySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewNotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReviewNotifySettingBinding)bind(component, view, R.layout.activity_review_notify_setting);
  }
}
