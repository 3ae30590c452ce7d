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
 * Binding base class for the activity_memo_delivery layout; each field is a view or an included
 * binding from that layout, in the order its Impl passes them.
 */
public abstract class ActivityMemoDeliveryBinding extends ViewDataBinding {
  @Nullable
  public final lib.page.core.databinding.ContainerBannerBinding adLayout;

  @NonNull
  public final android.widget.ImageView btnAdd;

  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout btnDeliverySetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout btnDone;

  @NonNull
  public final android.widget.LinearLayout btnShowList;

  @NonNull
  public final android.widget.LinearLayout fieldAddEmojiGuide;

  @NonNull
  public final android.widget.LinearLayout fieldButton;

  @NonNull
  public final android.widget.LinearLayout fieldClickEmojiGuide;

  @NonNull
  public final android.widget.LinearLayout fieldDeliverySettingGuide;

  @NonNull
  public final android.widget.LinearLayout fieldEdit;

  @NonNull
  public final lib.lannovik.databinding.LayoutUserDeliveryBinding fieldEmptyItem;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldExpandContinue;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fieldExpandDone;

  @NonNull
  public final android.widget.LinearLayout fieldExtraButtons;

  @NonNull
  public final android.widget.ImageView iconPrayDelivery;

  @NonNull
  public final android.widget.ImageView imgBtnCheck;

  @NonNull
  public final android.widget.ImageView imgContinue;

  @NonNull
  public final android.widget.ImageView imgDone;

  @NonNull
  public final android.widget.ImageView imgShuffle;

  @NonNull
  public final android.widget.ImageView imgUserDelivery;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestScrollview;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcDoneView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcView;

  @NonNull
  public final android.widget.TextView textClickEmojiComment;

  @NonNull
  public final android.widget.TextView textClickEmojiGuide;

  @NonNull
  public final android.widget.TextView textContinue;

  @NonNull
  public final android.widget.TextView textDone;

  @NonNull
  public final android.widget.TextView textEmojiComment;

  @NonNull
  public final android.widget.TextView textEmojiGuide;

  @NonNull
  public final android.widget.TextView textEmptyComment;

  @NonNull
  public final android.widget.TextView textFingerUp;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textUserDelivery;

  @NonNull
  public final android.widget.TextView txtBtnCheck;

  protected ActivityMemoDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lib.page.core.databinding.ContainerBannerBinding adLayout,
      android.widget.ImageView btnAdd,
      android.widget.ImageView btnBack,
      androidx.constraintlayout.widget.ConstraintLayout btnDeliverySetting,
      androidx.constraintlayout.widget.ConstraintLayout btnDone,
      android.widget.LinearLayout btnShowList,
      android.widget.LinearLayout fieldAddEmojiGuide,
      android.widget.LinearLayout fieldButton,
      android.widget.LinearLayout fieldClickEmojiGuide,
      android.widget.LinearLayout fieldDeliverySettingGuide,
      android.widget.LinearLayout fieldEdit,
      lib.lannovik.databinding.LayoutUserDeliveryBinding fieldEmptyItem,
      androidx.constraintlayout.widget.ConstraintLayout fieldExpandContinue,
      androidx.constraintlayout.widget.ConstraintLayout fieldExpandDone,
      android.widget.LinearLayout fieldExtraButtons,
      android.widget.ImageView iconPrayDelivery,
      android.widget.ImageView imgBtnCheck,
      android.widget.ImageView imgContinue,
      android.widget.ImageView imgDone,
      android.widget.ImageView imgShuffle,
      android.widget.ImageView imgUserDelivery,
      androidx.core.widget.NestedScrollView nestScrollview,
      androidx.recyclerview.widget.RecyclerView rcDoneView,
      androidx.recyclerview.widget.RecyclerView rcView,
      android.widget.TextView textClickEmojiComment,
      android.widget.TextView textClickEmojiGuide,
      android.widget.TextView textContinue,
      android.widget.TextView textDone,
      android.widget.TextView textEmojiComment,
      android.widget.TextView textEmojiGuide,
      android.widget.TextView textEmptyComment,
      android.widget.TextView textFingerUp,
      android.widget.TextView textTitle,
      android.widget.TextView textUserDelivery,
      android.widget.TextView txtBtnCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDeliverySetting = btnDeliverySetting;
    this.btnDone = btnDone;
    this.btnShowList = btnShowList;
    this.fieldAddEmojiGuide = fieldAddEmojiGuide;
    this.fieldButton = fieldButton;
    this.fieldClickEmojiGuide = fieldClickEmojiGuide;
    this.fieldDeliverySettingGuide = fieldDeliverySettingGuide;
    this.fieldEdit = fieldEdit;
    this.fieldEmptyItem = fieldEmptyItem;
    this.fieldExpandContinue = fieldExpandContinue;
    this.fieldExpandDone = fieldExpandDone;
    this.fieldExtraButtons = fieldExtraButtons;
    this.iconPrayDelivery = iconPrayDelivery;
    this.imgBtnCheck = imgBtnCheck;
    this.imgContinue = imgContinue;
    this.imgDone = imgDone;
    this.imgShuffle = imgShuffle;
    this.imgUserDelivery = imgUserDelivery;
    this.nestScrollview = nestScrollview;
    this.rcDoneView = rcDoneView;
    this.rcView = rcView;
    this.textClickEmojiComment = textClickEmojiComment;
    this.textClickEmojiGuide = textClickEmojiGuide;
    this.textContinue = textContinue;
    this.textDone = textDone;
    this.textEmojiComment = textEmojiComment;
    this.textEmojiGuide = textEmojiGuide;
    this.textEmptyComment = textEmptyComment;
    this.textFingerUp = textFingerUp;
    this.textTitle = textTitle;
    this.textUserDelivery = textUserDelivery;
    this.txtBtnCheck = txtBtnCheck;
  }

  @NonNull
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemoDeliveryBinding>inflateInternal(inflater, R.layout.activity_memo_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemoDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemoDeliveryBinding>inflateInternal(inflater, R.layout.activity_memo_delivery, null, false, component);
  }

  public static ActivityMemoDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemoDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemoDeliveryBinding)bind(component, view, R.layout.activity_memo_delivery);
  }
}
