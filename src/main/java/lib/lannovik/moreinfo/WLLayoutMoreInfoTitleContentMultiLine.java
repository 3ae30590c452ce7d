/*
 * Shows up to five title-and-content pairs for one CategoryItem2 inside a single inflated layout,
 * themed for dark or light mode. bind drives everything: it takes the context from AppContext,
 * inflates and attaches the layout through createView, which also builds the TitleContentViews
 * lookup, then fills each pair whose section yields text and finally calls applyTheme. The order
 * matters, since createView reads mContext and applyTheme writes through titleContentViews, which
 * stays null until createView has run. The constructors inflate nothing; the layout appears only
 * when bind, or a direct createView call, runs.
 */
package lib.lannovik.moreinfo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import unnamed.AppContext;
import unnamed.TextFormatter;
import unnamed.ThemeHelper;

public class WLLayoutMoreInfoTitleContentMultiLine extends LinearLayout {
    /**
     * Assigned by bind from AppContext rather than from the constructor's context; createView
     * inflates with it, so it must be set first.
     */
    public Context mContext;
    public View mInflatedView;
    /**
     * Null until createView runs; bind and applyTheme both write through it.
     */
    public TitleContentViews titleContentViews;

    public WLLayoutMoreInfoTitleContentMultiLine(Context context) {
        this(context, null);
    }

