/*
 * Binds one category item's data into a pattern card whose views a subclass must assign to the
 * lateinit fields before use. bind stores the item, then fills each section in turn, hiding any
 * section whose source text is empty, and may speak the display word. Multi-line fields are split
 * on newlines and rebuilt with spans: bold runs, bullet images that replace a leading asterisk,
 * and a sub color. refresh reapplies theme colors and text sizes without touching the bound data.
 * The click handlers route to speech and to the error report dialog.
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
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

/**
 * Every field is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException; categoryItem is set only by bind.
 */
abstract class PatternCardView {
    open lateinit var categoryItem: CategoryItem2
    open lateinit var layoutMain: LinearLayout
    open lateinit var textMain: TextView
    open lateinit var iconTts: ImageView
    open lateinit var textPatternForm: TextView
    open lateinit var textMeanPattern: TextView
    open lateinit var textExplanationPattern: TextView
    open lateinit var buttonMore: LinearLayout
    open lateinit var textMore: TextView
    open lateinit var layoutDetailPattern: LinearLayout
    open lateinit var layoutShortForm: LinearLayout
    open lateinit var textShortForm: TextView
    open lateinit var layoutSimilar: LinearLayout
    open lateinit var textSimilar: TextView
    open lateinit var layoutVocabulary: LinearLayout
    open lateinit var textVocabulary: TextView
    open lateinit var layoutReminder: LinearLayout
    open lateinit var textReminder: TextView
    open lateinit var buttonReportError: Button
    open lateinit var headerShortFormPattern: TextView
    open lateinit var headerSimilarPattern: TextView
    open lateinit var headerVocabularyPattern: TextView
    open lateinit var headerReminderPattern: TextView

    open fun openPattern() {
        // Speaks the display word every time it is called and reads categoryItem, so bind must
        // have run first.
        SpeechPlayer.getInstance().speak(categoryItem.getItem().displayWord)
    }

    fun openPatternIfEnabled() {
        // Same speech as openPattern, but only when the auto setting is on; bind calls this after
        // the text sections are filled.
        if (AppSettings.isAutoTts()) {
            SpeechPlayer.getInstance().speak(categoryItem.getItem().displayWord)
        }
    }

    fun showErrorReport() {
        // The dialog receives the currently bound category item, so this is only valid after bind.
        val dialog = ReportErrorDialog()
        dialog.setCategoryItem(categoryItem)
        dialog.show()
    }

    open fun applyTextSizes() {
        // Sizes come from three settings: sentence for the main text, mean for the meaning, and
        // the detail value shared by the explanation and all four detail texts; textPatternForm
        // and textMore keep their own sizes.
        textMain.textSize = AppSettings.getPhraseSentence().toFloat()
        textMeanPattern.textSize = AppSettings.getPhraseMean().toFloat()
        textExplanationPattern.textSize = AppSettings.getPhraseDetail().toFloat()
        textShortForm.textSize = AppSettings.getPhraseDetail().toFloat()
        textSimilar.textSize = AppSettings.getPhraseDetail().toFloat()
        textVocabulary.textSize = AppSettings.getPhraseDetail().toFloat()
        textReminder.textSize = AppSettings.getPhraseDetail().toFloat()
    }

    fun updatePatternVisibility(item: Item2) {
        // compareTo returning 0 means an exact, case-sensitive match with "pattern"; any other
        // type, "Pattern" included, hides the form label.
        if (item.getPatternType().compareTo("pattern") == 0)
            textPatternForm.visibility = View.VISIBLE
        else
            textPatternForm.visibility = View.GONE
    }

