/*
 * Builds one row of a conjugation popup: a category header, a title, and up to eight pairs of
 * subtitle label and verb form, and tapping the row reads the lines aloud. A caller constructs the
 * view, which inflates a left-to-right or right-to-left layout into itself. It then calls bindRow,
 * which creates the RowHolder view lookups, installs the tap handler, fills the header and lines,
 * and finally applies colours and widths through refreshStyle. bindTitle, getSubtitle's caller and
 * refreshStyle all read rowHolder, so they only work once bindRow has created it. A tap collects
 * the displayed lines into pendingTexts, and playTts speaks them one after another through the
 * shared SpeechPlayer until the list is empty or a newer tap replaces it.
 */
package lib.lannovik.moreinfo;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import lib.lannovik.R;

import unnamed.SpeechPlayer;
import unnamed.ThemeHelper;
import unnamed.TextFormatter;
import unnamed.AppContext;
import unnamed.DimenConverter;
import unnamed.ConjugationDialog;
import unnamed.LanguageSettings;

/**
 * Keeps its mutable state in three public fields that only bindRow and the tap handler fill, so a
 * freshly constructed instance still has rowHolder and pendingTexts set to null.
 */
public class WLLayoutConjugationPopupCategory extends LinearLayout {
    /**
     * Set to true by a tap on the conjugation part and never cleared anywhere in this class; the
     * speech completion callback checks it before chaining to the next line.
     */
    public boolean clicked;
    /**
     * Queue of sentences waiting to be spoken. Each tap replaces it with a new list, and that
     * change of identity is what stops an older speech chain in playTts. addLine appends to it, so
     * the list must exist before addLine runs.
     */
    public ArrayList<String> pendingTexts;
    /**
     * Created in bindRow. Until then, every method that touches the row views fails with a
     * NullPointerException.
     */
    public RowHolder rowHolder;

    public WLLayoutConjugationPopupCategory(Context context) {
        super(context);

        // Arabic and Hebrew get the mirrored right-to-left layout, and every other language gets
        // the default one. Both are inflated as children of this view, so RowHolder can later find
        // their ids through this view.
        if (LanguageSettings.INSTANCE.isArabic() || LanguageSettings.INSTANCE.isHebrew()) {
            inflate(context, R.layout.layout_moreinfo_conju_popup_row_rtl, this);
        } else {
            inflate(context, R.layout.layout_moreinfo_conju_popup_row, this);
        }
    }

