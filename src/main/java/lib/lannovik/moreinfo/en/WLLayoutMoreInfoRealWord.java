package lib.lannovik.moreinfo.en;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DimenConverter;
import unnamed.ThemeHelper;

/**
 * A block of related words (antonyms, words not to confuse, the real word of an origin): an
 * optional title, an optional line with the word it relates to and its sub info, then the words,
 * one line each as in the data ("word: explanation", or "word, word, ..."). When the words are
 * clickable, each word opens through the listener.
 */
public class WLLayoutMoreInfoRealWord extends LinearLayout {

    public interface OnWordClickListener {
        void onWordClicked(String word);
    }

    public WLLayoutMoreInfoRealWord(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DimenConverter.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimenConverter.dpToPx(10);
        setLayoutParams(lp);
    }

    public void setData(String title, String originWord, String subInfo1, String words, boolean clickable,
            final OnWordClickListener listener) {
        removeAllViews();
        boolean isDark = ThemeHelper.isDarkTheme();
        setBackgroundResource(isDark ? lib.lannovik.R.drawable.selector_background_textview_contentheader2_black
                : lib.lannovik.R.drawable.selector_background_textview_contentheader2_light);
        int headerColor = Color.parseColor(isDark ? "#7e7e7e" : "#9b9b9b");
        int textColor = Color.parseColor(isDark ? "#cdcdcd" : "#4a4a4a");

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = newTextView(headerColor);
            titleView.setText(title);
            ThemeHelper.styleDetailHeader2(titleView);
            addView(titleView);
        }

        String relation = join(originWord, subInfo1);
        if (!TextUtils.isEmpty(relation)) {
            TextView relationView = newTextView(headerColor);
            relationView.setText(relation);
            addView(relationView);
        }

        if (TextUtils.isEmpty(words)) {
            return;
        }
        for (String line : words.split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            TextView lineView = newTextView(textColor);
            lineView.setText(buildLine(line.trim(), clickable, listener));
            if (clickable) {
                lineView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            addView(lineView);
        }
    }

    private TextView newTextView(int color) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(color);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        return first + "  " + second;
    }

    /**
     * "word: explanation" links the word before the colon; a line without a colon links each of
     * its comma-separated words.
     */
    private static CharSequence buildLine(String line, boolean clickable, OnWordClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(line);
        if (!clickable || listener == null) {
            return builder;
        }
        int colon = line.indexOf(':');
        if (colon > 0) {
            linkWord(builder, line, 0, colon, listener);
            return builder;
        }
        int start = 0;
        while (start < line.length()) {
            int comma = line.indexOf(',', start);
            int end = comma == -1 ? line.length() : comma;
            linkWord(builder, line, start, end, listener);
            start = end + 1;
        }
        return builder;
    }

    private static void linkWord(SpannableStringBuilder builder, String line, int start, int end,
            final OnWordClickListener listener) {
        while (start < end && Character.isWhitespace(line.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(line.charAt(end - 1))) {
            end--;
        }
        if (start >= end) {
            return;
        }
        final String word = line.substring(start, end);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onWordClicked(word);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
