/*
 * A view that shows one verb conjugation block for a CategoryItem2 and opens a conjugation dialog
 * when tapped. attachTo must come first: it inflates the layout into this view, adds this view to
 * the page, builds the ConjugationViews holder and then binds. bindConjugation and applyTheme
 * dereference holder, so calling them before attachTo throws. popupShowing is set when a dialog
 * opens and cleared when it is dismissed, which blocks a second dialog while one is showing.
 */
package lib.lannovik.moreinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import unnamed.AccountUtils;
import unnamed.AppContext;
import unnamed.ConjugationApi;
import unnamed.ConjugationDialog;
import unnamed.DimenConverter;
import unnamed.LanguageSettings;
import unnamed.Navigator;
import unnamed.TextFormatter;
import unnamed.ThemeHelper;
import unnamed.ToastHelper;

public class WLLayoutMoreInfoConjugation extends LinearLayout {

	/**
	 * True from the moment a dialog is shown until its onDismiss; showConjugationPopup returns at
	 * once meanwhile.
	 */
	public boolean popupShowing;
	
	public WLLayoutMoreInfoConjugation(Context context) {
		this(context, null);
	}

	public WLLayoutMoreInfoConjugation(Context arg0, AttributeSet arg1) {
		this(arg0, arg1, 0);

	}

	public WLLayoutMoreInfoConjugation(Context arg0, AttributeSet arg1, int arg2) {
		super(arg0, arg1, arg2);
	}

	/**
	 * The inflated layout_moreinfo_conjugation root, and the activity used for the dialog; both
	 * are set in attachTo.
	 */
	public View layoutView;
	public Activity activity;
	public ConjugationViews holder;

	public class ConjugationViews {

		public RelativeLayout background;
		public TextView header;
		public TextView content;
		public ImageView showMoreIcon;
		public TextView bottomLink;
		public TextView description;

		public ConjugationViews(View v) {

			LinearLayout holderlayout = (LinearLayout) v
					.findViewById(R.id.holder);
			background = (RelativeLayout) v
					.findViewById(R.id.content_background);
			header = (TextView) v.findViewById(R.id.textview_header1);
			content = (TextView) v.findViewById(R.id.textview_content1);
			showMoreIcon = (ImageView) v
					.findViewById(R.id.imageview_show_more_conju);
			bottomLink = (TextView) v
					.findViewById(R.id.textview_show_conju_bottom);
			description = (TextView) v.findViewById(R.id.textview_description);
		}
	}

	/**
	 * Hebrew only: takes the first displayed line and keeps its text before the first "-",
	 * trimmed. Otherwise it returns null, and any exception is swallowed, also giving null.
	 */
	private String getTitleSubInfoText() {
		String titleSubInfo = null;

		try {
			if (LanguageSettings.INSTANCE.isHebrew()) {
				titleSubInfo = holder.content.getText().toString()
						.split("\n")[0].split("-")[0].trim();
			}
		} catch (Exception e) {
		}

		return titleSubInfo;
	}

	/**
	 * Only CONJU_REGULAR and CONJU_IRREGULAR carry content; with null content the method returns
	 * before touching visibility, text or the click listener. The text is split on "-" and its
	 * parts are joined with newlines, so "go - went" becomes "go\nwent". In Hebrew, "+" becomes
	 * "-" only after the split, so those hyphens survive as text.
	 */
	public final void bindConjugation(final CategoryItem2 specificItem, final WLLayoutMoreInfo.Section section) {
		String title = WLLayoutMoreInfo.getTitleText(section);
		String content1 = null;
		if (section == WLLayoutMoreInfo.Section.CONJU_REGULAR) {
			content1 = specificItem.getExtra().getConjuRegular();
		} else if (section == WLLayoutMoreInfo.Section.CONJU_IRREGULAR) {
			content1 = specificItem.getExtra().getConjuIrregular();
		}

		if (content1 == null) {
			return;
		}

		holder.header.setVisibility(View.VISIBLE);
		holder.content.setVisibility(View.VISIBLE);

		String[] lines = content1.split("-");

		String content = null;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (LanguageSettings.INSTANCE.isHebrew()) {
				line = line.replace("+", "-");
			}

			if (content == null) {
				content = line;
			} else {
				content = content.trim() + "\n" + line;
			}
		}

		// Extra vertical padding applies only when the text had at least one "-", that is, more
		// than one line.
		if (lines.length > 1) {
			holder.content.setPadding(0, DimenConverter.dpToPx(5), 0,
					DimenConverter.dpToPx(3));
		}

		holder.header.setText(title);
		holder.content.setText(TextFormatter.INSTANCE.formatPlain(content));