    /**
     * Reapplies theme colours and, for Spanish, French and Italian, a fixed subtitle column width.
     * It only overwrites view properties, so calling it again leaves the row in the same state.
     * All eight right-hand form lines share the secondary text colour, while the category label
     * uses the primary one.
     */
    public void refreshStyle() {
        rowHolder.categoryText.setTextColor(unnamed.ConjugationDialog.getPrimaryTextColor());
        rowHolder.divider.setBackgroundResource(ThemeHelper.getDividerModuleDrawable());
        int lineColor = ConjugationDialog.getSecondaryTextColor();
        rowHolder.line1Right.setTextColor(lineColor);
        rowHolder.line2Right.setTextColor(lineColor);
        rowHolder.line3Right.setTextColor(lineColor);
        rowHolder.line4Right.setTextColor(lineColor);
        rowHolder.line5Right.setTextColor(lineColor);
        rowHolder.line6Right.setTextColor(lineColor);
        rowHolder.line7Right.setTextColor(lineColor);
        rowHolder.line8Right.setTextColor(lineColor);
        rowHolder.ttsButton.setImageResource(unnamed.ThemeHelper.getTtsIcon());
        // Spanish, French and Italian get 10 dp left and 8 dp right padding and a 100 dp subtitle
        // column on lines one to six. Lines seven and eight keep their layout width.
        if (LanguageSettings.INSTANCE.isSpanish() || LanguageSettings.INSTANCE.isFrench() || LanguageSettings.INSTANCE.isItalian()) {
            rowHolder.contentArea.setPadding(DimenConverter.dpToPx(10), 0, DimenConverter.dpToPx(8), DimenConverter.dpToPx(0));

            // The cast requires each left label to sit inside a LinearLayout in both inflated
            // layouts. The params object is changed and then set back, which makes the view
            // request a new layout with the 100 dp width.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rowHolder.line1Left.getLayoutParams();
            params1.width = DimenConverter.dpToPx(100);
            rowHolder.line1Left.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rowHolder.line2Left.getLayoutParams();
            params2.width = DimenConverter.dpToPx(100);
            rowHolder.line2Left.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) rowHolder.line3Left.getLayoutParams();
            params3.width = DimenConverter.dpToPx(100);
            rowHolder.line3Left.setLayoutParams(params3);

            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) rowHolder.line4Left.getLayoutParams();
            params4.width = DimenConverter.dpToPx(100);
            rowHolder.line4Left.setLayoutParams(params4);

            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) rowHolder.line5Left.getLayoutParams();
            params5.width = DimenConverter.dpToPx(100);
            rowHolder.line5Left.setLayoutParams(params5);

            LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) rowHolder.line6Left.getLayoutParams();
            params6.width = DimenConverter.dpToPx(100);
            rowHolder.line6Left.setLayoutParams(params6);
        }
    }

    /**
     * Shows the category and part title, then picks the category label's background by testing, in
     * order, whether category contains a localized keyword resource. The first match wins, and
     * anything unmatched falls to the imperative drawable. For example, a German category that
     * contains the konjunktiv text but not the indikativ text gets the conjunctive/subjunctive
     * background. Languages without a branch keep whatever background the layout gives.
     */
    public final void bindTitle(String category, String title) {
        rowHolder.categoryText.setText(category);
        rowHolder.titleText.setText(title);

        if (LanguageSettings.INSTANCE.isArabic()) {
            // This is a substring test, so the category only has to include the resource text, not
            // equal it. For Arabic, the present keyword maps to the conjunctive/subjunctive
            // drawable and the past keyword to the indicative one.
            if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_ar_0108_present))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_conjunctive_subjunctive);
            } else if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_ar_0916_past))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_indicative);
            } else {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_imperative);
            }
        } else if (LanguageSettings.INSTANCE.isGerman()) {
            if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_de_0106_indikativ))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_indicative);
            } else if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_de_0711_konjunktiv))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_conjunctive_subjunctive);
            } else {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_imperative);
            }
        } else if (LanguageSettings.INSTANCE.isSpanish()) {
            // Spanish and French shrink the title to 12 density-independent pixels; the other
            // languages keep the size from the layout.
            rowHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_es_0110_indicativo))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_indicative);
            } else if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_es_1116_subjuntivo))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_conjunctive_subjunctive);
            } else {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_imperative);
            }
        } else if (LanguageSettings.INSTANCE.isFrench()) {
            rowHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            // French has one more branch than Spanish and German: categories containing the
            // conditionnel text get the conditional drawable before the imperative fallback.
            if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_fr_0106_indicatif))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_indicative);
            } else if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_fr_0710_subjonctif))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_conjunctive_subjunctive);
            } else if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_fr_1112_conditionnel))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_conditional);
            } else {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_imperative);
            }
        } else if (LanguageSettings.INSTANCE.isHebrew()) {
            // Hebrew maps present, past and future to the indicative, conditional and
            // conjunctive/subjunctive drawables, in that order of checks.
            if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_he_0102_present))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_indicative);
            } else if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_he_0304_past))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_conditional);
            } else if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_he_0506_future))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_conjunctive_subjunctive);
            } else {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_imperative);
            }
        } else if (LanguageSettings.INSTANCE.isItalian()) {
            if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_it_0108_indicativo))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_indicative);
            } else if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_it_0910_condizionale))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_conditional);
            } else if (category.contains(AppContext.getContext().getString(R.string.conjugation_popup_category_it_1114_congiuntivo))) {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_conjunctive_subjunctive);
            } else {
                rowHolder.categoryText.setBackgroundResource(R.drawable.selector_conjugation_popup_category_title_imperative);
            }
        }
    }

    /**
     * Returns the localized label for line i of a block, or null when i lies outside the range the
     * language handles or when the language has no branch. Arabic covers indices 0 to 7, and every
     * other language covers 0 to 5. bindRow passes the category title as form and the part title
     * as title, so form selects mood variants and title selects gender variants.
     */
    public final String getSubtitle(String form, String title, int i) {
        String subTitle = null;
        if (LanguageSettings.INSTANCE.isArabic()) {
            switch (i) {
                case 0:
                    // The masculine label is used only when title exactly equals the
                    // conjugation_popup_title01_ar text; any other title, including one that
                    // merely contains it, gets the feminine label. For example, i = 2 with that
                    // title yields subtitle3_ar_masculine.
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_ar)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_ar_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_ar_feminine);
                    break;
                case 1:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_ar)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_ar_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_ar_feminine);
                    break;
                case 2:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_ar)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_ar_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_ar_feminine);
                    break;
                case 3:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_ar)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_ar_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_ar_feminine);
                    break;
                case 4:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_ar)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_ar_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_ar_feminine);
                    break;
                case 5:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_ar)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_ar_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_ar_feminine);
                    break;
                case 6:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_ar)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle7_ar_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle7_ar_feminine);
                    break;
                case 7:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_ar)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle8_ar_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle8_ar_feminine);
                    break;
            }
        } else if (LanguageSettings.INSTANCE.isGerman()) {
            // German has no variant for indices 0 to 4, and index 6 or 7 falls through every case
            // and returns null.
            switch (i) {
                case 0:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_de);
                    break;
                case 1:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_de);
                    break;
                case 2:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_de);
                    break;
                case 3:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_de);
                    break;
                case 4:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_de);
                    break;
                case 5:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_de);
                    // Only the sixth German label has an imperative variant, chosen when the form
                    // matches ConjugationDialog.getDeConjugationCategory(11).
                    if (form.contentEquals(ConjugationDialog.getDeConjugationCategory(11))) {
                        subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_de_imperative);
                    }
                    break;
            }
        } else if (LanguageSettings.INSTANCE.isSpanish()) {
            switch (i) {
                case 0:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_es);
                    // Every Spanish label from the first to the sixth swaps to its imperative
                    // variant when the form matches ConjugationDialog.getEsConjugationCategory(16).
                    if (form.contentEquals(ConjugationDialog.getEsConjugationCategory(16))) {
                        subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_es_imperative);
                    }
                    break;
                case 1:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_es);
                    if (form.contentEquals(ConjugationDialog.getEsConjugationCategory(16))) {
                        subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_es_imperative);
                    }
                    break;
                case 2:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_es);
                    if (form.contentEquals(ConjugationDialog.getEsConjugationCategory(16))) {
                        subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_es_imperative);
                    }
                    break;
                case 3:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_es);
                    if (form.contentEquals(ConjugationDialog.getEsConjugationCategory(16))) {
                        subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_es_imperative);
                    }
                    break;
                case 4:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_es);
                    if (form.contentEquals(ConjugationDialog.getEsConjugationCategory(16))) {
                        subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_es_imperative);
                    }
                    break;
                case 5:
                    subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_es);
                    if (form.contentEquals(ConjugationDialog.getEsConjugationCategory(16))) {
                        subTitle = AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_es_imperative);
                    }
                    break;
            }
        } else if (LanguageSettings.INSTANCE.isFrench()) {
            switch (i) {
                case 0:
                    // This is an exact comparison with the subjonctif category text, unlike the
                    // substring test in bindTitle. A category that only contains that text
                    // therefore gets the plain French label here, even though bindTitle gave it
                    // the subjunctive background.
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_fr_0710_subjonctif)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_fr_subjonctif) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_fr);
                    break;
                case 1:
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_fr_0710_subjonctif)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_fr_subjonctif) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_fr);
                    break;
                case 2:
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_fr_0710_subjonctif)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_fr_subjonctif) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_fr);
                    break;
                case 3:
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_fr_0710_subjonctif)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_fr_subjonctif) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_fr);
                    break;
                case 4:
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_fr_0710_subjonctif)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_fr_subjonctif) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_fr);
                    break;
                case 5:
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_fr_0710_subjonctif)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_fr_subjonctif) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_fr);
                    break;
            }
        } else if (LanguageSettings.INSTANCE.isHebrew()) {
            switch (i) {
                case 0:
                    // Hebrew follows the Arabic gender rule, with an exact match on the title01_he
                    // text choosing masculine, but it only has six indices.
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_he)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_he_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_he_feminine);
                    break;
                case 1:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_he)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_he_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_he_feminine);
                    break;
                case 2:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_he)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_he_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_he_feminine);
                    break;
                case 3:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_he)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_he_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_he_feminine);
                    break;
                case 4:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_he)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_he_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_he_feminine);
                    break;
                case 5:
                    subTitle = title.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_title01_he)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_he_masculine) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_he_feminine);
                    break;
            }
        } else if (LanguageSettings.INSTANCE.isItalian()) {
            switch (i) {
                case 0:
                    // Italian swaps to the congiuntivo labels only on an exact match of form with
                    // the congiuntivo category text; every other Italian form gets the plain
                    // label.
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_it_1114_congiuntivo)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_it_congiuntivo) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle1_it);
                    break;
                case 1:
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_it_1114_congiuntivo)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_it_congiuntivo) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle2_it);
                    break;
                case 2:
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_it_1114_congiuntivo)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_it_congiuntivo) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle3_it);
                    break;
                case 3:
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_it_1114_congiuntivo)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_it_congiuntivo) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle4_it);
                    break;
                case 4:
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_it_1114_congiuntivo)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_it_congiuntivo) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle5_it);
                    break;
                case 5:
                    subTitle = form.contentEquals(AppContext.getContext().getString(R.string.conjugation_popup_category_it_1114_congiuntivo)) ? AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_it_congiuntivo) : AppContext.getContext().getString(R.string.conjugation_popup_subtitle6_it);
                    break;
            }
        }
        // A null result here reaches leftTextView.setText in bindRow unchanged.
        return subTitle;
    }

    /**
     * Prepares a German form for speech. A value that is exactly one hyphen returns null, so
     * addLine drops that line. Otherwise every hyphen and round bracket is deleted: for example,
     * "(ab)-fahren" becomes "abfahren". A value of two hyphens returns an empty string, not null,
     * so its line is still queued.
     */
    public final String cleanForm(String form) {
        if (form.contentEquals("-")) {
            return null;
        }

        String cleaned = form.replace("-", "");
        cleaned = cleaned.replace("(", "");
        cleaned = cleaned.replace(")", "");
        return cleaned;
    }

    /**
     * Builds one spoken sentence, "line1 line2", from a subtitle and its form and appends it to
     * pendingTexts, which the tap handler must have created first. German forms pass through
     * cleanForm and are skipped when it returns null. Spanish expands abbreviations in the
     * subtitle before joining. All other languages join the two texts unchanged, with one space
     * between them.
     */
    public final void addLine(String line1, String line2) {
        String text = null;
        if (LanguageSettings.INSTANCE.isGerman()) {
            String cleaned = cleanForm(line2);
            if (cleaned != null) {
                text = String.format(Locale.US, "%s %s", line1, cleaned);
            }
        } else if (LanguageSettings.INSTANCE.isSpanish()) {
            // expand abbreviated pronouns
            line1 = line1.replace("Ud.", "Usted");
            // "Ud." is not a substring of "Uds.", so the two replacements don't interfere: "Ud."
            // becomes "Usted" and "Uds." becomes "Ustedes".
            line1 = line1.replace("Uds.", "Ustedes");

            text = String.format(Locale.US, "%s %s", line1, line2);
        } else {
            text = String.format(Locale.US, "%s %s", line1, line2);
        }

        if (text != null) {
            pendingTexts.add(text);
        }
    }

    public void bindRow(String categoryTitle, String partTitle, String[] conjugations) {
        rowHolder = new RowHolder(this);

        // The handler reads the texts shown in the views at tap time, not the conjugations array,
        // so whatever the views display when tapped is what gets spoken.
        rowHolder.conjugationPart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked = true;
                // Each tap builds a new list. Any speech chain still running on the previous list
                // sees the mismatch in its completion callback and stops.
                pendingTexts = new ArrayList<String>();

                addLine(rowHolder.line1Left.getText().toString(), rowHolder.line1Right.getText().toString());
                addLine(rowHolder.line2Left.getText().toString(), rowHolder.line2Right.getText().toString());
                addLine(rowHolder.line3Left.getText().toString(), rowHolder.line3Right.getText().toString());
                addLine(rowHolder.line4Left.getText().toString(), rowHolder.line4Right.getText().toString());
                addLine(rowHolder.line5Left.getText().toString(), rowHolder.line5Right.getText().toString());
                addLine(rowHolder.line6Left.getText().toString(), rowHolder.line6Right.getText().toString());

                // Lines seven and eight are spoken only for Arabic, which is also the only
                // language getSubtitle labels beyond index 5.
                if (LanguageSettings.INSTANCE.isArabic()) {
                    addLine(rowHolder.line7Left.getText().toString(), rowHolder.line7Right.getText().toString());
                    addLine(rowHolder.line8Left.getText().toString(), rowHolder.line8Right.getText().toString());
                }

                // Starts at index 0; playTts passes 1 for every later line.
                playTts(pendingTexts, 0);
            }
        });

        bindTitle(categoryTitle, partTitle);

        // Each entry needs one of the eight line pairs, so the array must hold at most eight
        // conjugations.
        for (int i = 0; i < conjugations.length; i++) {
            String conj = conjugations[i];
            TextView leftTextView = null;
            TextView rightTextView;
            switch (i) {
                case 0: {
                    leftTextView = rowHolder.line1Left;
                    rightTextView = rowHolder.line1Right;
                    break;
                }
                case 1: {
                    leftTextView = rowHolder.line2Left;
                    rightTextView = rowHolder.line2Right;
                    break;
                }
                case 2: {
                    leftTextView = rowHolder.line3Left;
                    rightTextView = rowHolder.line3Right;
                    break;
                }
                case 3: {
                    leftTextView = rowHolder.line4Left;
                    rightTextView = rowHolder.line4Right;
                    break;
                }
                case 4: {
                    leftTextView = rowHolder.line5Left;
                    rightTextView = rowHolder.line5Right;
                    break;
                }
                case 5: {
                    leftTextView = rowHolder.line6Left;
                    rightTextView = rowHolder.line6Right;
                    break;
                }
                // Lines seven and eight are made visible only when the array reaches them, so a
                // six-entry array leaves them in whatever visibility state the layout gives them.
                case 6: {
                    leftTextView = rowHolder.line7Left;
                    rightTextView = rowHolder.line7Right;
                    leftTextView.setVisibility(VISIBLE);
                    rightTextView.setVisibility(VISIBLE);
                    break;
                }
                case 7: {
                    leftTextView = rowHolder.line8Left;
                    rightTextView = rowHolder.line8Right;
                    leftTextView.setVisibility(VISIBLE);
                    rightTextView.setVisibility(VISIBLE);
                    break;
                }
                default:
                    rightTextView = null;
                    break;
            }

            // Passing the category title as form lets mood-specific labels, such as the Spanish
            // imperative set, follow the block being shown.
            String subTitle = getSubtitle(categoryTitle, partTitle, i);
            leftTextView.setText(subTitle);
            rightTextView.setText(TextFormatter.INSTANCE.formatPlain(conj));

            // Direction handling from WLLayoutMoreInfo is applied only to the form view; the
            // subtitle keeps the direction of the inflated layout.
            WLLayoutMoreInfo.applyTextDirection(rightTextView);
        }

        // This runs after rowHolder exists; calling refreshStyle before bindRow would dereference
        // a null holder.
        refreshStyle();
    }

    /**
     * Stops whatever SpeechPlayer's single instance is currently speaking. It leaves clicked and
     * pendingTexts unchanged.
     */
    public void stopTts() {
        SpeechPlayer.getInstance().stop();
    }

    /**
     * Speaks texts.get(0) and, on completion, removes it and recurses on the same list, so the
     * list shrinks by one per finished line. Trace with three lines A, B and C: A plays with index
     * 0; its completion removes A, and B plays with index 1; then C plays. After C is removed the
     * list is empty, and the next call returns at once. index is only passed through to
     * SpeechPlayer.play.
     */
    public final void playTts(final ArrayList<String> texts, int index) {
        // An empty list ends the chain. This is the normal stopping point after the last line, and
        // it also covers a tap on a row whose lines were all skipped.
        if (texts.size() == 0) {
            return;
        }

        String text = texts.get(0);
        SpeechPlayer.getInstance().play(text, new SpeechPlayer.CompletionListener() {
            @Override
            public void complete() {
                // continue with the next queued line unless a newer click replaced the queue
                if (clicked && pendingTexts == texts) {
                    // The list is shortened in place, so the same object keeps matching
                    // pendingTexts for its whole chain, until a new tap swaps in a different list.
                    if (texts != null && texts.size() > 0) {
                        texts.remove(0);
                        playTts(texts, 1);
                    }
                }
            }
        }, index);
    }

    /**
     * Looks up every row child once, so the rest of the class can use fields instead of repeated
     * findViewById calls. It takes the root view as an argument, and bindRow passes the row
     * itself.
     */
    public class RowHolder {
        public View divider;

        public LinearLayout conjugationPart;

        public TextView categoryText;
        public TextView titleText;
        public ImageView ttsButton;

        public LinearLayout contentArea;
        public TextView line1Left;
        public TextView line1Right;
        public TextView line2Left;
        public TextView line2Right;
        public TextView line3Left;
        public TextView line3Right;
        public TextView line4Left;
        public TextView line4Right;
        public TextView line5Left;
        public TextView line5Right;
        public TextView line6Left;
        public TextView line6Right;
        public TextView line7Left;
        public TextView line7Right;
        public TextView line8Left;
        public TextView line8Right;

        /**
         * Both inflated layouts need to define these ids; for any id a layout lacks, findViewById
         * returns null and the matching field stays null.
         */
        public RowHolder(View view) {
            LinearLayout holder = (LinearLayout) view.findViewById(R.id.holder);
            divider = view.findViewById(R.id.divider);

            LinearLayout totalArea = (LinearLayout) view.findViewById(R.id.total_area);
            conjugationPart = (LinearLayout) view.findViewById(R.id.conjugation_part);

            categoryText = (TextView) view.findViewById(R.id.textviewCategory);
            titleText = (TextView) view.findViewById(R.id.textview_title);
            ttsButton = (ImageView) view.findViewById(R.id.button_tts_image);

            contentArea = (LinearLayout) view.findViewById(R.id.content_area);
            line1Left = (TextView) view.findViewById(R.id.textview_line_left1);
            line1Right = (TextView) view.findViewById(R.id.textview_line_right1);
            line2Left = (TextView) view.findViewById(R.id.textview_line_left2);
            line2Right = (TextView) view.findViewById(R.id.textview_line_right2);
            line3Left = (TextView) view.findViewById(R.id.textview_line_left3);
            line3Right = (TextView) view.findViewById(R.id.textview_line_right3);
            line4Left = (TextView) view.findViewById(R.id.textview_line_left4);
            line4Right = (TextView) view.findViewById(R.id.textview_line_right4);
            line5Left = (TextView) view.findViewById(R.id.textview_line_left5);
            line5Right = (TextView) view.findViewById(R.id.textview_line_right5);
            line6Left = (TextView) view.findViewById(R.id.textview_line_left6);
            line6Right = (TextView) view.findViewById(R.id.textview_line_right6);
            line7Left = (TextView) view.findViewById(R.id.textview_line_left7);
            line7Right = (TextView) view.findViewById(R.id.textview_line_right7);
            line8Left = (TextView) view.findViewById(R.id.textview_line_left8);
            line8Right = (TextView) view.findViewById(R.id.textview_line_right8);
        }
    }
}
