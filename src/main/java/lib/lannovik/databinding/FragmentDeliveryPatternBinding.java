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
 * Binding base class for the fragment_delivery_pattern layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class FragmentDeliveryPatternBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnExplain1Tts;

  @NonNull
  public final android.widget.ImageView btnExplain2Tts;

  @NonNull
  public final android.widget.ImageView btnExplain3Tts;

  @NonNull
  public final android.widget.ImageView btnExplain4Tts;

  @NonNull
  public final android.widget.ImageView btnExplain5Tts;

  @NonNull
  public final android.widget.ImageView btnExplain6Tts;

  @NonNull
  public final android.widget.ImageView btnFunDownload;

  @NonNull
  public final android.widget.ImageView btnFunShare;

  @NonNull
  public final android.widget.ImageView btnTts;

  @NonNull
  public final android.widget.ImageView imageLogo;

  @NonNull
  public final android.widget.LinearLayout layoutExample1;

  @NonNull
  public final android.widget.LinearLayout layoutExample2;

  @NonNull
  public final android.widget.LinearLayout layoutExample3;

  @NonNull
  public final android.widget.LinearLayout layoutExample4;

  @NonNull
  public final android.widget.LinearLayout layoutExample5;

  @NonNull
  public final android.widget.LinearLayout layoutExample6;

  @NonNull
  public final android.widget.LinearLayout layoutFunMain;

  @NonNull
  public final android.widget.ScrollView layoutFunScroll;

  @NonNull
  public final android.widget.LinearLayout layoutPatternContent;

  @NonNull
  public final android.view.View lineDeliveryExample1;

  @NonNull
  public final android.view.View lineDeliveryExample2;

  @NonNull
  public final android.view.View lineDeliveryExample3;

  @NonNull
  public final android.view.View lineDeliveryExample4;

  @NonNull
  public final android.view.View lineDeliveryExample5;

  @NonNull
  public final android.view.View lineShare;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieDelivery;

  @NonNull
  public final android.widget.TextView textExplain1;

  @NonNull
  public final android.widget.TextView textExplain1Meaning;

  @NonNull
  public final android.widget.TextView textExplain2;

  @NonNull
  public final android.widget.TextView textExplain2Meaning;

  @NonNull
  public final android.widget.TextView textExplain3;

  @NonNull
  public final android.widget.TextView textExplain3Meaning;

  @NonNull
  public final android.widget.TextView textExplain4;

  @NonNull
  public final android.widget.TextView textExplain4Meaning;

  @NonNull
  public final android.widget.TextView textExplain5;

  @NonNull
  public final android.widget.TextView textExplain5Meaning;

  @NonNull
  public final android.widget.TextView textExplain6;

  @NonNull
  public final android.widget.TextView textExplain6Meaning;

  @NonNull
  public final android.widget.TextView textFunExplain;

  @NonNull
  public final android.widget.TextView textMainContent;

  @NonNull
  public final android.widget.TextView textMeaning;

  @NonNull
  public final android.widget.TextView textShare;

  @NonNull
  public final android.widget.TextView textShortfrom;

  @NonNull
  public final android.widget.TextView textShortfromTitle;

  @NonNull
  public final android.widget.TextView textSimilar;

  @NonNull
  public final android.widget.TextView textSimilarTitle;

  @NonNull
  public final android.widget.TextView textWord;

  @NonNull
  public final android.widget.TextView textWordTitle;

  protected FragmentDeliveryPatternBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnExplain1Tts,
      android.widget.ImageView btnExplain2Tts,
      android.widget.ImageView btnExplain3Tts,
      android.widget.ImageView btnExplain4Tts,
      android.widget.ImageView btnExplain5Tts,
      android.widget.ImageView btnExplain6Tts,
      android.widget.ImageView btnFunDownload,
      android.widget.ImageView btnFunShare,
      android.widget.ImageView btnTts,
      android.widget.ImageView imageLogo,
      android.widget.LinearLayout layoutExample1,
      android.widget.LinearLayout layoutExample2,
      android.widget.LinearLayout layoutExample3,
      android.widget.LinearLayout layoutExample4,
      android.widget.LinearLayout layoutExample5,
      android.widget.LinearLayout layoutExample6,
      android.widget.LinearLayout layoutFunMain,
      android.widget.ScrollView layoutFunScroll,
      android.widget.LinearLayout layoutPatternContent,
      android.view.View lineDeliveryExample1,
      android.view.View lineDeliveryExample2,
      android.view.View lineDeliveryExample3,
      android.view.View lineDeliveryExample4,
      android.view.View lineDeliveryExample5,
      android.view.View lineShare,
      com.airbnb.lottie.LottieAnimationView lottieDelivery,
      android.widget.TextView textExplain1,
      android.widget.TextView textExplain1Meaning,
      android.widget.TextView textExplain2,
      android.widget.TextView textExplain2Meaning,
      android.widget.TextView textExplain3,
      android.widget.TextView textExplain3Meaning,
      android.widget.TextView textExplain4,
      android.widget.TextView textExplain4Meaning,
      android.widget.TextView textExplain5,
      android.widget.TextView textExplain5Meaning,
      android.widget.TextView textExplain6,
      android.widget.TextView textExplain6Meaning,
      android.widget.TextView textFunExplain,
      android.widget.TextView textMainContent,
      android.widget.TextView textMeaning,
      android.widget.TextView textShare,
      android.widget.TextView textShortfrom,
      android.widget.TextView textShortfromTitle,
      android.widget.TextView textSimilar,
      android.widget.TextView textSimilarTitle,
      android.widget.TextView textWord,
      android.widget.TextView textWordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExplain1Tts = btnExplain1Tts;
    this.btnExplain2Tts = btnExplain2Tts;
    this.btnExplain3Tts = btnExplain3Tts;
    this.btnExplain4Tts = btnExplain4Tts;
    this.btnExplain5Tts = btnExplain5Tts;
    this.btnExplain6Tts = btnExplain6Tts;
    this.btnFunDownload = btnFunDownload;
    this.btnFunShare = btnFunShare;
    this.btnTts = btnTts;
    this.imageLogo = imageLogo;
    this.layoutExample1 = layoutExample1;
    this.layoutExample2 = layoutExample2;
    this.layoutExample3 = layoutExample3;
    this.layoutExample4 = layoutExample4;
    this.layoutExample5 = layoutExample5;
    this.layoutExample6 = layoutExample6;
    this.layoutFunMain = layoutFunMain;
    this.layoutFunScroll = layoutFunScroll;
    this.layoutPatternContent = layoutPatternContent;
    this.lineDeliveryExample1 = lineDeliveryExample1;
    this.lineDeliveryExample2 = lineDeliveryExample2;
    this.lineDeliveryExample3 = lineDeliveryExample3;
    this.lineDeliveryExample4 = lineDeliveryExample4;
    this.lineDeliveryExample5 = lineDeliveryExample5;
    this.lineShare = lineShare;
    this.lottieDelivery = lottieDelivery;
    this.textExplain1 = textExplain1;
    this.textExplain1Meaning = textExplain1Meaning;
    this.textExplain2 = textExplain2;
    this.textExplain2Meaning = textExplain2Meaning;
    this.textExplain3 = textExplain3;
    this.textExplain3Meaning = textExplain3Meaning;
    this.textExplain4 = textExplain4;
    this.textExplain4Meaning = textExplain4Meaning;
    this.textExplain5 = textExplain5;
    this.textExplain5Meaning = textExplain5Meaning;
    this.textExplain6 = textExplain6;
    this.textExplain6Meaning = textExplain6Meaning;
    this.textFunExplain = textFunExplain;
    this.textMainContent = textMainContent;
    this.textMeaning = textMeaning;
    this.textShare = textShare;
    this.textShortfrom = textShortfrom;
    this.textShortfromTitle = textShortfromTitle;
    this.textSimilar = textSimilar;
    this.textSimilarTitle = textSimilarTitle;
    this.textWord = textWord;
    this.textWordTitle = textWordTitle;
  }

  @NonNull
  public static FragmentDeliveryPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliveryPatternBinding>inflateInternal(inflater, R.layout.fragment_delivery_pattern, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeliveryPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliveryPatternBinding>inflateInternal(inflater, R.layout.fragment_delivery_pattern, null, false, component);
  }

  public static FragmentDeliveryPatternBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeliveryPatternBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeliveryPatternBinding)bind(component, view, R.layout.fragment_delivery_pattern);
  }
}
