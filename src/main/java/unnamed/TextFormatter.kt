/*
 * Turns text marked with tags such as <b>, <i>, <u>, <d>, <fg>, <bg> and <fs:…> into a
 * SpannableStringBuilder with matching style spans and the tags removed. Each entry point resets
 * the shared state, loads the text into both spannedText and its plain copy taggedText, then runs
 * one pass per tag kind in a fixed order. A pass handles the first opening and first closing tag
 * of its kind. It sets a span over the range including both tags, then deletes the tags so the
 * builder shrinks the span to the inner text. After every edit, taggedText is copied back from the
 * builder so later index lookups match it.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import lib.lannovik.R

/**
 * Every call works on this one object's fields and builder, so calls must run one at a time. The
 * builder returned by one call is cleared by the next call's reset.
 */
object TextFormatter {

    /**
     * When true and the text has no <b> tags, applyBoldTags puts one bold span over the whole
     * text.
     */
    var wrapWithBold = false
    /**
     * Makes applyHighlightBackground color plain <bg> tags with getRightWordBackgroundColor
     * instead of the theme highlight color.
     */
    var highlightMode = false

    /**
     * Last background color chosen; reset loads the theme highlight color, and several background
     * handlers overwrite it before building their span.
     */
    @ColorInt
    var highlightColor = 0

    /**
     * Color for plain <fg> tags; reset sets the theme's normal content color, but
     * applyDefaultBackground may replace it, which changes any <fg> pass that runs later.
     */
    @ColorInt
    var textColor = 0

    /**
     * Only applyAllTags reads this, so formatWithHighlight sets it before calling that method.
     */
    var source = ""

    /**
     * Plain-string copy of spannedText with the remaining tags still in it; all index lookups use
     * it, so it must match the builder's text before each pass.
     */
    var taggedText = ""

    /**
     * The one output builder, returned directly by every entry point; spans set by early passes
     * are moved by the builder when later passes delete tags.
     */
    val spannedText = SpannableStringBuilder()

    /**
     * Plain <bg> tags get a background and a text color here, and <fg:sc> resolves through
     * ThemeHelper.getMainContentPreColor.
     */
    fun format(
        src: String,
        wrapWithBold: Boolean
    ): SpannableStringBuilder {
        // Clears the builder before the append below; otherwise the new text would follow the
        // previous result.
        reset()

        source = src
        this.wrapWithBold = wrapWithBold
        highlightMode = false

        taggedText = src
        spannedText.append(taggedText)

        // Bold runs first so the whole-text wrap in applyBoldTags replaces the text before any
        // other span is attached.
        applyBoldTags()

        // This pass may change textColor, and the <fg> pass below then uses that new value.
        applyDefaultBackgroundTags()

        // Handles <bg:#RRGGBB> tags exactly as applyParsedBackgroundTags does.
        applyThemeBackgroundTags()

        applyForegroundTags()

        applyParsedForegroundTags()

        applyUnderlineTags()
        applyRelativeSizeTags()

        applyItalicTags()

        applyStrikethroughTags()

        return spannedText
    }

    /**
     * Same pass order as format, but only the first plain <bg> pair uses the background resource
     * and only the first <fg:sc> pair uses foreground. Later pairs of those kinds get theme
     * colors.
     */
    fun formatWithColors(
        src: String,
        wrapWithBold1: Boolean,
        @ColorRes background: Int,
        @ColorInt foreground: Int
    ): SpannableStringBuilder {
        reset()

        source = src
        this.wrapWithBold = wrapWithBold1
        highlightMode = false

        taggedText = src
        spannedText.append(taggedText)

        applyBoldTags()

        applyResourceBackgroundTag(background)

        applyParsedBackgroundTags()

        applyForegroundTags()

        applyParsedForegroundTag(foreground)

        applyUnderlineTags()
        applyRelativeSizeTags()

        applyItalicTags()

        applyStrikethroughTags()

        return spannedText
    }