		// The description shows only when the joined text contains both "/" and "*".
		boolean hasDescription = (content.contains("/") && content.contains("*"));
		holder.description.setVisibility(hasDescription ? View.VISIBLE
				: View.GONE);

		holder.showMoreIcon.setVisibility(View.VISIBLE);
		boolean isAbbreviation = AccountUtils.failAbbreviationQuiz();

		// The bottom link is hidden whenever failAbbreviationQuiz returns true.
		holder.bottomLink.setVisibility(isAbbreviation ? View.GONE
				: View.VISIBLE);

		if (LanguageSettings.INSTANCE.isHebrew()) {
			holder.content
					.setTextDirection(View.TEXT_DIRECTION_LTR);
		}

		// The whole view is clickable. Foreign and Hebrew modes use the conjugation verb, and
		// other modes use the display word. CONJU_REGULAR requests the regular type, and the other
		// section requests the irregular type.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String verb;
				boolean isForeign = (LanguageSettings.INSTANCE.isForeign() || LanguageSettings.INSTANCE
						.isHebrew());

				if (isForeign) {
					verb = specificItem.getExtra().getConjugationVerb();
				} else {
					verb = specificItem.getItem().getDisplayWord();
				}

				int method = (section == WLLayoutMoreInfo.Section.CONJU_REGULAR) ? ConjugationApi.TYPE_REGULAR
						: ConjugationApi.TYPE_IRREGULAR;
				showConjugationPopup(verb, method);
			}
		});
		applyTheme();
	}

	/**
	 * Background, icon and text colors are picked by ThemeHelper.isDarkTheme; header styling from
	 * ThemeHelper is applied last.
	 */
	public void applyTheme() {
		boolean nightTheme = ThemeHelper.isDarkTheme();

		holder.background
				.setBackgroundResource(nightTheme ? R.drawable.selector_background_textview_contentheader2_black
						: R.drawable.selector_background_textview_contentheader2_light);
		holder.showMoreIcon
				.setImageResource(nightTheme ? R.drawable.more_conjugation_icon_bk
						: R.drawable.more_conjugation_icon);

		holder.header
				.setTextColor(Color.parseColor(nightTheme ? "#7e7e7e"
						: "#9b9b9b"));
		holder.content
				.setTextColor(Color.parseColor(nightTheme ? "#cdcdcd"
						: "#4a4a4a"));
		holder.bottomLink.setTextColor(Color.parseColor("#aaaaaa"));

		ThemeHelper.styleDetailHeader2(holder.header);
	}

	/**
	 * Passes the verb and type to ConjugationApi.load. A null result gives a not-found toast. Any
	 * other result sets popupShowing and opens a ConjugationDialog with the result, the verb, the
	 * infinitive label and the Hebrew sub-info, and dismissing it clears the flag.
	 */
	public final void showConjugationPopup(final String verb, int method) {
		if (popupShowing) {
			return;
		}
		ConjugationApi.ConjugationCallback callback = new ConjugationApi.ConjugationCallback() {
			@Override
			public void onResult(String result) {
				if (result == null) {
					ToastHelper
							.show(R.string.data_not_found, 0);
				} else {
					popupShowing = true;
					String titleSubInfo = getTitleSubInfoText();

					ConjugationDialog dialog = new ConjugationDialog(
							activity != null ? activity : getContext());
					dialog.setData(
							result,
							verb,
							AppContext.getContext().getString(R.string.conjugation_popup_subinfo_category_infinitive),
							titleSubInfo,
							new ConjugationDialog.DialogListener() {
								@Override
								public void onDismiss() {
									popupShowing = false;
								}
							});
					dialog.show();
				}
			}
		};
		ConjugationApi.load(verb, method, callback);
	}

	/**
	 * The order is needed: the root is added to this view, this view to the page, the holder is
	 * built from the root, and only then is the data bound, because binding uses holder.
	 */
	public void attachTo(Activity activ, LinearLayout parentPage,
			CategoryItem2 specificItem, WLLayoutMoreInfo.Section section) {

		activity = activ;
		LinearLayout moreInfoRoot = (LinearLayout) LayoutInflater.from(
				AppContext.getContext()).inflate(
				R.layout.layout_moreinfo_conjugation, null, false);
		// Inflation with a null parent gives no layout params, so full width and wrap-content
		// height are set here.
		moreInfoRoot.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		layoutView = moreInfoRoot;
		this.addView(layoutView);
		parentPage.addView(this);
		
		holder = new ConjugationViews(layoutView);
		bindConjugation(specificItem, section);

	}
}
