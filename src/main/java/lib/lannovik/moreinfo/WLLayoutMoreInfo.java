/*
 * Static helpers that fill a LinearLayout with "more info" blocks for one CategoryItem2.
 * fillMoreInfo clears the container, then adds conjugation, multi-line, single-line and
 * related-word blocks in a fixed order, which is their order on screen. Each helper adds a view
 * only when the item's extra data for its Section is non-null. The conjugation, multi-line and
 * title-line helpers follow their block with a 12dp spacer. getContentText and getTitleText map a
 * Section to its text and its localized heading, and word taps in related-word blocks go through
 * openWordPopup.
 */
package lib.lannovik.moreinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.moreinfo.en.WLLayoutMoreInfoENOrigin;
import lib.lannovik.moreinfo.en.WLLayoutMoreInfoRealWord;

import unnamed.AccountUtils;
import unnamed.AppContext;
import unnamed.CategoryRepository2;
import unnamed.DimenConverter;
import unnamed.LanguageSettings;
import unnamed.Navigator;
import unnamed.ToastHelper;

public class WLLayoutMoreInfo extends LinearLayout {

	/**
	 * Width -1 is MATCH_PARENT; the -2 (WRAP_CONTENT) height is replaced by a fixed 12dp, so the
	 * empty child acts only as vertical space. It is built with the application context, not the
	 * parent's.
	 */
	public static void addSpacer(LinearLayout parent) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, -2);
		LinearLayout holder = new LinearLayout(AppContext.getContext());
		param.height = DimenConverter.dpToPx(12);
		holder.setLayoutParams(param);
		parent.addView(holder);
	}

	/**
	 * At most one branch runs, chosen by section and only if that section's extra field is
	 * non-null; any other section adds nothing. Unlike the other helpers, no spacer follows.
	 */
	public static void addRelatedWords(Section section,
			CategoryItem2 specificItem, LinearLayout parent) {

		if (section == Section.ANTONYMS
				&& specificItem.getExtra().getAntonyms() != null) {

			// The antonym view is added before setData and gets the display word, the extracted
			// words and the antonyms, with true as the flag. A tapped word opens its popup.
			WLLayoutMoreInfoRealWord layoutRealWords = new WLLayoutMoreInfoRealWord(
					AppContext.getContext());
			parent.addView(layoutRealWords);
			String originWord = specificItem.getItem().getDisplayWord();
			String subInfo1 = specificItem.getExtra().extractWords();
			String subInfo2 = specificItem.getExtra().getAntonyms();
			layoutRealWords.setData(getTitleText(section), originWord,
					subInfo1, subInfo2, true,
					new WLLayoutMoreInfoRealWord.OnWordClickListener() {
				@Override
				public void onWordClicked(String word) {

					openWordPopup(word);

				}
			});

		} else if (section == Section.ORIGINS
				&& specificItem.getExtra().getOriginPart() != null) {
			// The origin view is filled before it is added, with null as the first argument to
			// populate.
			WLLayoutMoreInfoENOrigin layoutOrigins = new WLLayoutMoreInfoENOrigin(
					AppContext.getContext());

			layoutOrigins.populate(null, specificItem.getExtra().getOriginPart(),
					specificItem.getExtra().getOriginWord());
			parent.addView(layoutOrigins);
		} else if (section == Section.DONT_CONFUSE
				&& specificItem.getExtra().getDontConfuse() != null) {

			// Passes the dont-confuse title but no origin word or first sub-info, and false for
			// the flag that the antonym case sets to true.
			WLLayoutMoreInfoRealWord layoutRealWords = new WLLayoutMoreInfoRealWord(
					AppContext.getContext());
			parent.addView(layoutRealWords);
			layoutRealWords.setData(AppContext.getContext().getString(
					R.string.kaad_title_for_dont_confuse), null, null,
					specificItem.getExtra().getDontConfuse(), false,
					new WLLayoutMoreInfoRealWord.OnWordClickListener() {
						@Override
						public void onWordClicked(String word) {
							openWordPopup(word);
						}
					});

		}
	}

	/**
	 * Adds a block only for CONJU_REGULAR with regular data or CONJU_IRREGULAR with irregular
	 * data. For example, CONJU_REGULAR with null regular data adds nothing, not even a spacer. The
	 * block inserts itself into parent in attachTo, which is why there is no addView here.
	 */
	public static void addConjugation(Section section,
			final CategoryItem2 specificItem, LinearLayout parent,
			Activity activity) {
		boolean isRegular = (section == Section.CONJU_REGULAR && (specificItem
				.getExtra().getConjuRegular() != null));
		boolean isIrregular = (section == Section.CONJU_IRREGULAR && (specificItem
				.getExtra().getConjuIrregular() != null));
		if (isRegular || isIrregular) {
			WLLayoutMoreInfoConjugation layoutConju = new WLLayoutMoreInfoConjugation(
					AppContext.getContext());
			layoutConju.attachTo(activity, parent, specificItem, section);

			addSpacer(parent);
		}
	}

	/**
	 * A null from getContentText, including every section that maps to null such as ORIGINS, means
	 * neither a row nor a spacer is added. isIrregular controls the row's irregular marker.
	 */
	public static void addTitleLine(CategoryItem2 specificItem,
			Section section, boolean isIrregular, LinearLayout parent) {
		String content = getContentText(specificItem, section);
		if (content == null) {
			return;
		}
		WLLayoutMoreInfoTitleContentEachLine each = new WLLayoutMoreInfoTitleContentEachLine(
				AppContext.getContext());
		each.prepare_UI(getTitleText(section), content, isIrregular);
		parent.addView(each);
		addSpacer(parent);
	}

	/**
	 * The block appears if any of the five sections has text. EMPTY always maps to null, so
	 * filling the unused slots with EMPTY makes a one-section block appear only when that section
	 * has data. For example, HE_ROOT with four EMPTY slots and a null root adds nothing.
	 */
	public static void addMultiLine(LinearLayout parent,
			CategoryItem2 specificItem, Section section1, Section section2,
			Section section3, Section section4, Section section5) {

		String content1 = getContentText(specificItem, section1);
		String content2 = getContentText(specificItem, section2);
		String content3 = getContentText(specificItem, section3);
		String content4 = getContentText(specificItem, section4);
		String content5 = getContentText(specificItem, section5);
		if (content1 == null && content2 == null && content3 == null
				&& content4 == null && content5 == null) {
			return;
		}

		WLLayoutMoreInfoTitleContentMultiLine multi = new WLLayoutMoreInfoTitleContentMultiLine(
				AppContext.getContext());
		multi.bind(specificItem, section1, section2, section3, section4,
				section5);
		parent.addView(multi);
		addSpacer(parent);
	}

	/**
	 * Sets RTL only when isForeign or isHebrew holds; otherwise the view's direction is left
	 * unchanged rather than reset.
	 */
	public static void applyTextDirection(TextView tv) {
		boolean needTextDirection = (LanguageSettings.INSTANCE.isForeign() || LanguageSettings.INSTANCE
				.isHebrew());
		if (needTextDirection) {
			tv.setTextDirection(View.TEXT_DIRECTION_RTL);
		}
	}

	/**
	 * Conjugation sections break out to the final null; ORIGINS, ANTONYMS, HE_POINTS and EMPTY
	 * fall through to it as well. Every other section returns its extra field, which may itself be
	 * null. A null section throws at the switch.
	 */
	public static String getContentText(CategoryItem2 specificItem,
			Section section) {
		switch (section) {
		case CONJU_REGULAR:
		case CONJU_IRREGULAR:
		case CONJU_PASTPARTICIPLE:
			break;
		case DEEN_IDIOMS_SIMILARS:
			return specificItem.getExtra().getIdiomsSimilars();
		case COMPARATIVE:
			return specificItem.getExtra().getComparative();
		case COMPARATIVE_IRREGULAR:
			return specificItem.getExtra().getComparativeIrr();
		case CASES:
			return specificItem.getExtra().getCases();
		case GERUND:
			return specificItem.getExtra().getGerund();
		case PLURAL_IRREGULAR:
			return specificItem.getExtra().getPluralIrregular();
		case PLURAL_MASCULIN:
			return specificItem.getExtra().getPluralMasculine();
		case PLURAL:
			return specificItem.getExtra().getPlural();
		case FEMININE:
			return specificItem.getExtra().getFeminine();
		case PLURAL_FEMININE:
			return specificItem.getExtra().getPluralFeminine();
		case VERB_IRREGULAR:
			return specificItem.getExtra().getVerbIrregular();
		case DONT_CONFUSE:
			return specificItem.getExtra().getDontConfuse();
		case HE_ROOT:
			return specificItem.getExtra().getHeRoot();
		case HE_BINYAN:
			return specificItem.getExtra().getHeBinyan();
		case ORIGINS:
		case ANTONYMS:
		case HE_POINTS:
		case EMPTY:
		}
		return null;
	}

	/**
	 * The abbreviation flag is read once per call and picks the short or full resource for several
	 * sections. VERB_IRREGULAR and CONJU_IRREGULAR share the same strings, as do both comparative
	 * sections. HE_POINTS, EMPTY and ORIGINS fall through to null.
	 */
	public static String getTitleText(Section section) {
		boolean abbrevation = AccountUtils.failAbbreviationQuiz();
		Context hostActivity = AppContext.getContext();
		switch (section) {
		case DEEN_IDIOMS_SIMILARS:
			return hostActivity
					.getString(R.string.more_info_similar_en_expression_subtitle);
		case COMPARATIVE:
		case COMPARATIVE_IRREGULAR:
			return hostActivity.getString(R.string.more_info_title_comparative);
		case CASES:
			return hostActivity.getString(R.string.kaae_title_cases);
		case DONT_CONFUSE:
			return hostActivity.getString(R.string.kaad_title_for_dont_confuse);
		case ANTONYMS:
			return hostActivity.getString(R.string.more_info_title_antonyms);
		case PLURAL:
			return hostActivity
					.getString(abbrevation ? R.string.kaad_title_for_plural_abbreviation
							: R.string.kaad_title_for_plural);
		case FEMININE:
			return hostActivity
					.getString(abbrevation ? R.string.kaad_title_for_feminine_abbreviation
							: R.string.kaad_title_for_feminine);
		case PLURAL_FEMININE:
			return hostActivity
					.getString(abbrevation ? R.string.kaad_title_for_feminine_plural_abbreviation
							: R.string.kaad_title_for_feminine_plural);
		case PLURAL_IRREGULAR:
			return hostActivity.getString(R.string.more_info_irregular_plural);
		case PLURAL_MASCULIN:
			return hostActivity
					.getString(R.string.moreinfo_title_plural_masculine);
		case CONJU_REGULAR:
			return hostActivity
					.getString(abbrevation ? R.string.kaad_title_for_regular_verb_abbreviation
							: R.string.kaad_title_for_regular_verb);
		case CONJU_IRREGULAR:
			return hostActivity
					.getString(abbrevation ? R.string.kaad_title_for_participle_irregular_abbreviation
							: R.string.kaad_title_for_participle_irregular);
		case CONJU_PASTPARTICIPLE:
			return hostActivity
					.getString(abbrevation ? R.string.kaad_title_for_participle_abbreviation
							: R.string.kaad_title_for_participle);
		case GERUND:
			return hostActivity
					.getString(abbrevation ? R.string.kaad_title_for_gerund_abbreviation
							: R.string.kaad_title_for_gerund);
		case VERB_IRREGULAR:
			return hostActivity
					.getString(abbrevation ? R.string.kaad_title_for_participle_irregular_abbreviation
							: R.string.kaad_title_for_participle_irregular);
		case HE_ROOT:
			return hostActivity.getString(R.string.moreinfo_title_he_root);
		case HE_BINYAN:
			return hostActivity.getString(R.string.moreinfo_title_he_binyan);
		case HE_POINTS:
		case EMPTY:
		case ORIGINS:
		}
		return null;
	}

	/**
	 * Throws ClassCastException if the view is not a LinearLayout.
	 */
	public static void clearViews(View layoutMoreinfo) {
		((LinearLayout) layoutMoreinfo).removeAllViews();
	}

	public static void fillMoreInfo(Activity activity, CategoryItem2 lastItem,
			View layoutMoreinfo) {

		// Called on every fill, before the try, so it runs even when building the blocks fails.
		AccountUtils.plusAbbreviationCount();
		try {
			LinearLayout parent = (LinearLayout) layoutMoreinfo;
			// Clearing first keeps repeated calls for a new item from stacking blocks under the
			// old ones.
			parent.removeAllViews();

			// ========== conjugation
			addConjugation(Section.CONJU_REGULAR, lastItem, parent, activity);
			addConjugation(Section.CONJU_IRREGULAR, lastItem, parent, activity);

			// ===== verb
			addMultiLine(parent, lastItem, Section.CONJU_PASTPARTICIPLE,
					Section.EMPTY, Section.EMPTY, Section.EMPTY, Section.EMPTY);
			addMultiLine(parent, lastItem, Section.GERUND, Section.PLURAL,
					Section.PLURAL_MASCULIN, Section.FEMININE,
					Section.PLURAL_FEMININE);
			addMultiLine(parent, lastItem, Section.VERB_IRREGULAR,
					Section.EMPTY, Section.EMPTY, Section.EMPTY, Section.EMPTY);
			addMultiLine(parent, lastItem, Section.PLURAL_IRREGULAR,
					Section.EMPTY, Section.EMPTY, Section.EMPTY, Section.EMPTY);

			// =========== hebrew
			addMultiLine(parent, lastItem, Section.HE_ROOT, Section.EMPTY,
					Section.EMPTY, Section.EMPTY, Section.EMPTY);
			addMultiLine(parent, lastItem, Section.HE_BINYAN, Section.EMPTY,
					Section.EMPTY, Section.EMPTY, Section.EMPTY);

			// =========================== each line
			addTitleLine(lastItem, Section.DEEN_IDIOMS_SIMILARS, false, parent);
			addTitleLine(lastItem, Section.COMPARATIVE, false, parent);
			addTitleLine(lastItem, Section.COMPARATIVE_IRREGULAR, true, parent);
			addTitleLine(lastItem, Section.CASES, false, parent);

			// ====================== related

			addRelatedWords(Section.ORIGINS, lastItem, parent);
			addRelatedWords(Section.ANTONYMS, lastItem, parent);
			addRelatedWords(Section.DONT_CONFUSE, lastItem, parent);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Finds the item for the tapped word. When found, it opens a popup with the item's id under
	 * "item_id" and "word_popup" as the stage; when not found, it shows the no-items toast.
	 */
	public static void openWordPopup(String word) {
		CategoryItem2 item = CategoryRepository2.INSTANCE.findItemByWord(word);
		if (item != null) {
			Bundle arg = new Bundle();
			arg.putInt("item_id", item.getItemId());
			arg.putString("stage", "word_popup");
			Navigator.openPopup(arg);
		} else {
			ToastHelper.show(
					R.string.common_text_no_items_in_table, 0);
		}
	}

	/**
	 * Passes a null context to LinearLayout.
	 */
	protected WLLayoutMoreInfo() {
		super(null);
	}

	/**
	 * Keys for getContentText and getTitleText; EMPTY fills unused slots in addMultiLine and
	 * always maps to no content.
	 */
	public enum Section {
		CONJU_REGULAR, CONJU_IRREGULAR, CONJU_PASTPARTICIPLE, GERUND, DEEN_IDIOMS_SIMILARS, COMPARATIVE, COMPARATIVE_IRREGULAR, CASES, ANTONYMS, ORIGINS, DONT_CONFUSE, PLURAL, FEMININE, PLURAL_FEMININE, PLURAL_IRREGULAR, PLURAL_MASCULIN, VERB_IRREGULAR, HE_ROOT, HE_BINYAN, HE_POINTS, EMPTY
	}

}