    /**
     * Shortcut that ends in formatWithHighlight with bold wrapping and highlight mode both off.
     */
    fun formatPlain(src: String): SpannableStringBuilder {
        return formatBold(src, false)
    }

    fun formatBold(src: String, bold: Boolean): SpannableStringBuilder {
        return formatWithHighlight(src, bold, false)
    }

    /**
     * Unlike format, plain <bg> tags get only a background span, its color chosen by
     * highlightMode, and the text is read from source.
     */
    fun formatWithHighlight(src: String, bold: Boolean, highlightMode: Boolean): SpannableStringBuilder {
        reset()
        this.source = src
        this.wrapWithBold = bold
        this.highlightMode = highlightMode
        applyAllTags()
        return spannedText
    }

    /**
     * Colors only the first plain <bg> pair with the resource. If another <bg> follows that pair's
     * closing tag in the unedited text, the remaining pairs go to applyHighlightBackgroundTags.
     */
    fun applyResourceBackgroundTag(@ColorRes color: Int) {
        if (taggedText.indexOf("<bg>") >= 0) {
            val end = taggedText.indexOf("</bg>") + 5
            val remainder = taggedText.substring(end, taggedText.length)
            applyResourceBackground(color)
            if (remainder.indexOf("<bg>") >= 0) {
                applyHighlightBackgroundTags()
            }
        }
    }

