/*
 * Holds one typed reference for each view the activity_learn_statistics layout exposes, plus one
 * bindable StaticData variable that the layout's expressions can read. The static inflate and bind
 * methods are the entry points: they either inflate that layout resource or attach to a view
 * already inflated from it, and return an instance with every field filled in. The non-deprecated
 * overloads pass DataBindingUtil's default component to the deprecated ones, which call the
 * ViewDataBinding helpers. Callers then reach views through the public final fields and supply
 * data through setStaticdata, which each concrete subclass must implement.
 */
package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lib.page.core.databinding.ContainerBannerBinding;
import lib.page.core.ui.slidetounlock.SlideLayout;
import lib.lannovik.R;
import lib.lannovik.delivery.review.PercentCircleView;

import unnamed.StaticData;

/**
 * The class is abstract because setStaticdata has no body here, so an instance only ever comes
 * from a concrete subclass, obtained through the static inflate or bind methods.
 */
public abstract class ActivityLearnStatisticsBinding extends ViewDataBinding {
  @NonNull

  public final ContainerBannerBinding adView;

  /**
   * An ImageButton that shares the slider-thumb naming with imgSliderThumb and sliderThumb. Its
   * type allows click handling separate from the thumb container.
   */
  @NonNull

  public final ImageButton bgSliderThumb;

  /**
   * A LinearLayout rather than a Button; it groups imgBtnDone and txtBtnDone under one clickable
   * area.
   */
  @NonNull

  public final LinearLayout btnDone;

  /**
   * The Next and Pre buttons are separate ImageButtons, so each needs its own listener.
   */
  @NonNull

  public final ImageButton btnLearnStatisticsNext;

  @NonNull

  public final ImageButton btnLearnStatisticsPre;

  @NonNull

  public final ImageButton buttonLearnStatisticsDownload;

  @NonNull

  public final ImageButton buttonLearnStatisticsShare;

  /**
   * First of five PercentCircleView fields. Each suffix (Monthago, Mylist, Today, Weekago,
   * Yesterday) is matched by a layoutLearnStatisticsReview container and a
   * textLearnStatisticsReview label with the same suffix. A change to one of the five usually
   * means changing its siblings too.
   */
  @NonNull

  public final PercentCircleView circleViewMonthago;

  @NonNull

  public final PercentCircleView circleViewMylist;

  @NonNull

  public final PercentCircleView circleViewToday;

  @NonNull

  public final PercentCircleView circleViewWeekago;

  @NonNull

  public final PercentCircleView circleViewYesterday;

  /**
   * Guideline views only anchor constraints inside a ConstraintLayout and draw nothing. Holding
   * them lets code move the anchor at runtime, which shifts every view constrained to it.
   */
  @NonNull

  public final Guideline guideLearnStatistics;

  @NonNull

  public final Guideline guideLearnStatistics2;

  /**
   * The field name reads "Statics", not "Statistics"; code that refers to it must use this exact
   * spelling.
   */
  @NonNull

  public final ImageView imageLearnStaticsDiamond;

  @NonNull

  public final ImageView imageLearnStatistics;

  @NonNull

  public final ImageView imageLearnStatistics2;

  @NonNull

  public final ImageView imageLearnStatistics3;

  @NonNull

  public final ImageView imageLearnStatistics4;

  @NonNull

  public final ImageView imageLearnStatistics5;

  @NonNull

  public final ImageView imageLearnStatisticsDelivery;

  @NonNull

  public final ImageView imageLearnStatisticsLogo;

  @NonNull

  public final ImageView imgBtnDone;

  @NonNull

  public final ImageView imgDelivery;

  @NonNull

  public final ImageView imgSliderThumb;

  /**
   * A LinearLayout distinct from the ConstraintLayout layoutLearnStatisticsQuiz; the two names
   * differ only in the "in" prefix.
   */
  @NonNull

  public final LinearLayout inlayoutLearnStatisticsQuiz;

  /**
   * Second nested binding, typed BubbleTodayCountBinding. Like adView, its inner views sit behind
   * its own fields.
   */
  @NonNull

  public final BubbleTodayCountBinding layoutBubbleToday;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsBookmark;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsDelivery;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsKnown;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsListchange;

  /**
   * Among the many ConstraintLayout containers, the suffix names the section each one wraps.
   * Hiding a container hides all of its children with it.
   */
  @NonNull