    public WLLayoutMoreInfoTitleContentMultiLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here and only passes its arguments to LinearLayout, so the instance
     * has no children until createView runs.
     */
    public WLLayoutMoreInfoTitleContentMultiLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void createView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // With a null parent the root's XML layout params are ignored, which is why explicit
        // MATCH_PARENT width and WRAP_CONTENT height are set before addView.
        LinearLayout holder = (LinearLayout) inflater.inflate(R.layout.layout_moreinfo_title_content_multi_line, null, false);
        holder.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mInflatedView = holder;
        // Each call adds another copy of the layout and repoints titleContentViews at the newest
        // one, leaving earlier copies attached.
        addView(mInflatedView);
        titleContentViews = new TitleContentViews(mInflatedView);
    }

    public void applyTheme() {
        // The theme is read on every call, so calling this again after a theme switch recolors the
        // existing views.
        boolean isDark = ThemeHelper.isDarkTheme();

        int headerColor = Color.parseColor(isDark? "#7e7e7e" : "#9b9b9b");
        int textColor = Color.parseColor(isDark? "#cdcdcd" : "#4a4a4a");

        titleContentViews.holder.setBackgroundResource(isDark? R.drawable.selector_background_textview_contentheader2_black : R.drawable.selector_background_textview_contentheader2_light);

        titleContentViews.header1.setTextColor(headerColor);
        titleContentViews.content1.setTextColor(textColor);
        titleContentViews.header2.setTextColor(headerColor);
        titleContentViews.content2.setTextColor(textColor);
        titleContentViews.header3.setTextColor(headerColor);
        titleContentViews.content3.setTextColor(textColor);
        titleContentViews.header4.setTextColor(headerColor);
        titleContentViews.content4.setTextColor(textColor);
        titleContentViews.header5.setTextColor(headerColor);
        titleContentViews.content5.setTextColor(textColor);

        // The irregular views get only this styling; bind never sets their text or visibility, so
        // they show whatever the layout gives them.
        ThemeHelper.styleDetailHeader2(titleContentViews.header1);
        ThemeHelper.styleDetailHeader2(titleContentViews.header2);
        ThemeHelper.styleDetailHeader2(titleContentViews.header3);
        ThemeHelper.styleDetailHeader2(titleContentViews.header4);
        ThemeHelper.styleDetailHeader2(titleContentViews.header5);
        ThemeHelper.styleDetailHeader2(titleContentViews.irregular1);
        ThemeHelper.styleDetailHeader2(titleContentViews.irregular2);
        ThemeHelper.styleDetailHeader2(titleContentViews.irregular3);
        ThemeHelper.styleDetailHeader2(titleContentViews.irregular4);
        ThemeHelper.styleDetailHeader2(titleContentViews.irregular5);
    }

    /**
     * Section N fills headerN and contentN, so the argument order is the display order.
     */
    public void bind(CategoryItem2 categoryItem, WLLayoutMoreInfo.Section section1, WLLayoutMoreInfo.Section section2, WLLayoutMoreInfo.Section section3, WLLayoutMoreInfo.Section section4, WLLayoutMoreInfo.Section section5) {
        // set context
        mContext = AppContext.getContext();

        // inflate & register view
        createView();

        // get data
        String text1 = WLLayoutMoreInfo.getContentText(categoryItem, section1);
        String text2 = WLLayoutMoreInfo.getContentText(categoryItem, section2);
        String text3 = WLLayoutMoreInfo.getContentText(categoryItem, section3);
        String text4 = WLLayoutMoreInfo.getContentText(categoryItem, section4);
        String text5 = WLLayoutMoreInfo.getContentText(categoryItem, section5);

        // set data:  if text1 exist
        if (text1 != null) {
            titleContentViews.header1.setVisibility(VISIBLE);
            titleContentViews.content1.setVisibility(VISIBLE);

            titleContentViews.header1.setText(WLLayoutMoreInfo.getTitleText(section1));
            titleContentViews.content1.setText(TextFormatter.INSTANCE.formatPlain(text1));
            WLLayoutMoreInfo.applyTextDirection(titleContentViews.content1);
        }

        // set data:  if text2 exist
        if (text2 != null) {
            titleContentViews.header2.setVisibility(VISIBLE);
            titleContentViews.content2.setVisibility(VISIBLE);

            titleContentViews.header2.setText(WLLayoutMoreInfo.getTitleText(section2));
            titleContentViews.content2.setText(TextFormatter.INSTANCE.formatPlain(text2));
            WLLayoutMoreInfo.applyTextDirection(titleContentViews.content2);
        }

        // set data:  if text3 exist
        if (text3 != null) {
            titleContentViews.header3.setVisibility(VISIBLE);
            titleContentViews.content3.setVisibility(VISIBLE);

            titleContentViews.header3.setText(WLLayoutMoreInfo.getTitleText(section3));
            titleContentViews.content3.setText(TextFormatter.INSTANCE.formatPlain(text3));
            WLLayoutMoreInfo.applyTextDirection(titleContentViews.content3);
        }

        // set data:  if text4 exist
        if (text4 != null) {
            titleContentViews.header4.setVisibility(VISIBLE);
            titleContentViews.content4.setVisibility(VISIBLE);

            titleContentViews.header4.setText(WLLayoutMoreInfo.getTitleText(section4));
            titleContentViews.content4.setText(TextFormatter.INSTANCE.formatPlain(text4));
            WLLayoutMoreInfo.applyTextDirection(titleContentViews.content4);
        }

        // set data:  if text5 exist
        if (text5 != null) {
            titleContentViews.header5.setVisibility(VISIBLE);
            titleContentViews.content5.setVisibility(VISIBLE);

            titleContentViews.header5.setText(WLLayoutMoreInfo.getTitleText(section5));
            titleContentViews.content5.setText(TextFormatter.INSTANCE.formatPlain(text5));
            WLLayoutMoreInfo.applyTextDirection(titleContentViews.content5);
        }

        // apply theme
        applyTheme();
    }

    public class TitleContentViews {
        public LinearLayout holder;
        public TextView header1, header2, header3, header4, header5, irregular1, irregular2, irregular3, irregular4, irregular5;
        public TextView content1, content2, content3, content4, content5;

        /**
         * Every id looked up here has to exist in the inflated layout; a missing one leaves its
         * field null and the first setTextColor or setVisibility call on it throws.
         */
        public TitleContentViews(View v) {
            holder = (LinearLayout) v.findViewById(R.id.holder);

            header1 = (TextView) v.findViewById(R.id.textview_header1);
            content1 = (TextView) v.findViewById(R.id.textview_content1);

            header2 = (TextView) v.findViewById(R.id.textview_header2);
            content2 = (TextView) v.findViewById(R.id.textview_content2);

            header3 = (TextView) v.findViewById(R.id.textview_header3);
            content3 = (TextView) v.findViewById(R.id.textview_content3);

            header4 = (TextView) v.findViewById(R.id.textview_header4);
            content4 = (TextView) v.findViewById(R.id.textview_content4);

            header5 = (TextView) v.findViewById(R.id.textview_header5);
            content5 = (TextView) v.findViewById(R.id.textview_content5);

            irregular1 = (TextView) v.findViewById(R.id.textview_irregular1);
            irregular2 = (TextView) v.findViewById(R.id.textview_irregular2);
            irregular3 = (TextView) v.findViewById(R.id.textview_irregular3);
            irregular4 = (TextView) v.findViewById(R.id.textview_irregular4);
            irregular5 = (TextView) v.findViewById(R.id.textview_irregular5);
        }
    }
}
