/*
 * Fills a result detail panel for one quiz item, building styled text from an Item2's fields.
 * bindResultBlock stores the block, its ResultData and category, hides every section and applies
 * theme colours and the button font. refresh then shows the pattern container and fills the
 * sections only when the category's item is of kind PATTERN. Each bind method shows its layout
 * when its Item2 text is non-empty and hides it otherwise, using bullet images, bold and
 * sub-colour spans. The view properties must be assigned before bindResultBlock, and
 * bindResultBlock must run before refresh, which reads mCategoryItem.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.lannovik.quiz.result3.ResultData

public open class ResultDetailView {
    /**
     * These three are set only by bindResultBlock, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mResultBlock: ResultBlock
    lateinit var mData: ResultData
    lateinit var mCategoryItem: CategoryItem2

    // UI components
    open lateinit var container_detail_pattern: LinearLayout
    /**
     * Each layout_* is switched between VISIBLE and GONE by the bind methods, and the paired
     * text_* view receives the text built for it.
     */
    open lateinit var layout_explanation: LinearLayout
    open lateinit var text_explanation: TextView
    open lateinit var layout_short_form: LinearLayout
    open lateinit var text_short_form: TextView
    open lateinit var layout_similar: LinearLayout
    open lateinit var text_similar: TextView
    open lateinit var layout_vocabulary: LinearLayout
    open lateinit var text_vocabulary: TextView
    open lateinit var layout_reminder: LinearLayout
    open lateinit var text_reminder: TextView
    open lateinit var button_report_error: Button
    open lateinit var header_explanation: TextView
    open lateinit var header_short_form_pattern: TextView
    open lateinit var header_similar_pattern: TextView
    open lateinit var header_vocabulary_pattern: TextView
    open lateinit var header_reminder_pattern: TextView

    /**
     * Both branches write to layout_reminder and text_reminder. Without patternText only
     * patternExplanation is shown, in sub colour; otherwise the title, meaning and explanation are
     * combined.
     */
    fun bindPatternText(item: Item2) {
        if (TextUtils.isEmpty(item.patternText)) {
            bindExplanationOnly(item)
        } else {
            bindReminderAndExplanation(item)
        }
    }

    /**
     * Trailing empty lines are dropped; one remaining line is shown as plain text and several
     * become bullet lines. For example "a\nb\n" gives ["a", "b"], shown as two lines each starting
     * with the oval image. If only empty lines remain, the layout stays visible with empty text.
     */
    fun bindShortForm(item: Item2) {
        val shortForm = item.shortForm
        if (!TextUtils.isEmpty(shortForm)) {
            layout_short_form.setVisibility(View.VISIBLE)
            val spannableBuilder = SpannableStringBuilder()

            val lineSplitter = Regex("\n")
            // A limit of 0 means no limit, so every newline splits; Kotlin keeps trailing empty
            // strings, and the next line removes them.
            val lines = lineSplitter.split(shortForm as CharSequence, 0)

            val nonEmptyLines = lines.dropLastWhile { line -> line.isEmpty() }
            val lineArray = nonEmptyLines.toTypedArray()

            if (lineArray.size == 1) {
                spannableBuilder.append(lineArray[0])
            } else if (lineArray.size > 1) {
                for (i in lineArray.indices) {
                    val line = lineArray[i]
                    // The span covers the leading '*' (range 0 to 1), so that character is drawn
                    // as the oval_3 drawable; 1 is DynamicDrawableSpan.ALIGN_BASELINE.
                    val imageSpan = ImageSpan(AppContext.getContext(), R.drawable.oval_3, 1)
                    val spannableString = SpannableString("* " + line)
                    spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // A newline goes only between entries, so the text has no leading or trailing
                    // blank line.
                    if (i > 0) {
                        spannableBuilder.append("\n")
                    }
                    spannableBuilder.append(spannableString)
                }
            }

            text_short_form.setText(spannableBuilder)
        } else {
            layout_short_form.setVisibility(View.GONE)
        }
    }

    /**
     * similars is shown as it is, with no splitting or spans.
     */
    fun bindSimilar(item: Item2) {
        val similars = item.similars
        if (!TextUtils.isEmpty(similars)) {
            layout_similar.setVisibility(View.VISIBLE)
            text_similar.setText(similars)
        } else {
            layout_similar.setVisibility(View.GONE)
        }
    }

    /**
     * Lines are read as word and meaning pairs: even indices become a bold word with a bullet and
     * three trailing spaces, and odd indices are appended on the same line. With exactly two lines
     * the single pair gets no bullet; for example "go\nto move" shows "go   to move" with "go   "
     * in bold. A single line, or none after trailing empties are dropped, leaves the text empty
     * while the layout stays visible.
     */
    fun bindVocabulary(item: Item2) {
        val words = item.words
        if (!TextUtils.isEmpty(words)) {
            layout_vocabulary.setVisibility(View.VISIBLE)
            val spannableBuilder = SpannableStringBuilder()

            val lineSplitter = Regex("\n")
            val lines = lineSplitter.split(words as CharSequence, 0)

            val nonEmptyLines = lines.dropLastWhile { line -> line.isEmpty() }
            val lineArray = nonEmptyLines.toTypedArray()

            if (lineArray.size == 2) {
                val boldSpan = StyleSpan(Typeface.BOLD)
                val spannableString1 = SpannableString(lineArray[0] + "   ")
                spannableString1.setSpan(boldSpan, 0, spannableString1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableBuilder.append(spannableString1)
                spannableBuilder.append(lineArray[1])
            } else if (lineArray.size > 2) {
                for (i in lineArray.indices) {
                    val line = lineArray[i]
                    if (i % 2 == 0) {
                        val bulletSpan = ImageSpan(AppContext.getContext(), R.drawable.oval_3, 1)
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val spannableString = SpannableString("* " + line + "   ")
                        // Bold covers the whole string, including the '*' and the padding; the
                        // image span then replaces only index 0.
                        spannableString.setSpan(boldSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(bulletSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // A newline goes before each word except the first, so each meaning stays
                        // on its word's line.
                        if (i > 0) {
                            spannableBuilder.append("\n")
                        }
                        spannableBuilder.append(spannableString)
                    } else {
                        spannableBuilder.append(line)
                    }
                }
            }

            text_vocabulary.setText(spannableBuilder)
        } else {
            layout_vocabulary.setVisibility(View.GONE)
        }
    }

    /**
     * Called by bindResultBlock after every section is hidden; the colours are read from
     * ThemeHelper again on each call.
     */
    open fun applyStyle() {
        button_report_error.setTextColor(ThemeHelper.getErrorReportTextColor())
        FontHelper.setFont(button_report_error, "font/Quicksand-Bold.ttf")
        applyColors()
    }

    /**
     * The four detail sections share one background colour and one text colour, while
     * text_explanation uses the normal text colour and header_explanation its own header style.
     */
    fun applyColors() {
        // Header colors
        ThemeHelper.styleDetailHeader(header_explanation)

        // Background colors
        layout_short_form.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layout_similar.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layout_vocabulary.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layout_reminder.setBackgroundColor(ThemeHelper.getBgDetail2Color())

        // Pattern header colors
        ThemeHelper.styleDetailHeader2(header_short_form_pattern)
        ThemeHelper.styleDetailHeader2(header_similar_pattern)
        ThemeHelper.styleDetailHeader2(header_vocabulary_pattern)
        ThemeHelper.styleDetailHeader2(header_reminder_pattern)

        // Text colors
        text_explanation.setTextColor(ThemeHelper.getTextNorColor())
        text_short_form.setTextColor(ThemeHelper.getTextDetail2Color())
        text_similar.setTextColor(ThemeHelper.getTextDetail2Color())
        text_vocabulary.setTextColor(ThemeHelper.getTextDetail2Color())
        text_reminder.setTextColor(ThemeHelper.getTextDetail2Color())
    }

    /**
     * The order matters: mData and mCategoryItem are derived from the block before anything reads
     * them, and every section starts hidden until refresh decides what to show.
     */
    open fun bindResultBlock(resultBlock: ResultBlock) {
        this.mResultBlock = resultBlock
        this.mData = mResultBlock.resultData
        this.mCategoryItem = mData.category
        this.hideAllSections()
        this.applyStyle()
    }

    fun hideAllSections() {
        layout_explanation.setVisibility(View.GONE)
        layout_short_form.setVisibility(View.GONE)
        layout_similar.setVisibility(View.GONE)
        layout_vocabulary.setVisibility(View.GONE)
        layout_reminder.setVisibility(View.GONE)
        button_report_error.setVisibility(View.GONE)
    }

    /**
     * Only PATTERN items fill the sections, with bindExplanation first and bindPatternText last,
     * and each bind method sets its own layout's visibility. For any other kind only the container
     * is hidden, and the inner layouts keep whatever visibility they had.
     */
    open fun refresh() {
        if (mCategoryItem.getItem().itemKind == Item2.ItemKind.PATTERN) {
            container_detail_pattern.setVisibility(View.VISIBLE)
            val item = mCategoryItem.getItem()
            bindExplanation(item)
            bindShortForm(item)
            bindSimilar(item)
            bindVocabulary(item)
            bindPatternText(item)
        } else {
            container_detail_pattern.setVisibility(View.GONE)
        }
    }

    /**
     * Colours the whole string with R.color.text_sub, which is read from the app context's
     * resources on each call.
     */
    fun makeSubColorSpan(text: String): SpannableString {
        val spannableString = SpannableString(text)
        val colorSpan = ForegroundColorSpan(
            AppContext.getContext().getResources().getColor(R.color.text_sub)
        )
        spannableString.setSpan(colorSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Uses the reminder layout rather than layout_explanation, showing patternExplanation in sub
     * colour, and hides the reminder when that text is empty.
     */
    fun bindExplanationOnly(item: Item2) {
        val explanation = item.patternExplanation
        if (!TextUtils.isEmpty(explanation)) {
            layout_reminder.setVisibility(View.VISIBLE)
            val spannableBuilder = SpannableStringBuilder()
            val spannableString = makeSubColorSpan(explanation)
            spannableBuilder.append(spannableString)
            text_reminder.setText(spannableBuilder)
        } else {
            layout_reminder.setVisibility(View.GONE)
        }
    }

    /**
     * Empty or null explanation text hides layout_explanation, because TextUtils.isEmpty treats
     * null as empty.
     */
    fun bindExplanation(item: Item2) {
        val explanation = item.explanation
        if (!TextUtils.isEmpty(explanation)) {
            layout_explanation.setVisibility(View.VISIBLE)
            text_explanation.setText(explanation)
        } else {
            layout_explanation.setVisibility(View.GONE)
        }
    }

    /**
     * Always shows the reminder; the shown caller comes here only when patternText is non-empty.
     * It builds patternText in bold, then the meaning from DimenConverter.formatMeaning, then the
     * explanation in sub colour, each on a new line only when non-empty. For example, text "A",
     * meaning "m" and no explanation give "A\nm".
     */
    fun bindReminderAndExplanation(item: Item2) {
        val patternText = item.patternText
        val patternMean = DimenConverter.formatMeaning(item.patternMean)
        val explanation = item.patternExplanation
        layout_reminder.setVisibility(View.VISIBLE)
        val spannableBuilder = SpannableStringBuilder()

        // Bold title span
        val boldSpan = StyleSpan(Typeface.BOLD)
        val spannableString1 = SpannableString(patternText)
        spannableString1.setSpan(boldSpan, 0, spannableString1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.append(spannableString1)

        if (!TextUtils.isEmpty(patternMean)) {
            spannableBuilder.append("\n")
            spannableBuilder.append(patternMean)
        }

        if (!TextUtils.isEmpty(explanation)) {
            spannableBuilder.append("\n")
            val spannableString2 = makeSubColorSpan(explanation)
            spannableBuilder.append(spannableString2)
        }

        text_reminder.setText(spannableBuilder)
    }
}