  public final ConstraintLayout layoutLearnStatisticsMain;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsMode;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsQuiz;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsReview;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsReviewMonthago;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsReviewMylist;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsReviewToday;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsReviewWeekago;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsReviewYesterday;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsReviewmode;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsScreen;

  /**
   * The only ScrollView field. Content taller than the screen scrolls inside it, so scroll
   * position is read or set through this reference.
   */
  @NonNull

  public final ScrollView layoutLearnStatisticsScroll;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsSearchwords;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsToday;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsUncertain;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsUnknown;

  @NonNull

  public final ConstraintLayout layoutLearnStatisticsWrong;

  /**
   * SlideLayout comes from the shared core UI package. sliderThumb, imgSliderThumb and
   * bgSliderThumb are the views named for its thumb.
   */
  @NonNull

  public final SlideLayout layoutSlider;

  @NonNull

  public final TextView learnStatisticsListchangeTitle;

  /**
   * Holds the reference only. Nothing in this class sets an adapter or layout manager, so the list
   * shows no rows until the caller attaches them.
   */
  @NonNull

  public final RecyclerView learnStatisticsRecycler;

  /**
   * Despite the "line" prefix, this one is a TextView, while lineLearnStatisticsIst3 below is an
   * ImageView. Go by the declared types when casting or styling.
   */
  @NonNull

  public final TextView lineLearnStatistics3;

  @NonNull

  public final ImageView lineLearnStatisticsIst3;

  @NonNull

  public final LinearLayout messageLayout;

  @NonNull

  public final FrameLayout sliderThumb;

  /**
   * The text fields come in Total/Change pairs per category (Bookmark, Confuse, Curious, Known,
   * Wronglist). Updating a count usually touches both members of a pair.
   */
  @NonNull

  public final TextView textLearnStatisticsAllTotal;

  @NonNull

  public final TextView textLearnStatisticsBookmarkChange;

  @NonNull

  public final TextView textLearnStatisticsBookmarkTotal;

  @NonNull

  public final TextView textLearnStatisticsConfuseChange;

  @NonNull

  public final TextView textLearnStatisticsConfuseTotal;

  @NonNull

  public final TextView textLearnStatisticsCuriousChange;

  @NonNull

  public final TextView textLearnStatisticsCuriousTotal;

  @NonNull

  public final TextView textLearnStatisticsDelivery;

  @NonNull

  public final TextView textLearnStatisticsKnowTotal;

  @NonNull

  public final TextView textLearnStatisticsKnownChange;

  @NonNull

  public final TextView textLearnStatisticsLaunch;

  @NonNull

  public final TextView textLearnStatisticsQuizCount;

  @NonNull

  public final TextView textLearnStatisticsQuizSubtitle;

  @NonNull

  public final TextView textLearnStatisticsQuizTitle;

  @NonNull

  public final TextView textLearnStatisticsReviewCount;

  @NonNull

  public final TextView textLearnStatisticsReviewMonthago;

  @NonNull

  public final TextView textLearnStatisticsReviewMylist;

  @NonNull

  public final TextView textLearnStatisticsReviewTitle;

  @NonNull

  public final TextView textLearnStatisticsReviewToday;

  @NonNull

  public final TextView textLearnStatisticsReviewWeekago;

  @NonNull

  public final TextView textLearnStatisticsReviewYesterday;

  @NonNull

  public final TextView textLearnStatisticsSearch;

  @NonNull

  public final TextView textLearnStatisticsSearchCount2;

  @NonNull

  public final TextView textLearnStatisticsStudyMode;

  @NonNull

  public final TextView textLearnStatisticsStudyModeMain;

  @NonNull

  public final TextView textLearnStatisticsSubtitle;

  @NonNull

  public final TextView textLearnStatisticsTitle;

  @NonNull

  public final TextView textLearnStatisticsTitle2;

  @NonNull

  public final TextView textLearnStatisticsTodayCount;

  @NonNull

  public final TextView textLearnStatisticsTodaySubtext;

  @NonNull

  public final TextView textLearnStatisticsTodayTitle;

  @NonNull

  public final TextView textLearnStatisticsWronglistChange;

  @NonNull

  public final TextView textLearnStatisticsWronglistTotal;

  @NonNull

  public final TextView txtBtnDone;

  @NonNull

  public final TextView txtDeliveryState;

  @Bindable
  public StaticData mStaticdata;

