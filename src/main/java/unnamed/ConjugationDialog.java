/*
 * A dialog that shows a conjugation table. setData stores the newline-separated forms, a title, an
 * optional sub-info entry and a dismiss listener. onCreate looks up the views, and every attach to
 * the window rethemes the dialog and rebuilds its category rows. The forms are cut into groups of
 * six, or eight for Arabic. Each full group becomes a WLLayoutConjugationPopupCategory row,
 * labelled by its index from per-language string resources. The categories list is shared with the
 * click handlers, which reset every row before dismissing or speaking. setData has to run before
 * the window attaches, because populateCategories reads conjugationText then.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import lib.lannovik.R;
import lib.lannovik.moreinfo.WLLayoutConjugationPopupCategory;

/**
 * The view fields stay null until onCreate fills them from the layout. Only context, categories
 * and the values passed to setData are set before that.
 */
public class ConjugationDialog extends BaseDialog {

  /**
   * Rows currently added to scrollLayout, in build order. The list is cleared and refilled on each
   * attach, and both click handlers walk it to reset the rows.
   */
  public ArrayList<WLLayoutConjugationPopupCategory> categories = new ArrayList<>();

  public Context context;
  /**
   * Forms separated by newlines, split and grouped in populateCategories. It must be non-null by
   * attach time, because it is split there without a check.
   */
  public String conjugationText;
  public LinearLayout titleLayout;
  public TextView titleView;
  public Button closeButton;
  public LinearLayout scrollLayout;
  public LinearLayout subInfoLayout;
  public View subInfoDivider;

  public ImageView ttsImageView;
  public ImageView subInfoTtsImageView;
  public TextView subInfoCategoryView;
  public TextView subInfoContentView;
  public LinearLayout conjugationLayout;
  public LinearLayout ttsAreaLayout;
  public String titleText;
  /**
   * When this is null the sub-info section keeps its layout visibility. Otherwise
   * populateCategories makes the section visible, and tapping it speaks this text.
   */
  public String subInfoContent;
  public String subInfoCategory;
  /**
   * Optional. The close button calls it before dismiss and skips it when null.
   */
  public DialogListener listener;

  /**
   * Keeps the context so populateCategories can create category rows with it.
   */
  public ConjugationDialog(Context context) {
    super();
    this.context = context;
  }

  /**
   * These static accessors give the anonymous click listeners the live instance fields, as
   * references rather than copies.
   */
  public static ArrayList<WLLayoutConjugationPopupCategory> getCategories(ConjugationDialog dialog) {
    return dialog.categories;
  }

  public static DialogListener getDismissListener(ConjugationDialog dialog) {
    return dialog.listener;
  }

  public static String getSubInfoContent(ConjugationDialog dialog) {
    return dialog.subInfoContent;
  }

  public static String getTitleText(ConjugationDialog dialog) {
    return dialog.titleText;
  }

  /**
   * Only stores the values and touches no view. Nothing appears until the next onAttachedToWindow
   * runs populateCategories.
   */
  public void setData(String s, String t, String subInfoCategory, String subInfoContent, DialogListener listener) {
    this.conjugationText = s;
    this.titleText = t;
    this.listener = listener;
    this.subInfoContent = subInfoContent;
    this.subInfoCategory = subInfoCategory;
  }

