/*
 * Fills a word card's views from a CategoryItem2 and manages its example section. A subclass
 * assigns every lateinit view field and mWordExamples before any method runs. bind stores the
 * item, fills the voice, main text, pronunciation, grammar and meaning views, then calls
 * applyModeSpecificUi and may speak the word. refreshView later re-applies colors, text sizes and
 * guide styling. The example section's mode lives in the "key_example_mode" preference:
 * switchExampleMode advances it and updateExampleVisibility turns it into panel visibility before
 * handing rendering to mWordExamples.
 */
package unnamed

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import lib.lannovik.MainActivity2
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.lannovik.moreinfo.WLLayoutMoreInfo
import org.greenrobot.eventbus.EventBus

abstract class ExampleSectionBinder {

    /**
     * Assigned by bind. Every method that reads it, such as speakWord, switchExampleMode or
     * updateExampleVisibility, throws UninitializedPropertyAccessException if called before the
     * first bind.
     */
    open lateinit var mCategoryItem: CategoryItem2
    open lateinit var layout_main: LinearLayout
    open lateinit var text_voice2_symbol: TextView
    open lateinit var text_main: TextView
    open lateinit var layout_tts: LinearLayout
    open lateinit var icon_tts_word: ImageView
    open lateinit var text_tts: TextView
    open lateinit var layout_grammer: LinearLayout
    open lateinit var text_grammer: TextView
    open lateinit var text_mean: TextView
    open lateinit var button_more: LinearLayout
    open lateinit var text_more: TextView
    open lateinit var layout_detail: LinearLayout
    /**
     * Decides whether the meaning is hidden in example mode and renders the examples through
     * showExample.
     */
    open lateinit var mWordExamples: ExampleWordStore
    open lateinit var layout_more_info: LinearLayout
    open lateinit var button_report_error: Button
    open lateinit var layout_example_game: LinearLayout
    open lateinit var layout_example: LinearLayout
    open lateinit var field_switch_example: LinearLayout
    open lateinit var btn_switch_example_type: LinearLayout
    open lateinit var img_switch_example: ImageView
    open lateinit var line_switch_example: View
    open lateinit var text_example_type: TextView
    open lateinit var text_emoji_guide: TextView
    open lateinit var text_example_start: TextView
    open lateinit var img_example_start: ImageView


    open fun onInitialize() = Unit

    internal open fun onClickErrorReport(view: View) = showReportDialog()

    internal open fun onClickWordContainer(view: View) = speakWord()

    /**
     * Called by bind after all shared fields are filled, so an override can change or hide what
     * the common binding set.
     */
    abstract fun applyModeSpecificUi()

    /**
     * Order matters: applyGuideStyle runs after applyThemeColors, so in guide modes its color for
     * text_voice2_symbol replaces the TTS color set just before.
     */
    open fun refreshView() {
        applyThemeColors()
        updateTextSizes()
        applyGuideStyle()
    }

    /**
     * True when the category type equals either constant from Navigator.getConstants(), or when
     * the item is marked, whatever the category.
     */
    open fun isSpecialCategory(): Boolean {
        val categoryType = mCategoryItem.category.itemType
        return categoryType == Navigator.getConstants().firstCategoryType() ||
                mCategoryItem.category.itemType == Navigator.getConstants().secondCategoryType() ||
                mCategoryItem.item.isMarked
    }

    /**
     * Unlike bindMainText, this uses getTagsWithFlag(item, true), falling back to the plain word
     * when that returns null, then speaks displayWord.
     */
    open fun speakWord() {
        val item = mCategoryItem.item
        val word = item.getWordTagOrWord()
        val formatString = DimenConverter.getTagsWithFlag(item, true) ?: word
        text_main.text = TextFormatter.format(formatString, true) // 적용된 내용 표시
        SpeechPlayer.getInstance().speak(item.displayWord)
    }

    //예문 풀기 start
    open fun showGameExample() {
        // Swaps the start panel for the example layout before the quiz event goes out.
        layout_example_game.visibility = View.GONE
        layout_example.visibility = View.VISIBLE

        Analytics.logEvent("example_game_start")

        // The event is posted with its default argument when the host is MainActivity2, and with
        // false for any other host.
        if (layout_example_game.context is MainActivity2){
            EventBus.getDefault().post(ExampleQuizEvent())
        } else {
            EventBus.getDefault().post(ExampleQuizEvent(false))
        }
    }

