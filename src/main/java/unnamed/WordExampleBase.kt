/*
 * Binds one category item's word to views that subclasses assign through the lateinit properties.
 * setup themes and sizes those views, so it needs them assigned first; bind stores the item, fills
 * word, meaning and talk words, shows the error-report button and may speak the word. Speech and
 * error-report clicks read the stored item, so they need bind to have run.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

internal abstract class WordExampleBase {

    /**
     * All views are lateinit; reading any before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var layout_main: LinearLayout
    open lateinit var text_main: TextView
    open lateinit var icon_tts: ImageView
    open lateinit var text_explain: TextView
    open lateinit var button_report_error: Button
    open lateinit var text_information: TextView
    /**
     * Set only by bind; speech and error reporting read it, so they fail before the first bind.
     */
    open lateinit var mCategoryItem: CategoryItem2

    open fun applyTheme() {
        text_main.setTextColor(ThemeHelper.getMainContentColors())
        icon_tts.setImageResource(ThemeHelper.getTtsIcon())
        text_explain.setTextColor(ThemeHelper.getTextColorStateList())
        button_report_error.setTextColor(ThemeHelper.getErrorReportTextColor())
        FontHelper.setFont(button_report_error, "font/Quicksand-Bold.ttf")
    }

    open fun setup() {
        applyTheme()
        applyTextSizes()
    }

    open fun onStop() {

    }

    open fun speakExample() {
        SpeechPlayer.getInstance().speak(mCategoryItem.item.displayWord)
    }

    /**
     * Not open and calls the player directly, so overriding speakExample does not change auto-play
     * on bind.
     */
    fun speakExampleIfEnabled() {
        if (AppSettings.isAutoTts()) {
            SpeechPlayer.getInstance().speak(mCategoryItem.item.displayWord)
        }
    }

    fun showErrorReport() {
        val errorReportDialog = ReportErrorDialog()
        errorReportDialog.setCategoryItem(mCategoryItem)
        errorReportDialog.show()
    }

    internal open fun onClickErrorReport(view: View) {
        showErrorReport()
    }

    internal open fun onClickTalkExample(view: View) {
        speakExample()
    }

    open fun bind(categoryItem: CategoryItem2) {
        this.mCategoryItem = categoryItem
        val item = mCategoryItem.item
        bindMainContent(item)
        bindExplain(item)
        bindInformation(item)
        button_report_error.visibility = View.VISIBLE
        // Speaks after the views are filled, so auto-play matches the item just bound.
        speakExampleIfEnabled()
    }

    fun bindInformation(item: Item2) {
        val content = item.talkWords
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the view
        // with GONE, freeing its layout space.
        if (!TextUtils.isEmpty(content)) {
            text_information.visibility = View.VISIBLE
            text_information.text = content
        } else {
            text_information.visibility = View.GONE
        }
    }

    fun bindMainContent(item: Item2) {
        val displayWord = item.wordTagOrWord
        val furigana = DimenConverter.getTagsOverride(item)
        // Plain content is shown when there is no furigana form
        text_main.text = TextFormatter.format(furigana ?: displayWord, true)
    }

    fun bindExplain(item: Item2) {
        val explain = item.meaning
        text_explain.text = explain
    }

    open fun applyTextSizes() {
        // The setting values are converted to float; the TextView textSize setter reads them as
        // scaled pixels (sp).
        text_main.textSize = AppSettings.getPhraseSentence().toFloat()
        text_explain.textSize = AppSettings.getPhraseMean().toFloat()
        text_information.textSize = AppSettings.getPhraseDetail().toFloat()
    }
}