  /**
   * Receives every view in the same order as the field declarations. Each argument is stored once
   * into a final field, so the references cannot be swapped after construction.
   */
  public ActivityLearnStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContainerBannerBinding adView, ImageButton bgSliderThumb, LinearLayout btnDone,
      ImageButton btnLearnStatisticsNext, ImageButton btnLearnStatisticsPre,
      ImageButton buttonLearnStatisticsDownload, ImageButton buttonLearnStatisticsShare,
      PercentCircleView circleViewMonthago, PercentCircleView circleViewMylist,
      PercentCircleView circleViewToday, PercentCircleView circleViewWeekago,
      PercentCircleView circleViewYesterday, Guideline guideLearnStatistics,
      Guideline guideLearnStatistics2, ImageView imageLearnStaticsDiamond,
      ImageView imageLearnStatistics, ImageView imageLearnStatistics2, ImageView imageLearnStatistics3,
      ImageView imageLearnStatistics4, ImageView imageLearnStatistics5,
      ImageView imageLearnStatisticsDelivery, ImageView imageLearnStatisticsLogo,
      ImageView imgBtnDone, ImageView imgDelivery, ImageView imgSliderThumb,
      LinearLayout inlayoutLearnStatisticsQuiz, BubbleTodayCountBinding layoutBubbleToday,
      ConstraintLayout layoutLearnStatisticsBookmark, ConstraintLayout layoutLearnStatisticsDelivery,
      ConstraintLayout layoutLearnStatisticsKnown, ConstraintLayout layoutLearnStatisticsListchange,
      ConstraintLayout layoutLearnStatisticsMain, ConstraintLayout layoutLearnStatisticsMode,
      ConstraintLayout layoutLearnStatisticsQuiz, ConstraintLayout layoutLearnStatisticsReview,
      ConstraintLayout layoutLearnStatisticsReviewMonthago, ConstraintLayout layoutLearnStatisticsReviewMylist,
      ConstraintLayout layoutLearnStatisticsReviewToday, ConstraintLayout layoutLearnStatisticsReviewWeekago,
      ConstraintLayout layoutLearnStatisticsReviewYesterday, ConstraintLayout layoutLearnStatisticsReviewmode,
      ConstraintLayout layoutLearnStatisticsScreen, ScrollView layoutLearnStatisticsScroll,
      ConstraintLayout layoutLearnStatisticsSearchwords, ConstraintLayout layoutLearnStatisticsToday,
      ConstraintLayout layoutLearnStatisticsUncertain, ConstraintLayout layoutLearnStatisticsUnknown,
      ConstraintLayout layoutLearnStatisticsWrong, SlideLayout layoutSlider,
      TextView learnStatisticsListchangeTitle, RecyclerView learnStatisticsRecycler,
      TextView lineLearnStatistics3, ImageView lineLearnStatisticsIst3, LinearLayout messageLayout,
      FrameLayout sliderThumb, TextView textLearnStatisticsAllTotal,
      TextView textLearnStatisticsBookmarkChange, TextView textLearnStatisticsBookmarkTotal,
      TextView textLearnStatisticsConfuseChange, TextView textLearnStatisticsConfuseTotal,
      TextView textLearnStatisticsCuriousChange, TextView textLearnStatisticsCuriousTotal,
      TextView textLearnStatisticsDelivery, TextView textLearnStatisticsKnowTotal,
      TextView textLearnStatisticsKnownChange, TextView textLearnStatisticsLaunch,
      TextView textLearnStatisticsQuizCount, TextView textLearnStatisticsQuizSubtitle,
      TextView textLearnStatisticsQuizTitle, TextView textLearnStatisticsReviewCount,
      TextView textLearnStatisticsReviewMonthago, TextView textLearnStatisticsReviewMylist,
      TextView textLearnStatisticsReviewTitle, TextView textLearnStatisticsReviewToday,
      TextView textLearnStatisticsReviewWeekago, TextView textLearnStatisticsReviewYesterday,
      TextView textLearnStatisticsSearch, TextView textLearnStatisticsSearchCount2,
      TextView textLearnStatisticsStudyMode, TextView textLearnStatisticsStudyModeMain,
      TextView textLearnStatisticsSubtitle, TextView textLearnStatisticsTitle,
      TextView textLearnStatisticsTitle2, TextView textLearnStatisticsTodayCount,
      TextView textLearnStatisticsTodaySubtext, TextView textLearnStatisticsTodayTitle,
      TextView textLearnStatisticsWronglistChange, TextView textLearnStatisticsWronglistTotal,
      TextView txtBtnDone, TextView txtDeliveryState) {
    // Must run first, as Java requires. It hands the binding component, the root view and the
    // count of observable local fields to ViewDataBinding, which uses that count to size its
    // change-tracking.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one copies follow. A field left unassigned here would fail to compile, because
    // every field is final.
    this.adView = adView;
    this.bgSliderThumb = bgSliderThumb;
    this.btnDone = btnDone;
    this.btnLearnStatisticsNext = btnLearnStatisticsNext;
    this.btnLearnStatisticsPre = btnLearnStatisticsPre;
    this.buttonLearnStatisticsDownload = buttonLearnStatisticsDownload;
    this.buttonLearnStatisticsShare = buttonLearnStatisticsShare;
    this.circleViewMonthago = circleViewMonthago;
    this.circleViewMylist = circleViewMylist;
    this.circleViewToday = circleViewToday;
    this.circleViewWeekago = circleViewWeekago;
    this.circleViewYesterday = circleViewYesterday;
    this.guideLearnStatistics = guideLearnStatistics;
    this.guideLearnStatistics2 = guideLearnStatistics2;
    this.imageLearnStaticsDiamond = imageLearnStaticsDiamond;
    this.imageLearnStatistics = imageLearnStatistics;
    this.imageLearnStatistics2 = imageLearnStatistics2;
    this.imageLearnStatistics3 = imageLearnStatistics3;
    this.imageLearnStatistics4 = imageLearnStatistics4;
    this.imageLearnStatistics5 = imageLearnStatistics5;
    this.imageLearnStatisticsDelivery = imageLearnStatisticsDelivery;
    this.imageLearnStatisticsLogo = imageLearnStatisticsLogo;
    this.imgBtnDone = imgBtnDone;
    this.imgDelivery = imgDelivery;
    this.imgSliderThumb = imgSliderThumb;
    this.inlayoutLearnStatisticsQuiz = inlayoutLearnStatisticsQuiz;
    this.layoutBubbleToday = layoutBubbleToday;
    this.layoutLearnStatisticsBookmark = layoutLearnStatisticsBookmark;
    this.layoutLearnStatisticsDelivery = layoutLearnStatisticsDelivery;
    this.layoutLearnStatisticsKnown = layoutLearnStatisticsKnown;
    this.layoutLearnStatisticsListchange = layoutLearnStatisticsListchange;
    this.layoutLearnStatisticsMain = layoutLearnStatisticsMain;
    this.layoutLearnStatisticsMode = layoutLearnStatisticsMode;
    this.layoutLearnStatisticsQuiz = layoutLearnStatisticsQuiz;
    this.layoutLearnStatisticsReview = layoutLearnStatisticsReview;
    this.layoutLearnStatisticsReviewMonthago = layoutLearnStatisticsReviewMonthago;
    this.layoutLearnStatisticsReviewMylist = layoutLearnStatisticsReviewMylist;
    this.layoutLearnStatisticsReviewToday = layoutLearnStatisticsReviewToday;
    this.layoutLearnStatisticsReviewWeekago = layoutLearnStatisticsReviewWeekago;
    this.layoutLearnStatisticsReviewYesterday = layoutLearnStatisticsReviewYesterday;
    this.layoutLearnStatisticsReviewmode = layoutLearnStatisticsReviewmode;
    this.layoutLearnStatisticsScreen = layoutLearnStatisticsScreen;
    this.layoutLearnStatisticsScroll = layoutLearnStatisticsScroll;
    this.layoutLearnStatisticsSearchwords = layoutLearnStatisticsSearchwords;
    this.layoutLearnStatisticsToday = layoutLearnStatisticsToday;
    this.layoutLearnStatisticsUncertain = layoutLearnStatisticsUncertain;
    this.layoutLearnStatisticsUnknown = layoutLearnStatisticsUnknown;
    this.layoutLearnStatisticsWrong = layoutLearnStatisticsWrong;
    this.layoutSlider = layoutSlider;
    this.learnStatisticsListchangeTitle = learnStatisticsListchangeTitle;
    this.learnStatisticsRecycler = learnStatisticsRecycler;
    this.lineLearnStatistics3 = lineLearnStatistics3;
    this.lineLearnStatisticsIst3 = lineLearnStatisticsIst3;
    this.messageLayout = messageLayout;
    this.sliderThumb = sliderThumb;
    this.textLearnStatisticsAllTotal = textLearnStatisticsAllTotal;
    this.textLearnStatisticsBookmarkChange = textLearnStatisticsBookmarkChange;
    this.textLearnStatisticsBookmarkTotal = textLearnStatisticsBookmarkTotal;
    this.textLearnStatisticsConfuseChange = textLearnStatisticsConfuseChange;
    this.textLearnStatisticsConfuseTotal = textLearnStatisticsConfuseTotal;
    this.textLearnStatisticsCuriousChange = textLearnStatisticsCuriousChange;
    this.textLearnStatisticsCuriousTotal = textLearnStatisticsCuriousTotal;
    this.textLearnStatisticsDelivery = textLearnStatisticsDelivery;
    this.textLearnStatisticsKnowTotal = textLearnStatisticsKnowTotal;
    this.textLearnStatisticsKnownChange = textLearnStatisticsKnownChange;
    this.textLearnStatisticsLaunch = textLearnStatisticsLaunch;
    this.textLearnStatisticsQuizCount = textLearnStatisticsQuizCount;
    this.textLearnStatisticsQuizSubtitle = textLearnStatisticsQuizSubtitle;
    this.textLearnStatisticsQuizTitle = textLearnStatisticsQuizTitle;
    this.textLearnStatisticsReviewCount = textLearnStatisticsReviewCount;
    this.textLearnStatisticsReviewMonthago = textLearnStatisticsReviewMonthago;
    this.textLearnStatisticsReviewMylist = textLearnStatisticsReviewMylist;
    this.textLearnStatisticsReviewTitle = textLearnStatisticsReviewTitle;
    this.textLearnStatisticsReviewToday = textLearnStatisticsReviewToday;
    this.textLearnStatisticsReviewWeekago = textLearnStatisticsReviewWeekago;
    this.textLearnStatisticsReviewYesterday = textLearnStatisticsReviewYesterday;
    this.textLearnStatisticsSearch = textLearnStatisticsSearch;
    this.textLearnStatisticsSearchCount2 = textLearnStatisticsSearchCount2;
    this.textLearnStatisticsStudyMode = textLearnStatisticsStudyMode;
    this.textLearnStatisticsStudyModeMain = textLearnStatisticsStudyModeMain;
    this.textLearnStatisticsSubtitle = textLearnStatisticsSubtitle;
    this.textLearnStatisticsTitle = textLearnStatisticsTitle;
    this.textLearnStatisticsTitle2 = textLearnStatisticsTitle2;
    this.textLearnStatisticsTodayCount = textLearnStatisticsTodayCount;
    this.textLearnStatisticsTodaySubtext = textLearnStatisticsTodaySubtext;
    this.textLearnStatisticsTodayTitle = textLearnStatisticsTodayTitle;
    this.textLearnStatisticsWronglistChange = textLearnStatisticsWronglistChange;
    this.textLearnStatisticsWronglistTotal = textLearnStatisticsWronglistTotal;
    this.txtBtnDone = txtBtnDone;
    this.txtDeliveryState = txtDeliveryState;
  }

  /**
   * Abstract, so each subclass decides how a new value is stored and how the views are refreshed.
   * Passing null is allowed by the annotation.
   */
  public abstract void setStaticdata(@Nullable StaticData staticdata);

  /**
   * Returns whatever the field currently holds, which is null before any value is stored.
   */
  @Nullable
  public StaticData getStaticdata() {
    return mStaticdata;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component. If no
   * default was ever set, that component is null. With attachToRoot true, the inflated view is
   * added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityLearnStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Chains to the two-argument overload, which inflates with a null parent and attachToRoot false.
   * The result therefore has no parent and no layout parameters taken from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityLearnStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view instead of inflating a new one. The view should be the root inflated
   * from activity_learn_statistics, since the lookup is keyed to that layout id.
   */
  public static ActivityLearnStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that the non-deprecated ones call into. It passes this class's layout id
   * to inflateInternal, so every inflate path ends up at the same resource.
   */
  @Deprecated
  @NonNull
  public static ActivityLearnStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLearnStatisticsBinding>inflateInternal(inflater, R.layout.activity_learn_statistics, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root fixed to null and attachToRoot to false.
   */
  @Deprecated
  @NonNull
  public static ActivityLearnStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLearnStatisticsBinding>inflateInternal(inflater, R.layout.activity_learn_statistics, null, false, component);
  }

  /**
   * ViewDataBinding.bind returns the base type, so the cast narrows it. The layout id is passed so
   * that the lookup returns a binding of this class.
   */
  @Deprecated
  public static ActivityLearnStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLearnStatisticsBinding)bind(component, view, R.layout.activity_learn_statistics);
  }
}