    /**
     * Cycles the stored mode: game goes to hide_mean if shouldHideMean is true, else to origin;
     * hide_mean goes to hide_example, hide_example to origin, and origin back to game. For
     * example, starting at game with shouldHideMean true gives hide_mean, hide_example, origin,
     * game over four taps. A stored value outside these four matches no branch and leaves the
     * preference unchanged.
     */
    open fun switchExampleMode() {
        val exampleMode = Prefs.get("key_example_mode", "game")
        when (exampleMode) {
            "game" -> {
                Analytics.logEvent("example_switch_game")

                if (mWordExamples.shouldHideMean(mCategoryItem.item)) {
                    Prefs.set("key_example_mode", "hide_mean")
                    text_example_type.text = layout_example.context.getString(R.string.hide_meaning)
                } else {
                    Prefs.set("key_example_mode", "origin")
                    text_example_type.text = layout_example.context.getString(R.string.quiz_result_detail_example_start_text)
                }

                layout_example_game.visibility = View.GONE
                layout_example.visibility = View.VISIBLE
            }

            "origin" -> {
                Analytics.logEvent("example_switch_origin")

                Prefs.set("key_example_mode", "game")
                text_example_type.text = text_example_type.context.getString(R.string.example_game)

                layout_example_game.visibility = View.VISIBLE
                layout_example.visibility = View.GONE
            }

            "hide_example" -> {
                Analytics.logEvent("example_switch_mean")

                Prefs.set("key_example_mode", "origin")
                text_example_type.text = text_example_type.context.getString(R.string.quiz_result_detail_example_start_text)

                layout_example_game.visibility = View.GONE
                layout_example.visibility = View.VISIBLE
            }

            "hide_mean" -> {
                Analytics.logEvent("example_switch_mean")

                Prefs.set("key_example_mode", "hide_example")
                text_example_type.text = layout_example.context.getString(R.string.hide_example)

                layout_example_game.visibility = View.GONE
                layout_example.visibility = View.VISIBLE
            }
        }

        // Re-applies visibility from the mode just stored and redraws the examples, so the panels
        // match the new preference.
        updateExampleVisibility()
    }

    fun showReportDialog() {
        val reportDialog = ReportErrorDialog()
        reportDialog.setCategoryItem(mCategoryItem)
        reportDialog.show()
    }

    /**
     * Stores the item first, because the bind helpers, applyModeSpecificUi and later example calls
     * read mCategoryItem.
     */
    open fun bind(categoryItem: CategoryItem2) {
        this.mCategoryItem = categoryItem
        val item = this.mCategoryItem.item

        bindVoice(item)
        bindMainText(item)
        bindSource(item)
        bindGrammar(item)
        bindMeaning(item)

        applyModeSpecificUi()

        // Speaks on every bind when auto TTS is on, using displayWord rather than the formatted
        // main text.
        if (AppSettings.isAutoTts()) {
            SpeechPlayer.getInstance().speak(item.displayWord)
        }
    }

    open fun updateExampleVisibility() {
        // With no examples the whole section, switch row included, is hidden, and showExample is
        // not called.
        val allDataIsEmpty = mCategoryItem.item.example.isEmpty()
        if (allDataIsEmpty) {
            field_switch_example.visibility = View.GONE
            layout_example_game.visibility = View.GONE
            layout_example.visibility = View.GONE
            return
        }

        field_switch_example.visibility = View.VISIBLE

        // skip the mode-based visibility once after an example was finished
        if (Prefs.get("example_finish", false) == true) {
            Prefs.set("example_finish", false)
        } else{
            // Only game shows the start panel; the other three modes show the example layout, and
            // their difference is left to mWordExamples. An unknown value changes no visibility.
            when (Prefs.get("key_example_mode", "game")) {
                "game" -> {
                    layout_example_game.visibility = View.VISIBLE
                    layout_example.visibility = View.GONE
                }

                "origin" -> {
                    layout_example_game.visibility = View.GONE
                    layout_example.visibility = View.VISIBLE
                }

                "hide_example" -> {
                    layout_example_game.visibility = View.GONE
                    layout_example.visibility = View.VISIBLE
                }

                "hide_mean" -> {
                    layout_example_game.visibility = View.GONE
                    layout_example.visibility = View.VISIBLE
                }
            }
        }
        mWordExamples.showExample(mCategoryItem)
    }

    fun bindGrammar(item: Item2) {
        // TextUtils.isEmpty treats null as empty. INVISIBLE keeps the grammar row's space in the
        // layout, whereas GONE would collapse it.
        if (!TextUtils.isEmpty(item.grammarDefaultSummary)) {
            layout_grammer.visibility = View.VISIBLE
            text_grammer.text = (item.grammarDefaultSummary)
        } else {
            layout_grammer.visibility = View.INVISIBLE
        }
    }

    fun bindMainText(item: Item2) {
        // getTagsOverride returning null falls back to the plain word before formatting.
        val word = item.wordTagOrWord
        val formatString = DimenConverter.getTagsOverride(item)?: word
        text_main.text = TextFormatter.format(formatString, true)
    }

    fun bindMeaning(item: Item2) {
        val meanText = DimenConverter.formatMeaning(item.meaning)
        text_mean.text = meanText
    }

