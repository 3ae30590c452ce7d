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
 * Binding base class for the dialog_delivery_setting layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class DialogDeliverySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnDone;

  @NonNull
  public final android.widget.Button btnReviewcount10;

  @NonNull
  public final android.widget.Button btnReviewcount100;

  @NonNull
  public final android.widget.Button btnReviewcount20;

  @NonNull
  public final android.widget.Button btnReviewcount3;

  @NonNull
  public final android.widget.Button btnReviewcount5;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.LinearLayout containerDone;

  @NonNull
  public final android.widget.LinearLayout dynamicContainer;

  @NonNull
  public final android.widget.TextView headerDaily;

  @NonNull
  public final android.widget.TextView headerMatchingGame;

  @NonNull
  public final android.widget.TextView headerReview;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemInterval;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemMatchingGame;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemMonth;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemPreviewMatchingGame;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemReport;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemStudy;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemToday;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemWeek;

  @NonNull
  public final lib.lannovik.databinding.ItemReviewSettingBinding itemYesterday;

  @NonNull
  public final android.widget.TextView labelReviewCount;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView textTitle;

  protected DialogDeliverySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnDone,
      android.widget.Button btnReviewcount10,
      android.widget.Button btnReviewcount100,
      android.widget.Button btnReviewcount20,
      android.widget.Button btnReviewcount3,
      android.widget.Button btnReviewcount5,
      android.widget.LinearLayout container,
      android.widget.LinearLayout containerDone,
      android.widget.LinearLayout dynamicContainer,
      android.widget.TextView headerDaily,
      android.widget.TextView headerMatchingGame,
      android.widget.TextView headerReview,
      lib.lannovik.databinding.ItemReviewSettingBinding itemInterval,
      lib.lannovik.databinding.ItemReviewSettingBinding itemMatchingGame,
      lib.lannovik.databinding.ItemReviewSettingBinding itemMonth,
      lib.lannovik.databinding.ItemReviewSettingBinding itemPreviewMatchingGame,
      lib.lannovik.databinding.ItemReviewSettingBinding itemReport,
      lib.lannovik.databinding.ItemReviewSettingBinding itemStudy,
      lib.lannovik.databinding.ItemReviewSettingBinding itemToday,
      lib.lannovik.databinding.ItemReviewSettingBinding itemWeek,
      lib.lannovik.databinding.ItemReviewSettingBinding itemYesterday,
      android.widget.TextView labelReviewCount,
      android.widget.LinearLayout layoutTitle,
      android.widget.ScrollView scrollView,
      android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnReviewcount10 = btnReviewcount10;
    this.btnReviewcount100 = btnReviewcount100;
    this.btnReviewcount20 = btnReviewcount20;
    this.btnReviewcount3 = btnReviewcount3;
    this.btnReviewcount5 = btnReviewcount5;
    this.container = container;
    this.containerDone = containerDone;
    this.dynamicContainer = dynamicContainer;
    this.headerDaily = headerDaily;
    this.headerMatchingGame = headerMatchingGame;
    this.headerReview = headerReview;
    this.itemInterval = itemInterval;
    this.itemMatchingGame = itemMatchingGame;
    this.itemMonth = itemMonth;
    this.itemPreviewMatchingGame = itemPreviewMatchingGame;
    this.itemReport = itemReport;
    this.itemStudy = itemStudy;
    this.itemToday = itemToday;
    this.itemWeek = itemWeek;
    this.itemYesterday = itemYesterday;
    this.labelReviewCount = labelReviewCount;
    this.layoutTitle = layoutTitle;
    this.scrollView = scrollView;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogDeliverySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeliverySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeliverySettingBinding>inflateInternal(inflater, R.layout.dialog_delivery_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeliverySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeliverySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogDeliverySettingBinding>inflateInternal(inflater, R.layout.dialog_delivery_setting, null, false, component);
  }

  public static DialogDeliverySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeliverySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeliverySettingBinding)bind(component, view, R.layout.dialog_delivery_setting);
  }
}
