/*
 * A single title and content row. The constructor inflates its layout into the row; prepare_UI
 * then builds the LineHolder, sets the title and content, shows or hides the irregular marker and
 * applies theme colors. applyTheme reads holder and the current content, so it only works after
 * prepare_UI.
 */
package lib.lannovik.moreinfo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import lib.lannovik.R;

import unnamed.TextHighlighter;
import unnamed.ThemeHelper;

public class WLLayoutMoreInfoTitleContentEachLine extends
		ConstraintLayout {

	public WLLayoutMoreInfoTitleContentEachLine(Context context) {
		super(context);
		ViewGroup.inflate(context, R.layout.layout_moreinfo_title_content_each_line_irregular_mark, this);

	}

	public void applyTheme() {
		boolean nightTheme = ThemeHelper.isDarkTheme();
		int highlightColor = Color.parseColor(nightTheme ? "#cdcdcd"
				: "#4a4a4a");

		holder.container
				.setBackgroundResource(nightTheme ? R.drawable.selector_background_textview_contentheader2_black
						: R.drawable.selector_background_textview_contentheader2_light);

		ThemeHelper.styleDetailHeader2(holder.title);
		ThemeHelper.styleDetailHeader2(holder.irregularTitle);
		// The irregular marker gets a fixed color regardless of theme.
		holder.irregularTitle.setTextColor(Color
				.parseColor("#ff6e6e"));

		// Re-sets the content through TextHighlighter with "<" as the token and two colors, one
		// chosen by theme. It reads the text through toString, which drops existing spans.
		holder.content
				.setText(TextHighlighter.highlight(holder.content
						.getText().toString(), new String[] { "<" }, highlightColor,
						Color.parseColor("#9b9b9b"), false));
	}

	/**
	 * Null until prepare_UI creates it.
	 */
	public LineHolder holder;

	public void prepare_UI(String title, String content, boolean isIrregular) {
		holder = new LineHolder(this);
		holder.title.setText(title);
		holder.irregularTitle.setVisibility(isIrregular ? View.VISIBLE
				: View.GONE);
		holder.content.setText(content);
		applyTheme();
	}

	public class LineHolder {
		public LinearLayout container;
		public TextView title;
		public TextView content;
		public TextView irregularTitle;

		public LineHolder(View v) {
			container = (LinearLayout) v.findViewById(R.id.holder);
			title = (TextView) v.findViewById(R.id.textview_title);
			irregularTitle = (TextView) v
					.findViewById(R.id.textview_title_irregular);
			content = (TextView) v.findViewById(R.id.textview_content);
		}

	}

}
