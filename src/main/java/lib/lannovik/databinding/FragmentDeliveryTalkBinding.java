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
 * Binding base class for the fragment_delivery_talk layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class FragmentDeliveryTalkBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnFunDownload;

  @NonNull
  public final android.widget.ImageView btnFunShare;

  @NonNull
  public final android.widget.ImageView btnHint;

  @NonNull
  public final lib.lannovik.delivery.others.DeliveryOrderingView containerQuizExample;

  @NonNull
  public final android.widget.ImageView imageLogo;

  @NonNull
  public final android.widget.LinearLayout layoutFunMain;

  @NonNull
  public final android.widget.ScrollView layoutFunScroll;

  @NonNull
  public final android.widget.LinearLayout layoutMain;

  @NonNull
  public final android.view.View lineShare;

  @NonNull
  public final android.widget.TextView textShare;

  protected FragmentDeliveryTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnFunDownload,
      android.widget.ImageView btnFunShare,
      android.widget.ImageView btnHint,
      lib.lannovik.delivery.others.DeliveryOrderingView containerQuizExample,
      android.widget.ImageView imageLogo,
      android.widget.LinearLayout layoutFunMain,
      android.widget.ScrollView layoutFunScroll,
      android.widget.LinearLayout layoutMain,
      android.view.View lineShare,
      android.widget.TextView textShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFunDownload = btnFunDownload;
    this.btnFunShare = btnFunShare;
    this.btnHint = btnHint;
    this.containerQuizExample = containerQuizExample;
    this.imageLogo = imageLogo;
    this.layoutFunMain = layoutFunMain;
    this.layoutFunScroll = layoutFunScroll;
    this.layoutMain = layoutMain;
    this.lineShare = lineShare;
    this.textShare = textShare;
  }

  @NonNull
  public static FragmentDeliveryTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliveryTalkBinding>inflateInternal(inflater, R.layout.fragment_delivery_talk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeliveryTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeliveryTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeliveryTalkBinding>inflateInternal(inflater, R.layout.fragment_delivery_talk, null, false, component);
  }

  public static FragmentDeliveryTalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeliveryTalkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeliveryTalkBinding)bind(component, view, R.layout.fragment_delivery_talk);
  }
}
