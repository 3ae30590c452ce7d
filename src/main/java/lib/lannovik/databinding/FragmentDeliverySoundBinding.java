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
 * Binding base class for the fragment_delivery_sound layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class FragmentDeliverySoundBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnFunDownload;

  @NonNull
  public final android.widget.ImageView btnFunShare;

  @NonNull
  public final android.widget.ImageView btnMainTts;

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
  public final android.widget.TextView textFunExplain;

  @NonNull
  public final android.widget.TextView textMainContent;

  @NonNull
  public final android.widget.TextView textMeaning;

  @NonNull
  public final android.widget.TextView textShare;

  @NonNull
  public final android.widget.TextView textShortForm;

  protected FragmentDeliverySoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnFunDownload,
      android.widget.ImageView btnFunShare,
      android.widget.ImageView btnMainTts,
      android.widget.ImageView btnTts,
      android.widget.ImageView imageLogo,
      android.widget.LinearLayout layoutFunMain,
      android.widget.ScrollView layoutFunScroll,
      android.view.View lineShare,
      android.widget.TextView textFunExplain,
      android.widget.TextView textMainContent,
      android.widget.TextView textMeaning,
      android.widget.TextView textShare,
      android.widget.TextView textShortForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFunDownload = btnFunDownload;
    this.btnFunShare = btnFunShare;
    this.btnMainTts = btnMainTts;
    this.btnTts = btnTts;
    this.imageLogo = imageLogo;
    this.layoutFunMain = layoutFunMain;
    this.layoutFunScroll = layoutFunScroll;
    this.lineShare = lineShare;
    this.textFunExplain = textFunExplain;
    this.textMainContent = textMainContent;
    this.textMeaning = textMeaning;
    this.textShare = textShare;
    this.textShortForm = textShortForm;
  }

  @NonNull
  public static FragmentDeliverySoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliverySoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliverySoundBinding>inflateInternal(inflater, R.layout.fragment_delivery_sound, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeliverySoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliverySoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliverySoundBinding>inflateInternal(inflater, R.layout.fragment_delivery_sound, null, false, component);
  }

  public static FragmentDeliverySoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeliverySoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeliverySoundBinding)bind(component, view, R.layout.fragment_delivery_sound);
  }
}