    fun buildSubColoredText(text: String): SpannableString {
        val sans = SpannableString(text)
        val subColor = AppContext.getContext().getResources().getColor(R.color.text_sub)
        // The color span runs from 0 to the full length, so the whole text takes the sub color.
        sans.setSpan(ForegroundColorSpan(subColor), 0, sans.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sans
    }

    fun bindReminder(item: Item2) {

        val patternExplanation = item.getPatternExplanation()
        // Reached only when the item has no pattern text; the reminder then shows just the
        // explanation in the sub color, or the section is hidden.
        if (!TextUtils.isEmpty(patternExplanation)) {
            // 패턴 설명이 있으면 색상 처리 후 표시
            val layout = layoutReminder
            layout.visibility = View.VISIBLE

            val invisibleTitle = SpannableStringBuilder()
            val patternExplanationSpan = buildSubColoredText(patternExplanation)
            invisibleTitle.append(patternExplanationSpan)
            textReminder.text = invisibleTitle
        } else {
            // 설명이 없으면 레이아웃 숨김
            layoutReminder.visibility = View.GONE
        }
    }

    open fun bind(categoryItem: CategoryItem2) {
        // Assigned first because openPatternIfEnabled reads this field, and later clicks on the
        // card use it too.
        this.categoryItem = categoryItem
        val item = categoryItem.getItem()
        bindMainText(item)
        bindMeaning(item)
        bindExplanationPattern(item)
        bindShortForm(item)
        bindSimilar(item)
        bindVocabulary(item)
        bindDetailText(item)
        // Speech runs after all text is bound; the other steps each write their own views, so
        // their relative order does not matter.
        openPatternIfEnabled()
        updatePatternVisibility(item)
    }

    fun bindExplanationPattern(item: Item2) {
        val explanation = item.getExplanation()
        if (!TextUtils.isEmpty(explanation)) {
            textExplanationPattern.visibility = View.VISIBLE
            textExplanationPattern.text = explanation
        } else {
            textExplanationPattern.visibility = View.GONE
        }
    }

    fun bindMainText(item: Item2) {
        val wordTagOrWord = item.getWordTagOrWord()
        // The formatted result replaces any previous main text.
        val builtText = TextFormatter.format(wordTagOrWord, true)
        textMain.text = builtText
    }

    fun bindMeaning(item: Item2) {
        val meaning = item.getMeaning()
        val converted = DimenConverter.formatMeaning(meaning)
        textMeanPattern.text = converted

        // Trailing empty pieces are dropped, so "a\nb\n" counts as two lines and is left-aligned,
        // while "a\n" counts as one and stays centered. The count uses the raw meaning; the shown
        // text is the converted one.
        val array = meaning.split("\n".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        if (array.size > 1) {
            textMeanPattern.gravity = Gravity.START
        } else {
            textMeanPattern.gravity = Gravity.CENTER
        }
    }

    fun bindReminderWithTitle(item: Item2) {
        val title = item.getPatternText()
        val meaning = DimenConverter.formatMeaning(item.getPatternMean())
        val explanation = item.getPatternExplanation()

        // 레이아웃 표시
        val layout = layoutReminder
        // Unlike bindReminder, the layout is always shown here, since this path is taken only when
        // the title is non-empty.
        layout.visibility = View.VISIBLE

        val invisibleTitle = SpannableStringBuilder()

        // 1행: 볼드체로 표시
        val boldSpan = StyleSpan(Typeface.BOLD)
        val titleSpannable = SpannableString(title)
        titleSpannable.setSpan(boldSpan, 0, titleSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        invisibleTitle.append(titleSpannable)

        // 2행: 의미 표시 (일반 텍스트)
        if (!TextUtils.isEmpty(meaning)) {
            invisibleTitle.append("\n")
            invisibleTitle.append(meaning)
        }

        // 3행: 설명 표시 (subColor 적용)
        if (!TextUtils.isEmpty(explanation)) {
            invisibleTitle.append("\n")
            val patternExplanationSpan = buildSubColoredText(explanation)
            invisibleTitle.append(patternExplanationSpan)
        }

        textReminder.text = invisibleTitle
    }

    fun bindDetailText(item: Item2) {
        // A non-empty pattern text stacks title, meaning and explanation; otherwise only the
        // explanation is shown.
        if (!TextUtils.isEmpty(item.getPatternText())) {
            bindReminderWithTitle(item)
        } else {
            bindReminder(item)
        }
    }

    fun bindShortForm(item: Item2) {
        val shortForm = item.getShortForm()
        if (!TextUtils.isEmpty(shortForm)) {
            layoutShortForm.visibility = View.VISIBLE

            // 1. 스팬 스트링을 담을 컨테이너 생성
            val builder = SpannableStringBuilder()

            // For "x\ny\n" this gives ["x", "y"], rendered as two bullet rows; a single line is
            // shown plainly without a bullet.
            val shortFormArray = shortForm.split("\n".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (shortFormArray.size == 1) {
                // one line, basic
                builder.append(shortFormArray[0])
            } else if (shortFormArray.size > 1) {
                // multi-line, markdown
                for (i in shortFormArray.indices) {
                    val line = shortFormArray[i]

                    // 3. 이미지 스팬 설정
                    val drawable = ImageSpan(AppContext.getContext(), R.drawable.oval_3, ImageSpan.ALIGN_BASELINE)

                    // 4. * 과 공백 문자열 생성
                    val markdownMarker = SpannableString("* $line")

                    // 5. * 부분에만 drawable 이미지 적용 (길이 1만큼)
                    markdownMarker.setSpan(drawable, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // 6. 배열 인덱스에 따라 한 줄 띄우고 String에 추가
                    if (i > 0) {
                        // Newlines go only between rows, so the result has no leading or trailing
                        // line break.
                        builder.append("\n")
                    }
                    builder.append(markdownMarker)
                }
            }

            // 9. 결과 출력
            textShortForm.text = builder
        } else {
            layoutShortForm.visibility = View.GONE
        }
    }

    fun bindSimilar(item: Item2) {
        val similar = item.getSimilars()
        if (!TextUtils.isEmpty(similar)) {
            layoutSimilar.visibility = View.VISIBLE
            textSimilar.text = similar
        } else {
            layoutSimilar.visibility = View.GONE
        }
    }

    fun bindVocabulary(item: Item2) {
        val vocabulary = item.getWords()
        if (!TextUtils.isEmpty(vocabulary)) {
            layoutVocabulary.visibility = View.VISIBLE

            // 1. 스팬 스트링을 담을 컨테이너 생성
            val builder = SpannableStringBuilder()

            // Lines are read in pairs, even indices a term and odd indices its content. For
            // "run\nto move fast" the array has 2 entries and renders as a bold "run" plus three
            // spaces, then the content.
            val array = vocabulary.split("\n".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (array.size == 2) {
                // one line

                // 5. 볼드 스타일 적용
                val boldSpan = StyleSpan(Typeface.BOLD)
                val markdownMarker1 = SpannableString(array[0] + "   ")
                markdownMarker1.setSpan(boldSpan, 0, markdownMarker1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(markdownMarker1)

                // 6. 내용 추가
                builder.append(array[1])
            } else if (array.size > 2) {
                // multi-line, markdown
                for (i in array.indices) {
                    val line = array[i]

                    // Even lines start a new bulleted, bold row; the next odd line joins the same
                    // row with no newline, after the three-space gap. So "a\nx\nb\ny" gives two
                    // rows: bullet a then x, and bullet b then y.
                    if (i % 2 == 0) {
                        // 1. * 위치에 표시할 ImageSpan 생성
                        val drawable = ImageSpan(
                            AppContext.getContext(),
                            R.drawable.oval_3,
                            ImageSpan.ALIGN_BASELINE
                        )

                        // 3. 볼드 스타일 적용
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        val markdownMarker2 = SpannableString("* " + line + "   ")
                        // Bold covers the whole marker including asterisk and padding; the image
                        // span then covers just index 0, so both spans sit on the first character.
                        markdownMarker2.setSpan(
                            boldSpan,
                            0,
                            markdownMarker2.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        markdownMarker2.setSpan(
                            drawable,
                            0,
                            1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // 4. 윗줄 처리 (첫 번째 줄이 아닐 경우에만 "\n"으로 줄 바꿈)
                        if (i > 0) {
                            builder.append("\n")
                        }

                        builder.append(markdownMarker2)
                    } else {
                        // 내용 행: * 없이 그대로 추가
                        builder.append(line)
                    }
                }
            }

            // 9. 결과 출력
            textVocabulary.text = builder
        } else {
            layoutVocabulary.visibility = View.GONE
        }
    }

    open fun applyColors() {
        // Colors and fonts come from ThemeHelper and FontHelper, not from the bound item, so this
        // does not depend on bind.
        textMain.setTextColor(ThemeHelper.getMainContentColors())

        val uiIconAsset = ThemeHelper.getTtsIcon()
        iconTts.setImageResource(uiIconAsset)

        textExplanationPattern.setTextColor(ThemeHelper.getPatternExplanationColor())
        textPatternForm.setBackgroundColor(ThemeHelper.getHighlightColor())
        textPatternForm.setTextColor(ThemeHelper.getMainContentColors())
        textMeanPattern.setTextColor(ThemeHelper.getTextColorStateList())
        FontHelper.setFont(textMore, "font/Quicksand-Bold.ttf")

        buttonReportError.setTextColor(ThemeHelper.getErrorReportTextColor())
        FontHelper.setFont(buttonReportError, "font/Quicksand-Bold.ttf")

        // Detail sections are themed by a separate method that can also be called on its own.
        applyBackgroundColors()
    }

    /**
     * 상세 영역의 배경색, 헤더, 텍스트 색상 업데이트.
     */
    fun applyBackgroundColors() {
        // All four detail layouts share one background color, and their headers and body texts
        // likewise share one style and one text color.
        layoutShortForm.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layoutSimilar.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layoutVocabulary.setBackgroundColor(ThemeHelper.getBgDetail2Color())
        layoutReminder.setBackgroundColor(ThemeHelper.getBgDetail2Color())

        // TextView 색상 적용
        ThemeHelper.styleDetailHeader2(headerShortFormPattern)
        ThemeHelper.styleDetailHeader2(headerSimilarPattern)
        ThemeHelper.styleDetailHeader2(headerVocabularyPattern)
        ThemeHelper.styleDetailHeader2(headerReminderPattern)

        // 텍스트 색상 적용
        textShortForm.setTextColor(ThemeHelper.getTextDetail2Color())
        textSimilar.setTextColor(ThemeHelper.getTextDetail2Color())
        textVocabulary.setTextColor(ThemeHelper.getTextDetail2Color())
        textReminder.setTextColor(ThemeHelper.getTextDetail2Color())
    }

    /**
     * The clicked view is ignored; the handler only opens the error report dialog.
     */
    internal open fun onClickErrorReport(view: View) {
        showErrorReport()
    }

    /**
     * Delegates to openPattern, so a subclass that overrides openPattern changes what a card tap
     * does.
     */
    internal open fun onClickPatternContainer(view: View) {
        openPattern()
    }

    open fun refresh() {
        // Reapplies colors then sizes only; bound text and section visibility are left as they
        // are.
        applyColors()
        applyTextSizes()
    }

    open fun onReset() {
    }
}
