/*
 * Applies a bundle of text settings to a TextView in one call, and checks whether a string holds
 * usable text.
 */
package com.igaworks.ssp.common.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewUtils {
    /**
     * A null text leaves the current text in place, while every other setting is still applied.
     * Size is in dip, not sp, so it does not follow the user's font scale.
     */
    public static void applyTextStyle(
                                        TextView textView,
                                        String text,
                                        int fontSize,
                                        int color,
                                        Typeface font,
                                        int style,
                                        int maxLine,
                                        TextUtils.TruncateAt ellipsize,
                                        boolean isFakeBold
                                      ) {

        if(text != null) {
            // Text is parsed as HTML, so any tags in it are rendered. Newlines become <br> first
            // because HTML parsing would otherwise fold them into spaces.
            textView.setText(Html.fromHtml(text.replaceAll("\n", "<br>")));
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        textView.setTextColor(color);

        // Typeface
        if(font == null) {
            textView.setTypeface(Typeface.DEFAULT, style);
        } else {
            textView.setTypeface(font, style);
        }

        // Max Line
        if(maxLine == 1) {
            textView.setSingleLine(true);
        } else if(maxLine > 1) {
            textView.setMaxLines(maxLine);
        }

        // ellipsize is set even when null, which clears any earlier setting.
        textView.setEllipsize(ellipsize);

        // This only adds the flag, so passing false does not clear a fake-bold flag already set on
        // the view.
        if(isFakeBold) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        }

        textView.setIncludeFontPadding(false);
    }

    /**
     * Returns false for null, an empty string, or the literal "null"; a string of only spaces
     * counts as valid.
     */
    public static boolean isValidText(String text) {
        boolean isValid = true;

        if(text == null) {
            isValid = false;
        } else {
            try {
                if (text.length() <= 0 || text.equals("null")) {
                    isValid = false;
                }
            } catch (Exception e) {
                isValid = false;
            }
        }

        return isValid;
    }

    public static boolean isInvalidText(String text) {
        return ! isValidText(text);
    }
}
