package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Colours a text in two parts: every occurrence of the given marks (for example the "<" in
 * "good < better < best") in markColor, the text between them in textColor, optionally bold.
 */
public class TextHighlighter {

    public static CharSequence highlight(String text, String[] marks, int textColor, int markColor, boolean bold) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (String mark : marks) {
            if (mark == null || mark.isEmpty()) {
                continue;
            }
            int index = text.indexOf(mark);
            while (index != -1) {
                builder.setSpan(new ForegroundColorSpan(markColor), index, index + mark.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(mark, index + mark.length());
            }
        }
        return builder;
    }
}
