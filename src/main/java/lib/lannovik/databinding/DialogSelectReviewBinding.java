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
 * Binding base class for the dialog_select_review layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class DialogSelectReviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnClose;

  @NonNull
  public final android.widget.LinearLayout containerSelection;

  @NonNull
  public final android.widget.TextView headerMatchingGame;

  @NonNull
  public final android.widget.TextView headerReport;

  @NonNull
  public final android.widget.TextView headerReview;

  @NonNull
  public final android.widget.LinearLayout layoutDynamic;

  @NonNull
  public final android.widget.LinearLayout layoutInterval;

  @NonNull
  public final android.widget.LinearLayout layoutMatchingGame;

  @NonNull
  public final android.widget.LinearLayout layoutMonth;

  @NonNull
  public final android.widget.LinearLayout layoutPreviewMatchingGame;

  @NonNull
  public final android.widget.LinearLayout layoutReport;

  @NonNull
  public final android.widget.LinearLayout layoutSetting;

  @NonNull
  public final android.widget.LinearLayout layoutStudy;

  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  @NonNull
  public final android.widget.LinearLayout layoutToday;

  @NonNull
  public final android.widget.LinearLayout layoutWeek;

  @NonNull
  public final android.widget.LinearLayout layoutYesterday;

  @NonNull
  public final android.view.View lineInterval;

  @NonNull
  public final android.view.View lineMatch;

  @NonNull
  public final android.view.View lineMonth;

  @NonNull
  public final android.view.View lineToday;

  @NonNull
  public final android.view.View lineWeek;

  @NonNull
  public final android.view.View lineYesterday;

  @NonNull
  public final android.widget.ProgressBar loadingProgressBar;

  @NonNull
  public final android.widget.TextView textInterval;

  @NonNull
  public final android.widget.TextView textMatchingGame;

  @NonNull
  public final android.widget.TextView textMonth;

  @NonNull
  public final android.widget.TextView textPreviewMatchingGame;

  @NonNull
  public final android.widget.TextView textReport;

  @NonNull
  public final android.widget.TextView textReviewSetting;

  @NonNull
  public final android.widget.TextView textStudy;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textToday;

  @NonNull
  public final android.widget.TextView textWeek;

  @NonNull
  public final android.widget.TextView textYesterday;

  protected DialogSelectReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnClose,
      android.widget.LinearLayout containerSelection,
      android.widget.TextView headerMatchingGame,
      android.widget.TextView headerReport,
      android.widget.TextView headerReview,
      android.widget.LinearLayout layoutDynamic,
      android.widget.LinearLayout layoutInterval,
      android.widget.LinearLayout layoutMatchingGame,
      android.widget.LinearLayout layoutMonth,
      android.widget.LinearLayout layoutPreviewMatchingGame,
      android.widget.LinearLayout layoutReport,
      android.widget.LinearLayout layoutSetting,
      android.widget.LinearLayout layoutStudy,
      android.widget.LinearLayout layoutTitle,
      android.widget.LinearLayout layoutToday,
      android.widget.LinearLayout layoutWeek,
      android.widget.LinearLayout layoutYesterday,
      android.view.View lineInterval,
      android.view.View lineMatch,
      android.view.View lineMonth,
      android.view.View lineToday,
      android.view.View lineWeek,
      android.view.View lineYesterday,
      android.widget.ProgressBar loadingProgressBar,
      android.widget.TextView textInterval,
      android.widget.TextView textMatchingGame,
      android.widget.TextView textMonth,
      android.widget.TextView textPreviewMatchingGame,
      android.widget.TextView textReport,
      android.widget.TextView textReviewSetting,
      android.widget.TextView textStudy,
      android.widget.TextView textTitle,
      android.widget.TextView textToday,
      android.widget.TextView textWeek,
      android.widget.TextView textYesterday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.containerSelection = containerSelection;
    this.headerMatchingGame = headerMatchingGame;
    this.headerReport = headerReport;
    this.headerReview = headerReview;
    this.layoutDynamic = layoutDynamic;
    this.layoutInterval = layoutInterval;
    this.layoutMatchingGame = layoutMatchingGame;
    this.layoutMonth = layoutMonth;
    this.layoutPreviewMatchingGame = layoutPreviewMatchingGame;
    this.layoutReport = layoutReport;
    this.layoutSetting = layoutSetting;
    this.layoutStudy = layoutStudy;
    this.layoutTitle = layoutTitle;
    this.layoutToday = layoutToday;
    this.layoutWeek = layoutWeek;
    this.layoutYesterday = layoutYesterday;
    this.lineInterval = lineInterval;
    this.lineMatch = lineMatch;
    this.lineMonth = lineMonth;
    this.lineToday = lineToday;
    this.lineWeek = lineWeek;
    this.lineYesterday = lineYesterday;
    this.loadingProgressBar = loadingProgressBar;
    this.textInterval = textInterval;
    this.textMatchingGame = textMatchingGame;
    this.textMonth = textMonth;
    this.textPreviewMatchingGame = textPreviewMatchingGame;
    this.textReport = textReport;
    this.textReviewSetting = textReviewSetting;
    this.textStudy = textStudy;
    this.textTitle = textTitle;
    this.textToday = textToday;
    this.textWeek = textWeek;
    this.textYesterday = textYesterday;
  }

  @NonNull
  public static DialogSelectReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectReviewBinding>inflateInternal(inflater, R.layout.dialog_select_review, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectReviewBinding>inflateInternal(inflater, R.layout.dialog_select_review, null, false, component);
  }

  public static DialogSelectReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectReviewBinding)bind(component, view, R.layout.dialog_select_review);
  }
}
