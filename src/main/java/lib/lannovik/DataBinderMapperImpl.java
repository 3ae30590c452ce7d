package lib.lannovik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each binding layout of lib.lannovik to its binding class: the root tag of the inflated view
 * ("layout/NAME_0", or "layout-ldrtl/NAME_0" for the right-to-left variant) picks the Impl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDELIVERYOTHERS = 1;

  private static final int LAYOUT_ACTIVITYEXAMPLEGAME = 2;

  private static final int LAYOUT_ACTIVITYLEARNSTATISTICS = 3;

  private static final int LAYOUT_ACTIVITYMATCHINGGAME = 4;

  private static final int LAYOUT_ACTIVITYMEMODELIVERY = 5;

  private static final int LAYOUT_ACTIVITYMYMEMODELIVERYSETTING = 6;

  private static final int LAYOUT_ACTIVITYOVERLAYLOADING = 7;

  private static final int LAYOUT_ACTIVITYOVERLAYSELECT = 8;

  private static final int LAYOUT_ACTIVITYPINCHZOOM = 9;

  private static final int LAYOUT_ACTIVITYPREVIEWMATCHINGGAME = 10;

  private static final int LAYOUT_ACTIVITYREVIEW = 11;

  private static final int LAYOUT_ACTIVITYREVIEWNOTIFYSETTING = 12;

  private static final int LAYOUT_ACTIVITYUSEREDIT = 13;

  private static final int LAYOUT_ACTIVITYUSERLIST = 14;

  private static final int LAYOUT_BUBBLETODAYCOUNT = 15;

  private static final int LAYOUT_CONTINUOUSUSEPOPUP = 16;

  private static final int LAYOUT_DIALOGDELIVERYSETTING = 17;

  private static final int LAYOUT_DIALOGLOCKSCREENPERMISSION = 18;

  private static final int LAYOUT_DIALOGMATCHGUIDE = 19;

  private static final int LAYOUT_DIALOGREVIEWGUIDE = 20;

  private static final int LAYOUT_DIALOGSELECTLIST = 21;

  private static final int LAYOUT_DIALOGSELECTREVIEW = 22;

  private static final int LAYOUT_DIALOGSELECTREVIEWITEM = 23;

  private static final int LAYOUT_DIALOGUSINGTIMESETTING = 24;

  private static final int LAYOUT_FRAGMENTDELIVERYFOURWORD = 25;

  private static final int LAYOUT_FRAGMENTDELIVERYFUN = 26;

  private static final int LAYOUT_FRAGMENTDELIVERYIDIOM = 27;

  private static final int LAYOUT_FRAGMENTDELIVERYPATTERN = 28;

  private static final int LAYOUT_FRAGMENTDELIVERYSOUND = 29;

  private static final int LAYOUT_FRAGMENTDELIVERYTALK = 30;

  private static final int LAYOUT_ITEMDIALOGANIMAL = 31;

  private static final int LAYOUT_ITEMMATCHINGGAME = 32;

  private static final int LAYOUT_ITEMREVIEWSETTING = 33;

  private static final int LAYOUT_LAYOUTREVIEWITEM = 34;

  private static final int LAYOUT_LAYOUTUNITDIALOGLISTITEM = 35;

  private static final int LAYOUT_LAYOUTUSERDELIVERY = 36;

  private static final int LAYOUT_LAYOUTUSERITEMLANNOVIK = 37;

  private static final int LAYOUT_POPUPREVIEWITEM = 38;

  private static final int LAYOUT_POPUPSLIDEMAIN = 39;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_delivery_others, LAYOUT_ACTIVITYDELIVERYOTHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_example_game, LAYOUT_ACTIVITYEXAMPLEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_learn_statistics, LAYOUT_ACTIVITYLEARNSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_matching_game, LAYOUT_ACTIVITYMATCHINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_memo_delivery, LAYOUT_ACTIVITYMEMODELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_my_memo_delivery_setting, LAYOUT_ACTIVITYMYMEMODELIVERYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_overlay_loading, LAYOUT_ACTIVITYOVERLAYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_overlay_select, LAYOUT_ACTIVITYOVERLAYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_pinch_zoom, LAYOUT_ACTIVITYPINCHZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_preview_matching_game, LAYOUT_ACTIVITYPREVIEWMATCHINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_review, LAYOUT_ACTIVITYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_review_notify_setting, LAYOUT_ACTIVITYREVIEWNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_user_edit, LAYOUT_ACTIVITYUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.activity_user_list, LAYOUT_ACTIVITYUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.bubble_today_count, LAYOUT_BUBBLETODAYCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.continuous_use_popup, LAYOUT_CONTINUOUSUSEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.dialog_delivery_setting, LAYOUT_DIALOGDELIVERYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.dialog_lockscreen_permission, LAYOUT_DIALOGLOCKSCREENPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.dialog_match_guide, LAYOUT_DIALOGMATCHGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.dialog_review_guide, LAYOUT_DIALOGREVIEWGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.dialog_select_list, LAYOUT_DIALOGSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.dialog_select_review, LAYOUT_DIALOGSELECTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.dialog_select_review_item, LAYOUT_DIALOGSELECTREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.dialog_using_time_setting, LAYOUT_DIALOGUSINGTIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.fragment_delivery_four_word, LAYOUT_FRAGMENTDELIVERYFOURWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.fragment_delivery_fun, LAYOUT_FRAGMENTDELIVERYFUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.fragment_delivery_idiom, LAYOUT_FRAGMENTDELIVERYIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.fragment_delivery_pattern, LAYOUT_FRAGMENTDELIVERYPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.fragment_delivery_sound, LAYOUT_FRAGMENTDELIVERYSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.fragment_delivery_talk, LAYOUT_FRAGMENTDELIVERYTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.item_dialog_animal, LAYOUT_ITEMDIALOGANIMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.item_matching_game, LAYOUT_ITEMMATCHINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.item_review_setting, LAYOUT_ITEMREVIEWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.layout_review_item, LAYOUT_LAYOUTREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.layout_unit_dialog_list_item, LAYOUT_LAYOUTUNITDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.layout_user_delivery, LAYOUT_LAYOUTUSERDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.layout_user_item_lannovik, LAYOUT_LAYOUTUSERITEMLANNOVIK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.popup_review_item, LAYOUT_POPUPREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(lib.lannovik.R.layout.popup_slide_main, LAYOUT_POPUPSLIDEMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDELIVERYOTHERS: {
          if ("layout/activity_delivery_others_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityDeliveryOthersBindingImpl(component, view);
          }
          if ("layout-ldrtl/activity_delivery_others_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityDeliveryOthersBindingLdrtlImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_others is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMPLEGAME: {
          if ("layout/activity_example_game_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityExampleGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_example_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEARNSTATISTICS: {
          if ("layout/activity_learn_statistics_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityLearnStatisticsBindingImpl(component, view);
          }
          if ("layout-ldrtl/activity_learn_statistics_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityLearnStatisticsBindingLdrtlImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learn_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATCHINGGAME: {
          if ("layout/activity_matching_game_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityMatchingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_matching_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMODELIVERY: {
          if ("layout/activity_memo_delivery_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityMemoDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memo_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMEMODELIVERYSETTING: {
          if ("layout/activity_my_memo_delivery_setting_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityMyMemoDeliverySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_memo_delivery_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERLAYLOADING: {
          if ("layout/activity_overlay_loading_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityOverlayLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overlay_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERLAYSELECT: {
          if ("layout/activity_overlay_select_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityOverlaySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overlay_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPINCHZOOM: {
          if ("layout/activity_pinch_zoom_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityPinchZoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pinch_zoom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWMATCHINGGAME: {
          if ("layout/activity_preview_matching_game_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityPreviewMatchingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_matching_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEW: {
          if ("layout/activity_review_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityReviewBindingImpl(component, view);
          }
          if ("layout-ldrtl/activity_review_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityReviewBindingLdrtlImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWNOTIFYSETTING: {
          if ("layout/activity_review_notify_setting_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityReviewNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_notify_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSEREDIT: {
          if ("layout/activity_user_edit_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityUserEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLIST: {
          if ("layout/activity_user_list_0".equals(tag)) {
            return new lib.lannovik.databinding.ActivityUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BUBBLETODAYCOUNT: {
          if ("layout/bubble_today_count_0".equals(tag)) {
            return new lib.lannovik.databinding.BubbleTodayCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bubble_today_count is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSUSEPOPUP: {
          if ("layout/continuous_use_popup_0".equals(tag)) {
            return new lib.lannovik.databinding.ContinuousUsePopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_use_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELIVERYSETTING: {
          if ("layout/dialog_delivery_setting_0".equals(tag)) {
            return new lib.lannovik.databinding.DialogDeliverySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delivery_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCKSCREENPERMISSION: {
          if ("layout/dialog_lockscreen_permission_0".equals(tag)) {
            return new lib.lannovik.databinding.DialogLockscreenPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lockscreen_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMATCHGUIDE: {
          if ("layout/dialog_match_guide_0".equals(tag)) {
            return new lib.lannovik.databinding.DialogMatchGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_match_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREVIEWGUIDE: {
          if ("layout/dialog_review_guide_0".equals(tag)) {
            return new lib.lannovik.databinding.DialogReviewGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_review_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLIST: {
          if ("layout/dialog_select_list_0".equals(tag)) {
            return new lib.lannovik.databinding.DialogSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTREVIEW: {
          if ("layout/dialog_select_review_0".equals(tag)) {
            return new lib.lannovik.databinding.DialogSelectReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_review is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTREVIEWITEM: {
          if ("layout/dialog_select_review_item_0".equals(tag)) {
            return new lib.lannovik.databinding.DialogSelectReviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSINGTIMESETTING: {
          if ("layout/dialog_using_time_setting_0".equals(tag)) {
            return new lib.lannovik.databinding.DialogUsingTimeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_using_time_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYFOURWORD: {
          if ("layout/fragment_delivery_four_word_0".equals(tag)) {
            return new lib.lannovik.databinding.FragmentDeliveryFourWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_four_word is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYFUN: {
          if ("layout/fragment_delivery_fun_0".equals(tag)) {
            return new lib.lannovik.databinding.FragmentDeliveryFunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_fun is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYIDIOM: {
          if ("layout/fragment_delivery_idiom_0".equals(tag)) {
            return new lib.lannovik.databinding.FragmentDeliveryIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYPATTERN: {
          if ("layout/fragment_delivery_pattern_0".equals(tag)) {
            return new lib.lannovik.databinding.FragmentDeliveryPatternBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_pattern is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYSOUND: {
          if ("layout/fragment_delivery_sound_0".equals(tag)) {
            return new lib.lannovik.databinding.FragmentDeliverySoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYTALK: {
          if ("layout/fragment_delivery_talk_0".equals(tag)) {
            return new lib.lannovik.databinding.FragmentDeliveryTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGANIMAL: {
          if ("layout/item_dialog_animal_0".equals(tag)) {
            return new lib.lannovik.databinding.ItemDialogAnimalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_animal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHINGGAME: {
          if ("layout/item_matching_game_0".equals(tag)) {
            return new lib.lannovik.databinding.ItemMatchingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matching_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEWSETTING: {
          if ("layout/item_review_setting_0".equals(tag)) {
            return new lib.lannovik.databinding.ItemReviewSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREVIEWITEM: {
          if ("layout/layout_review_item_0".equals(tag)) {
            return new lib.lannovik.databinding.LayoutReviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNITDIALOGLISTITEM: {
          if ("layout/layout_unit_dialog_list_item_0".equals(tag)) {
            return new lib.lannovik.databinding.LayoutUnitDialogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unit_dialog_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERDELIVERY: {
          if ("layout/layout_user_delivery_0".equals(tag)) {
            return new lib.lannovik.databinding.LayoutUserDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERITEMLANNOVIK: {
          if ("layout/layout_user_item_lannovik_0".equals(tag)) {
            return new lib.lannovik.databinding.LayoutUserItemLannovikBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_item_lannovik is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPREVIEWITEM: {
          if ("layout/popup_review_item_0".equals(tag)) {
            return new lib.lannovik.databinding.PopupReviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSLIDEMAIN: {
          if ("layout/popup_slide_main_0".equals(tag)) {
            return new lib.lannovik.databinding.PopupSlideMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_slide_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so only single views are bound.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lib.page.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "holderItem");
      sKeys.put(3, "item");
      sKeys.put(4, "staticdata");
      sKeys.put(5, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      sKeys.put("layout/activity_delivery_others_0", lib.lannovik.R.layout.activity_delivery_others);
      sKeys.put("layout-ldrtl/activity_delivery_others_0", lib.lannovik.R.layout.activity_delivery_others);
      sKeys.put("layout/activity_example_game_0", lib.lannovik.R.layout.activity_example_game);
      sKeys.put("layout/activity_learn_statistics_0", lib.lannovik.R.layout.activity_learn_statistics);
      sKeys.put("layout-ldrtl/activity_learn_statistics_0", lib.lannovik.R.layout.activity_learn_statistics);
      sKeys.put("layout/activity_matching_game_0", lib.lannovik.R.layout.activity_matching_game);
      sKeys.put("layout/activity_memo_delivery_0", lib.lannovik.R.layout.activity_memo_delivery);
      sKeys.put("layout/activity_my_memo_delivery_setting_0", lib.lannovik.R.layout.activity_my_memo_delivery_setting);
      sKeys.put("layout/activity_overlay_loading_0", lib.lannovik.R.layout.activity_overlay_loading);
      sKeys.put("layout/activity_overlay_select_0", lib.lannovik.R.layout.activity_overlay_select);
      sKeys.put("layout/activity_pinch_zoom_0", lib.lannovik.R.layout.activity_pinch_zoom);
      sKeys.put("layout/activity_preview_matching_game_0", lib.lannovik.R.layout.activity_preview_matching_game);
      sKeys.put("layout/activity_review_0", lib.lannovik.R.layout.activity_review);
      sKeys.put("layout-ldrtl/activity_review_0", lib.lannovik.R.layout.activity_review);
      sKeys.put("layout/activity_review_notify_setting_0", lib.lannovik.R.layout.activity_review_notify_setting);
      sKeys.put("layout/activity_user_edit_0", lib.lannovik.R.layout.activity_user_edit);
      sKeys.put("layout/activity_user_list_0", lib.lannovik.R.layout.activity_user_list);
      sKeys.put("layout/bubble_today_count_0", lib.lannovik.R.layout.bubble_today_count);
      sKeys.put("layout/continuous_use_popup_0", lib.lannovik.R.layout.continuous_use_popup);
      sKeys.put("layout/dialog_delivery_setting_0", lib.lannovik.R.layout.dialog_delivery_setting);
      sKeys.put("layout/dialog_lockscreen_permission_0", lib.lannovik.R.layout.dialog_lockscreen_permission);
      sKeys.put("layout/dialog_match_guide_0", lib.lannovik.R.layout.dialog_match_guide);
      sKeys.put("layout/dialog_review_guide_0", lib.lannovik.R.layout.dialog_review_guide);
      sKeys.put("layout/dialog_select_list_0", lib.lannovik.R.layout.dialog_select_list);
      sKeys.put("layout/dialog_select_review_0", lib.lannovik.R.layout.dialog_select_review);
      sKeys.put("layout/dialog_select_review_item_0", lib.lannovik.R.layout.dialog_select_review_item);
      sKeys.put("layout/dialog_using_time_setting_0", lib.lannovik.R.layout.dialog_using_time_setting);
      sKeys.put("layout/fragment_delivery_four_word_0", lib.lannovik.R.layout.fragment_delivery_four_word);
      sKeys.put("layout/fragment_delivery_fun_0", lib.lannovik.R.layout.fragment_delivery_fun);
      sKeys.put("layout/fragment_delivery_idiom_0", lib.lannovik.R.layout.fragment_delivery_idiom);
      sKeys.put("layout/fragment_delivery_pattern_0", lib.lannovik.R.layout.fragment_delivery_pattern);
      sKeys.put("layout/fragment_delivery_sound_0", lib.lannovik.R.layout.fragment_delivery_sound);
      sKeys.put("layout/fragment_delivery_talk_0", lib.lannovik.R.layout.fragment_delivery_talk);
      sKeys.put("layout/item_dialog_animal_0", lib.lannovik.R.layout.item_dialog_animal);
      sKeys.put("layout/item_matching_game_0", lib.lannovik.R.layout.item_matching_game);
      sKeys.put("layout/item_review_setting_0", lib.lannovik.R.layout.item_review_setting);
      sKeys.put("layout/layout_review_item_0", lib.lannovik.R.layout.layout_review_item);
      sKeys.put("layout/layout_unit_dialog_list_item_0", lib.lannovik.R.layout.layout_unit_dialog_list_item);
      sKeys.put("layout/layout_user_delivery_0", lib.lannovik.R.layout.layout_user_delivery);
      sKeys.put("layout/layout_user_item_lannovik_0", lib.lannovik.R.layout.layout_user_item_lannovik);
      sKeys.put("layout/popup_review_item_0", lib.lannovik.R.layout.popup_review_item);
      sKeys.put("layout/popup_slide_main_0", lib.lannovik.R.layout.popup_slide_main);
    }
  }
}