  /**
   * Inflates dialog_conju_popup and caches its views in fields. setupListeners, applyTheme and
   * populateCategories all dereference these fields, so they rely on the lookups succeeding.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_conju_popup);

    titleLayout = findViewById(R.id.layout_title);
    LinearLayout holderLayout = findViewById(R.id.holder);
    ScrollView scrollView = findViewById(R.id.scrollView);
    scrollLayout = findViewById(R.id.scrollViewBaseLayout);
    conjugationLayout = findViewById(R.id.layout_conju);
    ttsAreaLayout = findViewById(R.id.layout_word_tts_area);
    titleView = findViewById(R.id.textview_title);
    ttsImageView = findViewById(R.id.button_tts_image);
    subInfoLayout = findViewById(R.id.layout_sub_info);
    subInfoDivider = findViewById(R.id.divider_sub_info);
    subInfoCategoryView = findViewById(R.id.textview_sub_info_category);
    subInfoContentView = findViewById(R.id.textview_sub_info_content);
    subInfoTtsImageView = findViewById(R.id.sub_info_button_tts_image);
    closeButton = findViewById(R.id.button_close);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Views are wired here rather than in onCreate, so each time the window is attached listeners
    // and theme are applied again and the previous category rows are replaced with new ones.
    initViews();
    setupListeners();
    applyTheme();
    // Old rows are removed before new ones are built, so a second attach does not stack a
    // duplicate set under the first.
    for (WLLayoutConjugationPopupCategory old : categories) {
      scrollLayout.removeView(old);
    }
    // Emptied so the click handlers never reset rows that are no longer on screen.
    categories.clear();
    populateCategories();
  }

  public final void initViews() {}

  /**
   * setOnClickListener replaces any earlier listener, so running this on every attach leaves one
   * handler per view, not several.
   */
  public final void setupListeners() {
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Every row gets clicked set to false and stopTts called before the listener runs and the
        // dialog is dismissed.
        for (int i = 0; i < getCategories(ConjugationDialog.this).size(); i++) {
          getCategories(ConjugationDialog.this).get(i).clicked = false;
          getCategories(ConjugationDialog.this).get(i).stopTts();
        }
        // onDismiss runs before dismiss(), while the dialog is still showing.
        if (getDismissListener(ConjugationDialog.this) != null) {
          getDismissListener(ConjugationDialog.this).onDismiss();
        }

        dismiss();
      }
    });

    subInfoLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same row reset as the close button. After it, the sub-info content goes to the shared
        // SpeechPlayer instance.
        for (int i = 0; i < getCategories(ConjugationDialog.this).size(); i++) {
          getCategories(ConjugationDialog.this).get(i).clicked = false;
          getCategories(ConjugationDialog.this).get(i).stopTts();
        }

        SpeechPlayer.getInstance().speak(getSubInfoContent(ConjugationDialog.this));
      }
    });
  }

  /**
   * Runs on each attach, so the colours and icons follow ThemeHelper's state at the time the
   * dialog is shown.
   */
  public final void applyTheme() {
    titleLayout.setBackgroundColor(ThemeHelper.getNorColor());
    titleView.setTextColor(ThemeHelper.getTextNorColor());
    ttsImageView.setImageResource(ThemeHelper.getTtsIcon());

    conjugationLayout.setBackgroundColor(ThemeHelper.getBgContentColor());

    ThemeHelper.styleButton(closeButton);

    subInfoDivider.setBackgroundResource(ThemeHelper.getDividerModuleDrawable());
    // The sub-info text colours come from the two local helpers below rather than from
    // ThemeHelper's colour getters.
    subInfoCategoryView.setTextColor(getPrimaryTextColor());
    subInfoContentView.setTextColor(getSecondaryTextColor());
    subInfoTtsImageView.setImageResource(ThemeHelper.getTtsIcon());
  }

  /**
   * Chooses one of two fixed hex colours by ThemeHelper.isDarkTheme(). The colour is parsed again
   * on every call.
   */
  public static int getPrimaryTextColor() {
    if (ThemeHelper.isDarkTheme()) {
      return Color.parseColor("#212121");
    } else {
      return Color.parseColor("#ffffff");
    }
  }

  /**
   * Same pattern with its own pair. Its dark-theme value is the same string as
   * getPrimaryTextColor's light-theme value.
   */
  public static int getSecondaryTextColor() {
    if (ThemeHelper.isDarkTheme()) {
      return Color.parseColor("#ffffff");
    } else {
      return Color.parseColor("#4a4a4a");
    }
  }

  public void populateCategories() {
    // Only a non-null subInfoContent shows the section. subInfoCategory is set as given, even if
    // it is null.
    if (subInfoContent != null) {
      subInfoLayout.setVisibility(View.VISIBLE);
      subInfoCategoryView.setText(subInfoCategory);
      subInfoContentView.setText(subInfoContent);
    }

    // Blank lines still count as forms, because empty strings are added after trim. A trailing
    // newline adds no entry, because String.split drops trailing empty strings.
    String[] lines = conjugationText.split("\n");
    // Arabic groups eight forms per category, the other languages six
    int perCategoryNum = LanguageSettings.INSTANCE.isArabic() ? 8 : 6;
    ArrayList<String> words = new ArrayList<>();

    // Zero-based index of the next row. It selects that row's category and title strings.
    int count = 0;
    for (int i = 0; i < lines.length; i++) {
      String line = lines[i].trim();
      words.add(line);

      // Checked after every add, so a group closes exactly when it reaches perCategoryNum entries.
      if (words.size() == perCategoryNum) {
        WLLayoutConjugationPopupCategory category = new WLLayoutConjugationPopupCategory(context);

        // Both stay null when none of the six language checks is true, and bindRow then receives
        // null labels.
        String strCat = null, strTitle = null;
        // The language checks run in this order and the first true one wins. Arabic is checked
        // again below to choose how many words to pass.
        if (LanguageSettings.INSTANCE.isArabic()) {
          strCat = getArConjugationCategory(count);
          strTitle = getArConjugationTitle(count);
        } else if (LanguageSettings.INSTANCE.isGerman()) {
          strCat = getDeConjugationCategory(count);
          strTitle = getDeConjugationTitle(count);
        } else if (LanguageSettings.INSTANCE.isSpanish()) {
          strCat = getEsConjugationCategory(count);
          strTitle = getEsConjugationTitle(count);
        } else if (LanguageSettings.INSTANCE.isFrench()) {
          strCat = getFrConjugationCategory(count);
          strTitle = getFrConjugationTitle(count);
        } else if (LanguageSettings.INSTANCE.isHebrew()) {
          strCat = getHeConjugationCategory(count);
          strTitle = getHeConjugationTitle(count);
        } else if (LanguageSettings.INSTANCE.isItalian()) {
          strCat = getItConjugationCategory(count);
          strTitle = getItConjugationTitle(count);
        }

        // Must agree with perCategoryNum. The Arabic branch reads eight entries and the other
        // branch six, which is exactly what words holds at this point.
        if (LanguageSettings.INSTANCE.isArabic()) {
          category.bindRow(strCat, strTitle, new String[]{words.get(0),words.get(1),words.get(2),words.get(3),
              words.get(4),words.get(5),words.get(6), words.get(7)});
        } else {
          category.bindRow(strCat, strTitle, new String[]{words.get(0),words.get(1),words.get(2),words.get(3),
              words.get(4),words.get(5)});
        }
        // The row is added to the view and recorded in the list together, so the removal loop on
        // the next attach finds every added row.
        scrollLayout.addView(category);
        categories.add(category);

        // Moves to the next row index and starts an empty group.
        count++;
        words.clear();
      }
    }

    // The title and its speech handler are set after the rows. The handler reads titleText when
    // tapped, so a later setData changes what is spoken.
    titleView.setText(titleText);
    ttsAreaLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SpeechPlayer.getInstance().speak(titleText);
        }
    });
  }

  /**
   * Implemented by callers and called by the close button just before the dialog dismisses.
   */
  public interface DialogListener {
    void onDismiss();
  }

  /**
   * Loads all 18 strings from resources on each call, then returns the one at count. Example:
   * count 2 gives the ar_03 string, and count 18 or a negative count gives an empty string. The
   * resource lookups sit outside the try, so a failure there still propagates.
   */
  public static String getArConjugationCategory(int count) {
    String[] arConjugationCategory = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_01),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_02),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_03),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_04),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_05),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_06),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_07),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_08),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_09),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_10),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_11),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_12),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_13),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_14),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_15),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_16),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_17),
        AppContext.getContext().getString(R.string.conjugation_popup_category_ar_18)
    };
    String categoryStr = "";
    // Any exception from the index, out of range or negative, falls back to the empty default.
    try {
      categoryStr = arConjugationCategory[count];
    } catch (Exception e) {};

    return categoryStr;
  }

  /**
   * Holds 12 entries, so counts 0 to 11 map to de_01 to de_12. A thirteenth row (count 12) gets an
   * empty label.
   */
  public static String getDeConjugationCategory(int count) {
    String[] deConjugationCategory = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_01),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_02),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_03),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_04),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_05),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_06),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_07),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_08),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_09),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_10),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_11),
        AppContext.getContext().getString(R.string.conjugation_popup_category_de_12)
    };
    String categoryStr = "";
    try {
      // An index outside 0 to 11 is caught here and leaves the empty default.
      categoryStr = deConjugationCategory[count];
    } catch (Exception e) {};

    return categoryStr;
  }

  /**
   * Holds 17 entries, valid counts 0 to 16. It is built in full on every call, with the same
   * empty-string fallback as the others.
   */
  public static String getEsConjugationCategory(int count) {
    String[] esConjugationCategory = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_01),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_02),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_03),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_04),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_05),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_06),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_07),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_08),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_09),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_10),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_11),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_12),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_13),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_14),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_15),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_16),
        AppContext.getContext().getString(R.string.conjugation_popup_category_es_17)
    };
    String categoryStr = "";
    try {
      categoryStr = esConjugationCategory[count];
    } catch (Exception e) {};

    return categoryStr;
  }

  /**
   * Holds 13 entries, valid counts 0 to 12. Example: count 12 gives fr_13, and count 13 gives an
   * empty string.
   */
  public static String getFrConjugationCategory(int count) {
    String[] frConjugationCategory = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_01),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_02),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_03),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_04),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_05),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_06),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_07),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_08),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_09),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_10),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_11),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_12),
        AppContext.getContext().getString(R.string.conjugation_popup_category_fr_13)
    };
    String categoryStr = "";
    try {
      categoryStr = frConjugationCategory[count];
    } catch (Exception e) {};

    return categoryStr;
  }

  /**
   * Holds 8 entries, valid counts 0 to 7. With six forms per row, a row's label is filled only
   * while fewer than 49 lines have been grouped.
   */
  public static String getHeConjugationCategory(int count) {
    String[] heConjugationCategory = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_category_he_01),
        AppContext.getContext().getString(R.string.conjugation_popup_category_he_02),
        AppContext.getContext().getString(R.string.conjugation_popup_category_he_03),
        AppContext.getContext().getString(R.string.conjugation_popup_category_he_04),
        AppContext.getContext().getString(R.string.conjugation_popup_category_he_05),
        AppContext.getContext().getString(R.string.conjugation_popup_category_he_06),
        AppContext.getContext().getString(R.string.conjugation_popup_category_he_07),
        AppContext.getContext().getString(R.string.conjugation_popup_category_he_08)
    };
    String categoryStr = "";
    try {
      categoryStr = heConjugationCategory[count];
    } catch (Exception e) {};

    return categoryStr;
  }

  /**
   * Holds 15 entries, valid counts 0 to 14. Any other count returns an empty string.
   */
  public static String getItConjugationCategory(int count) {
    String[] itConjugationCategory = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_01),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_02),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_03),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_04),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_05),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_06),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_07),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_08),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_09),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_10),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_11),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_12),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_13),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_14),
        AppContext.getContext().getString(R.string.conjugation_popup_category_it_15)
    };
    String categoryStr = "";
    try {
      categoryStr = itConjugationCategory[count];
    } catch (Exception e) {};

    return categoryStr;
  }

  /**
   * Title counterpart of getArConjugationCategory. It has the same 18 entries and the same empty
   * result outside 0 to 17, so a row's category and title run out together.
   */
  public static String getArConjugationTitle(int count) {
    String[] arConjugationTitle = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_title01_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title02_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title03_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title04_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title05_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title06_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title07_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title08_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title09_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title10_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title11_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title12_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title13_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title14_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title15_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title16_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title17_ar),
        AppContext.getContext().getString(R.string.conjugation_popup_title18_ar)
    };
    String titleStr = "";
    try {
      titleStr = arConjugationTitle[count];
    } catch (Exception e) {};

    return titleStr;
  }

  /**
   * Holds 12 titles, matching the 12 German categories. Counts 0 to 11 are valid.
   */
  public static String getDeConjugationTitle(int count) {
    String[] deConjugationTitle = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_title01_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title02_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title03_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title04_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title05_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title06_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title07_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title08_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title09_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title10_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title11_de),
        AppContext.getContext().getString(R.string.conjugation_popup_title12_de)
    };
    String titleStr = "";
    try {
      titleStr = deConjugationTitle[count];
    } catch (Exception e) {};

    return titleStr;
  }

  /**
   * Holds 17 titles, matching the Spanish categories. Counts 0 to 16 are valid.
   */
  public static String getEsConjugationTitle(int count) {
    String[] esConjugationTitle = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_title01_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title02_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title03_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title04_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title05_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title06_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title07_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title08_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title09_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title10_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title11_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title12_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title13_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title14_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title15_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title16_es),
        AppContext.getContext().getString(R.string.conjugation_popup_title17_es)
    };
    String titleStr = "";
    try {
      titleStr = esConjugationTitle[count];
    } catch (Exception e) {};

    return titleStr;
  }

  /**
   * Holds 13 titles, matching the French categories. Counts 0 to 12 are valid.
   */
  public static String getFrConjugationTitle(int count) {
    String[] frConjugationTitle = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_title01_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title02_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title03_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title04_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title05_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title06_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title07_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title08_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title09_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title10_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title11_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title12_fr),
        AppContext.getContext().getString(R.string.conjugation_popup_title13_fr)
    };
    String titleStr = "";
    try {
      titleStr = frConjugationTitle[count];
    } catch (Exception e) {};

    return titleStr;
  }

  /**
   * Holds 8 titles, matching the Hebrew categories. Counts 0 to 7 are valid.
   */
  public static String getHeConjugationTitle(int count) {
    String[] heConjugationTitle = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_title01_he),
        AppContext.getContext().getString(R.string.conjugation_popup_title02_he),
        AppContext.getContext().getString(R.string.conjugation_popup_title03_he),
        AppContext.getContext().getString(R.string.conjugation_popup_title04_he),
        AppContext.getContext().getString(R.string.conjugation_popup_title05_he),
        AppContext.getContext().getString(R.string.conjugation_popup_title06_he),
        AppContext.getContext().getString(R.string.conjugation_popup_title07_he),
        AppContext.getContext().getString(R.string.conjugation_popup_title08_he)
    };
    String titleStr = "";
    try {
      titleStr = heConjugationTitle[count];
    } catch (Exception e) {};

    return titleStr;
  }

  /**
   * Holds 15 titles, matching the Italian categories. Counts 0 to 14 are valid, and the caught
   * exception returns an empty title otherwise.
   */
  public static String getItConjugationTitle(int count) {
    String[] itConjugationTitle = new String[]{
        AppContext.getContext().getString(R.string.conjugation_popup_title01_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title02_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title03_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title04_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title05_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title06_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title07_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title08_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title09_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title10_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title11_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title12_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title13_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title14_it),
        AppContext.getContext().getString(R.string.conjugation_popup_title15_it)
    };
    String titleStr = "";
    try {
      titleStr = itConjugationTitle[count];
    } catch (Exception e) {};

    return titleStr;
  }

}
