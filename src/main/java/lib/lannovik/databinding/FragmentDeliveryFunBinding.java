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
 * Binding base class for the fragment_delivery_fun layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class FragmentDeliveryFunBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnFunDownload;

  @NonNull
  public final android.widget.ImageView btnFunShare;

  @NonNull
  public final android.widget.ImageView btnFunTts;

  @NonNull
  public final android.widget.ImageView btnTts;

  @NonNull
  public final android.widget.ImageView imageLogo;

  @NonNull
  public final android.widget.LinearLayout layoutFunMain;

  @NonNull
  public final android.widget.ScrollView layoutFunScroll;

  @NonNull
  public final android.view.View lineShare;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieDelivery;

  @NonNull
  public final android.widget.TextView textFunExplain;

  @NonNull
  public final android.widget.TextView textMainContent;

  @NonNull
  public final android.widget.TextView textMeaning;

  @NonNull
  public final android.widget.TextView textShare;

  @NonNull
  public final android.widget.TextView textWord;

  @NonNull
  public final android.widget.TextView textWordTitle;

  protected FragmentDeliveryFunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnFunDownload,
      android.widget.ImageView btnFunShare,
      android.widget.ImageView btnFunTts,
      android.widget.ImageView btnTts,
      android.widget.ImageView imageLogo,
      android.widget.LinearLayout layoutFunMain,
      android.widget.ScrollView layoutFunScroll,
      android.view.View lineShare,
      com.airbnb.lottie.LottieAnimationView lottieDelivery,
      android.widget.TextView textFunExplain,
      android.widget.TextView textMainContent,
      android.widget.TextView textMeaning,
      android.widget.TextView textShare,
      android.widget.TextView textWord,
      android.widget.TextView textWordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFunDownload = btnFunDownload;
    this.btnFunShare = btnFunShare;
    this.btnFunTts = btnFunTts;
    this.btnTts = btnTts;
    this.imageLogo = imageLogo;
    this.layoutFunMain = layoutFunMain;
    this.layoutFunScroll = layoutFunScroll;
    this.lineShare = lineShare;
    this.lottieDelivery = lottieDelivery;
    this.textFunExplain = textFunExplain;
    this.textMainContent = textMainContent;
    this.textMeaning = textMeaning;
    this.textShare = textShare;
    this.textWord = textWord;
    this.textWordTitle = textWordTitle;
  }

  @NonNull
  public static FragmentDeliveryFunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryFunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliveryFunBinding>inflateInternal(inflater, R.layout.fragment_delivery_fun, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeliveryFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryFunBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliveryFunBinding>inflateInternal(inflater, R.layout.fragment_delivery_fun, null, false, component);
  }

  public static FragmentDeliveryFunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeliveryFunBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeliveryFunBinding)bind(component, view, R.layout.fragment_delivery_fun);
  }
}