    fun bindSource(item: Item2) {
        // Chooses voiceEng only when the voice setting equals "uk" exactly, otherwise voiceUsa; an
        // empty or null choice hides text_tts.
        var src = item.voiceUsa
        if (AppSettings.voiceType.compareTo("uk") == 0) {
            src = item.voiceEng
        }

        if (!TextUtils.isEmpty(src)) {
            text_tts.visibility = View.VISIBLE
            text_tts.text = TextFormatter.formatPlain(src)
        } else {
            text_tts.visibility = View.GONE
        }
    }

    fun bindVoice(item: Item2) {
        val settings = Navigator.getConstants()
        val phoneticMode = settings.isPhoneticMode()
        val meaningGuideMode = settings.isMeaningGuideMode()
        val guideEmojiMode = settings.isGuideEmojiMode()
        // Phonetic and emoji modes take priority over meaning guide: with meaning guide and emoji
        // both on, voiceEng is shown, not hiragana. With none of the three modes set, the view is
        // GONE.
        val showPhoneticSymbol = phoneticMode || guideEmojiMode

        if (showPhoneticSymbol) {
            text_voice2_symbol.visibility = View.VISIBLE
            text_voice2_symbol.text = item.voiceEng
        } else if (meaningGuideMode) {
            text_voice2_symbol.visibility = View.VISIBLE
            text_voice2_symbol.text = item.hiragana
        } else {
            text_voice2_symbol.visibility = View.GONE
        }
    }

    open fun applyThemeColors() {
        text_main.setTextColor(ThemeHelper.getMainContentColors())
        icon_tts_word.setImageResource(ThemeHelper.getTtsIcon())
        text_tts.setTextColor(ThemeHelper.getTtsTextColors())
        text_voice2_symbol.setTextColor(ThemeHelper.getTtsTextColors())
        text_mean.setTextColor(ThemeHelper.getTextColorStateList())
        button_report_error.setTextColor(ThemeHelper.getErrorReportTextColor())
        // Sets the bold font on the report button on every theme refresh.
        FontHelper.setFont(button_report_error, "font/Quicksand-Bold.ttf")

        // Each themed resource and color below checks isDarkTheme separately and picks a dark or
        // light variant.
        btn_switch_example_type.setBackground(
            if (ThemeHelper.isDarkTheme()){
                ContextCompat.getDrawable(btn_switch_example_type.context, R.drawable.bg_example_type_dark)
            }else{
                ContextCompat.getDrawable(btn_switch_example_type.context, R.drawable.bg_example_type_light)
            }
        )
        text_example_type.setTextColor(
            if (ThemeHelper.isDarkTheme()){
                Color.parseColor("#cdcdcd")
            } else {
                Color.parseColor("#7c7c7c")
            }
        )

        layout_example_game.setBackgroundResource(
            if (ThemeHelper.isDarkTheme()){
                R.drawable.bg_example_start_dark
            } else {
                R.drawable.bg_example_start_light
            }
        )

        img_switch_example.setImageResource(
            if (ThemeHelper.isDarkTheme()){
                R.drawable.ic_example_switch_dark
            } else {
                R.drawable.ic_example_switch_light
            }
        )

        text_example_start.setTextColor(
            if (ThemeHelper.isDarkTheme()){
                Color.parseColor("#ffffff")
            } else {
                Color.parseColor("#4a4a4a")
            }
        )
        img_example_start.setImageResource(
                if (ThemeHelper.isDarkTheme()){
                    R.drawable.ic_rocket_dark
                } else {
                    R.drawable.ic_rocket
                }
        )

        line_switch_example.setBackgroundColor(if (ThemeHelper.isDarkTheme()){
            Color.parseColor("#7e7e7e")
        } else {
            Color.parseColor("#b0b0b0")
        })
    }


    open fun showMoreInfo() {
        // Fills layout_more_info with details of the currently bound item, using the current
        // activity from Navigator.
        WLLayoutMoreInfo.fillMoreInfo(Navigator.getCurrentActivity(), mCategoryItem, layout_more_info)
    }

    fun updateTextSizes() {
        // Sizes come from AppSettings as numbers and are converted to float; the textSize setter
        // reads them as scaled pixels.
        text_main.textSize = AppSettings.vocabWord.toFloat()
        text_tts.textSize = AppSettings.vocabPronunce.toFloat()
        text_mean.textSize = AppSettings.vocabDefine.toFloat()
    }

    fun applyGuideStyle() {
        val settings = Navigator.getConstants()
        val meaningGuide = settings.isMeaningGuideMode()
        val guideEmoji = settings.isGuideEmojiMode()

        // Applies only when meaning guide or guide emoji is on; otherwise size, font and color of
        // text_voice2_symbol are not touched here. Its color is reset on each refresh by
        // applyThemeColors, which runs first.
        if (meaningGuide || guideEmoji) {
            text_voice2_symbol.textSize = 20f
            FontHelper.setFont(text_voice2_symbol, "sans-serif-medium")
            text_voice2_symbol.setTextColor(
                AppContext.getContext().resources.getColor(R.color.guide_option)
            )
        }
    }
}