    /**
     * Paired handler like applyBold, except the color comes from a color resource.
     */
    fun applyResourceBackground(@ColorRes color: Int) {
        val start = taggedText.indexOf("<bg>")
        val end = taggedText.indexOf("</bg>")
        var startTagLength = 4
        var endTagLength = 5

        // If the closing tag is missing (end is -1) or comes before the opening one, only the
        // opening tag is deleted and no span is set.
        if (start < end) {
            // Resolved through the application context; the result also stays in highlightColor.
            highlightColor = ResourcesCompat.getColor(
                AppContext.getContext().resources,
                color, null
            )

            val backgroundSpan =
                BackgroundColorSpan(highlightColor)

            // The span first covers both tags, so deleting them below leaves it on the inner text
            // only.
            spannedText.setSpan(
                backgroundSpan, start, end + endTagLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The second range is shifted left by the opening tag length because that tag was
            // deleted first.
            spannedText.replace(start, start + startTagLength, "")
                .replace(end - startTagLength,
                    end + endTagLength - startTagLength, "")
        } else {
            spannedText.replace(start, start +
                    startTagLength, "")
        }

        // Copies the edited text back so the next indexOf works on the same text as the builder.
        taggedText = spannedText.toString()
    }

    /**
     * Loop pattern shared by all tag passes: handle the first pair, then stop unless another
     * opening tag follows the first closing tag in the text as it was before the edit. Because
     * pairs match first opening to first closing, tags of the same kind must not nest.
     */
    fun applyDefaultBackgroundTags() {
        while (taggedText.indexOf("<bg>") >= 0) {
            // With no closing tag, indexOf gives -1 and end becomes 4, so remainder is the text
            // from index 4 on.
            val end = taggedText.indexOf("</bg>") + 5
            val remainder = taggedText.substring(end, taggedText.length)
            applyDefaultBackground()
            if (remainder.indexOf("<bg>") < 0) {
                break
            }
        }
    }

    /**
     * Each <fg> pair is colored with the current textColor.
     */
    fun applyForegroundTags() {
        while (taggedText.indexOf("<fg>") >= 0) {
            val end = taggedText.indexOf("</fg>") + 5
            val remainder = taggedText.substring(end, taggedText.length)
            applyDefaultForeground()
            if (remainder.indexOf("<fg>") < 0) {
                break
            }
        }
    }

    /**
     * Each <fg:…> pair goes through applyParsedForegroundTag, which takes the theme color for
     * <fg:sc> and parses any other color.
     */
    fun applyParsedForegroundTags() {
        while (taggedText.indexOf("<fg:") >= 0) {
            val end = taggedText.indexOf("</fg>") + 5
            val remainder = taggedText.substring(end, taggedText.length)
            applyParsedForegroundTag()
            if (remainder.indexOf("<fg:") < 0) {
                break
            }
        }
    }

    /**
     * Applies the caller's color only to the first <fg:…> pair; later pairs are left to
     * applyParsedForegroundTags.
     */
    fun applyParsedForegroundTag(@ColorInt color: Int) {
        if (taggedText.indexOf("<fg:") >= 0) {
            val end = taggedText.indexOf("</fg>") + 5
            val remainder = taggedText.substring(end, taggedText.length)
            applyForegroundTagWithColor(color)
            if (remainder.indexOf("<fg:") >= 0) {
                applyParsedForegroundTags()
            }
        }
    }

    fun applyUnderlineTags() {
        while (taggedText.indexOf("<u>") >= 0) {
            val end = taggedText.indexOf("</u>") + 4
            val remainder = taggedText.substring(end, taggedText.length)
            applyUnderline()
            if (remainder.indexOf("<u>") < 0) {
                break
            }
        }
    }

    fun applyStrikethroughTags() {
        while (taggedText.indexOf("<d>") >= 0) {
            val end = taggedText.indexOf("</d>") + 4
            val remainder = taggedText.substring(end, taggedText.length)
            applyStrikethrough()
            if (remainder.indexOf("<d>") < 0) {
                break
            }
        }
    }

    fun applyItalicTags() {
        while (taggedText.indexOf("<i>") >= 0) {
            val end = taggedText.indexOf("</i>") + 4
            val remainder = taggedText.substring(end, taggedText.length)
            applyItalic()
            if (remainder.indexOf("<i>") < 0) {
                break
            }
        }
    }

    /**
     * Handles <fs:N.N> tags, whose size value is exactly three characters long.
     */
    fun applyRelativeSizeTags() {
        while (taggedText.indexOf("<fs:") >= 0) {
            val end = taggedText.indexOf("</fs>") + 5
            val remainder = taggedText.substring(end, taggedText.length)
            applyRelativeSize()
            if (remainder.indexOf("<fs:") < 0) {
                break
            }
        }
    }

    /**
     * The color used depends on which passes ran before this one and may have changed textColor.
     */
    fun applyDefaultForeground() {
        val start = taggedText.indexOf("<fg>")
        val end = taggedText.indexOf("</fg>")
        var startTagLength = 4
        var endTagLength = 5

        if (start < end) {
            val fgSpan = ForegroundColorSpan(textColor)

            spannedText.setSpan(
                fgSpan, start, end + endTagLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.replace(start, start + startTagLength, "")
                .replace(end - startTagLength,
                    end + endTagLength - startTagLength, "")
        } else {
            spannedText.replace(start, start +
                    startTagLength, "")
        }

        taggedText = spannedText.toString()
    }

    fun applyForegroundTagWithColor(@ColorInt color: Int) {
        val start = taggedText.indexOf("<fg:")
        val end2 = taggedText.indexOf("</fg>")
        val end = end2 + 5
        // Takes 11 characters from the tag start just to test for "<fg:sc>", so the text must
        // reach at least start + 11 or substring throws.
        val tagText = taggedText.substring(start, start + 11)
        val isScreenColor = isScreenColor(tagText)

        @ColorInt
        val fgColor = if (isScreenColor) {
            color
        } else {
            // For "<fg:#FF0000>" this slice is "#FF0000"; Color.parseColor throws
            // IllegalArgumentException for text it cannot read as a color.
            val colorText = taggedText.substring(start + 4, start + 11)
            Color.parseColor(colorText)
        }

        // Opening tag length: "<fg:sc>" or "<fg:#RRGGBB>"
        val label = when (isScreenColor) {
            true -> 7
            false -> 12
        }

        // Same span-then-delete steps as applyBold, with label in place of the opening tag length.
        if (start < end2) {
            val fgSpan = ForegroundColorSpan(fgColor)

            spannedText.setSpan(
                fgSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // end already includes the five closing characters, so after the opening tag is gone
            // the closing tag sits at end2 - label up to end - label.
            spannedText.replace(start, start + label, "")
                    .replace(end2 - label,
                        end - label, "")
        } else {
            spannedText.replace(start, start + label, "")
        }

        taggedText = spannedText.toString()
    }

    /**
     * Same steps as applyForegroundTagWithColor, except <fg:sc> takes
     * ThemeHelper.getMainContentPreColor().
     */
    fun applyParsedForegroundTag() {
        val start = taggedText.indexOf("<fg:")
        val end2 = taggedText.indexOf("</fg>")
        val end = end2 + 5
        val tagText = taggedText.substring(start, start + 11)
        val isScreenColor = isScreenColor(tagText)

        @ColorInt
        val fgColor = if (isScreenColor) {
            ThemeHelper.getMainContentPreColor()
        } else {
            val colorText = taggedText.substring(start + 4, start + 11)
            Color.parseColor(colorText)
        }

        // Opening tag length: "<fg:sc>" or "<fg:#RRGGBB>"
        val label = when (isScreenColor) {
            true -> 7
            false -> 12
        }

        if (start < end2) {
            val fgSpan = ForegroundColorSpan(fgColor)

            spannedText.setSpan(
                fgSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.replace(start, start + label, "")
                    .replace(end2 - label,
                        end - label, "")
        } else {
            spannedText.replace(start, start +
                    label, "")
        }

        taggedText = spannedText.toString()
    }

    /**
     * Expects the 11-character slice taken at the tag start, and is true only when it holds the
     * literal "<fg:sc>".
     */
    fun isScreenColor(text: String): Boolean {
        return text.indexOf("<fg:sc>") >= 0
    }

    /**
     * Same steps as applyBold, with "<u>" and "</u>" and an UnderlineSpan.
     */
    fun applyUnderline() {
        val start = taggedText.indexOf("<u>")
        val end2 = taggedText.indexOf("</u>")
        val end = end2 + 4

        if (start < end2) {
            val fsSpan = UnderlineSpan()

            spannedText.setSpan(
                fsSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.replace(start, start + 3, "")
                    .replace(end2 - 3,
                        end - 3, "")
        } else {
            spannedText.replace(start, start + 3, "")
        }

        taggedText = spannedText.toString()
    }

    /**
     * Same steps as applyBold, with "<d>" and "</d>" and a StrikethroughSpan.
     */
    fun applyStrikethrough() {
        val start = taggedText.indexOf("<d>")
        val end2 = taggedText.indexOf("</d>")
        val end = end2 + 4

        if (start < end2) {
            val ssSpan = StrikethroughSpan()

            spannedText.setSpan(
                ssSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.replace(start, start + 3, "")
                    .replace(end2 - 3,
                        end - 3, "")
        } else {
            spannedText.replace(start, start + 3, "")
        }

        taggedText = spannedText.toString()
    }

    fun applyRelativeSize() {
        val start = taggedText.indexOf("<fs:")
        val end2 = taggedText.indexOf("</fs>")
        val end = end2 + 5

        if (start < end2) {
            // The size is the three characters after "<fs:", so "<fs:1.5>" gives 1.5f, and the
            // opening tag is taken as eight characters long. toFloat throws NumberFormatException
            // if the slice is not a number.
            val size =
                taggedText.substring(start + 4, start + 7)

            val fsSpan = RelativeSizeSpan(size.toFloat())

            spannedText.setSpan(
                fsSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.replace(start, start + 8, "")
                    .replace(end2 - 8,
                        end - 8, "")
        } else {
            spannedText.replace(start, start + 8, "")
        }

        taggedText = spannedText.toString()
    }

    fun applyBoldTags() {
        while (taggedText.indexOf("<b>") >= 0) {
            val end = taggedText.indexOf("</b>") + 4
            val remainder = taggedText.substring(end, taggedText.length)
            applyBold()
            // Text with its own bold tags is never wrapped in bold as a whole
            if (remainder.indexOf("<b>") < 0) {
                return
            }
        }

        // Adds the tags and reuses applyBold; for example, "hi" becomes "<b>hi</b>" and then plain
        // "hi" with one bold span.
        if (wrapWithBold) {
            val addedTagsString = "<b>$taggedText</b>"
            spannedText.replace(0, taggedText.length, addedTagsString)
            taggedText = addedTagsString
            applyBold()
        }
    }

    /**
     * Worked example for "a<b>xy</b>z": start is 1 and end is 6, so the span is set on 1..10.
     * Deleting 1..4 leaves "axy</b>z" with the span on 1..7, and deleting 3..7 leaves "axyz" with
     * bold on "xy".
     */
    fun applyBold() {
        val start = taggedText.indexOf("<b>")
        val end = taggedText.indexOf("</b>")
        var startTagLength = 3
        var endTagLength = 4

        if (start < end) {
            val boldSpan = StyleSpan(Typeface.BOLD)

            spannedText.setSpan(
                boldSpan, start, end + endTagLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.replace(start, start + startTagLength, "")
                .replace(end - startTagLength,
                    end + endTagLength - startTagLength, "")
        } else {
            spannedText.replace(start, start +
                    startTagLength, "")
        }

        taggedText = spannedText.toString()
    }

    /**
     * Same steps as applyBold, with an italic StyleSpan.
     */
    fun applyItalic() {
        val start = taggedText.indexOf("<i>")
        val end = taggedText.indexOf("</i>")
        var startTagLength = 3
        var endTagLength = 4

        if (start < end) {
            val italicSpan = StyleSpan(Typeface.ITALIC)

            spannedText.setSpan(
                italicSpan, start, end + endTagLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.replace(start, start + startTagLength, "")
                .replace(end - startTagLength,
                    end + endTagLength - startTagLength, "")
        } else {
            spannedText.replace(start, start +
                    startTagLength, "")
        }

        taggedText = spannedText.toString()
    }

    /**
     * Used only by format; it sets a background span and a foreground span over the same tagged
     * range.
     */
    fun applyDefaultBackground() {
        val start = taggedText.indexOf("<bg>")
        val end = taggedText.indexOf("</bg>")
        var startTagLength = 4
        var endTagLength = 5

        if (start < end) {
            // Reads main_content_nor_theme2 and highlight_theme2 through the current activity.
            // With no activity, the null chain keeps the colors already stored, and the new
            // textColor also applies to later <fg> passes.
            textColor = Navigator.getCurrentActivity()?.applicationContext?.resources?.getColor(R.color.main_content_nor_theme2, null) ?: textColor
            highlightColor = Navigator.getCurrentActivity()?.applicationContext?.resources?.getColor(R.color.highlight_theme2, null) ?: highlightColor
            val backgroundSpan =
                BackgroundColorSpan(highlightColor)

            val foregroundSpan =
                ForegroundColorSpan(textColor)

            spannedText.setSpan(
                backgroundSpan, start, end + endTagLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.setSpan(
                foregroundSpan, start, end + endTagLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.replace(start, start + startTagLength, "")
                .replace(end - startTagLength,
                    end + endTagLength - startTagLength, "")
        } else {
            spannedText.replace(start, start +
                    startTagLength, "")
        }

        taggedText = spannedText.toString()
    }

    fun applyParsedBackgroundTags() {
        while (taggedText.indexOf("<bg:") >= 0) {
            val end = taggedText.indexOf("</bg>") + 5
            val remainder = taggedText.substring(end, taggedText.length)
            applyParsedBackground()
            if (remainder.indexOf("<bg:") < 0) {
                break
            }
        }
    }

    fun applyParsedBackground() {
        val start = taggedText.indexOf("<bg:")
        val end = taggedText.indexOf("</bg>")
        var startTagLength = 12
        var endTagLength = 5

        if (start < end) {
            // The color is the seven characters after "<bg:", and the opening tag is twelve
            // characters long, as in "<bg:#00FF00>"; parseColor throws on unreadable colors.
            val colorText = taggedText.substring(start + 4, start + 11)

            val backgroundSpan =
                BackgroundColorSpan(Color.parseColor(colorText))

            spannedText.setSpan(
                backgroundSpan, start, end + endTagLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.replace(start, start + startTagLength, "")
                .replace(end - startTagLength,
                    end + endTagLength - startTagLength, "")
        } else {
            spannedText.replace(start, start +
                    startTagLength, "")
        }

        taggedText = spannedText.toString()
    }

    fun applyThemeBackgroundTags() {
        while (taggedText.indexOf("<bg:") >= 0) {
            val end = taggedText.indexOf("</bg>") + 5
            val remainder = taggedText.substring(end, taggedText.length)
            applyParsedBackground()
            if (remainder.indexOf("<bg:") < 0) {
                break
            }
        }
    }

    /**
     * Plain <bg> pass used by applyAllTags and for the pairs after the first one in
     * applyResourceBackgroundTag.
     */
    fun applyHighlightBackgroundTags() {
        while (taggedText.indexOf("<bg>") >= 0) {
            val end = taggedText.indexOf("</bg>") + 5
            val remainder = taggedText.substring(end, taggedText.length)
            applyHighlightBackground()
            if (remainder.indexOf("<bg>") < 0) {
                break
            }
        }
    }

    fun applyHighlightBackground() {
        val start = taggedText.indexOf("<bg>")
        val end = taggedText.indexOf("</bg>")
        var startTagLength = 4
        var endTagLength = 5

        if (start < end) {
            // The chosen color is also kept in highlightColor.
            highlightColor = if (highlightMode) {
                getRightWordBackgroundColor()
            } else {
                ThemeHelper.getHighlightColor()
            }

            val backgroundSpan = BackgroundColorSpan(highlightColor)

            spannedText.setSpan(
                backgroundSpan, start, end +
                        endTagLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannedText.replace(start, start +
                    startTagLength, "")
                .replace(end - startTagLength,
                    end + endTagLength -
                            startTagLength, "")
        } else {
            spannedText.replace(start, start +
                    startTagLength, "")
        }

        taggedText = spannedText.toString()
    }

    /**
     * Resolved through the application context on every call.
     */
    @ColorInt
    fun getRightWordBackgroundColor(): Int {
        return ContextCompat.getColor(AppContext.getContext(), R.color.quiz_right_word_bg)
    }

    /**
     * Appends to the builder, so the builder must already be cleared by reset, as
     * formatWithHighlight does. Bold still runs first so its wrap happens before other spans
     * exist.
     */
    fun applyAllTags() {
        taggedText = source
        spannedText.append(taggedText)
        applyBoldTags()
        applyHighlightBackgroundTags()
        applyParsedBackgroundTags()
        applyForegroundTags()
        applyParsedForegroundTags()
        applyUnderlineTags()
        applyRelativeSizeTags()
        applyItalicTags()
        applyStrikethroughTags()
    }

    /**
     * Uses none of the shared state. It removes every "<…>" with at least one character inside, so
     * "<b>hi</b>" gives "hi", while "<>" is left as is.
     */
    fun stripTags(text: String): String {
        return text.replace("(<[^>]+>)".toRegex(), "")
    }

    /**
     * Leaves highlightMode, source and taggedText unchanged; each entry point sets those itself
     * after this call.
     */
    fun reset() {
        highlightColor = ThemeHelper.getHighlightColor()
        textColor = ThemeHelper.getMainContentNorColor()
        spannedText.clear()
        wrapWithBold = false
    }
}
