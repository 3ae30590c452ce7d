/*
 * Runs a settings screen where the user picks font sizes for four parts of a sample vocabulary
 * card (word, pronunciation, definition, example) and can restore all four to their defaults. The
 * lateinit view fields have to be assigned before initView is called, because initView binds each
 * row's child views, applies the theme, sizes the preview texts from AppSettings and fills them
 * from sample item 100. Each size dialog's callback saves the new size, resizes the matching
 * preview text, refreshes that row's summary through getSummary and then scrolls to the changed
 * text after a delay. Leaving through back or close shows a full-screen ad under the "change_font"
 * placement that initView preloads, and the activity finishes with RESULT_OK once that ad is
 * dismissed or fails. The activity also finishes itself whenever it stops.
 */
package lib.lannovik.setting.general.scale.vocab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lib.page.core.ad.nativead.AdDialog
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik._deprecate.DeepScrollView
import lib.lannovik.data.CategoryItem2
import unnamed.AppSettings
import unnamed.CategoryRepository2
import unnamed.DefinitionSizeDialog
import unnamed.DimenConverter
import unnamed.ExampleSizeDialog
import unnamed.FontHelper
import unnamed.Navigator
import unnamed.PronunciationSizeDialog
import unnamed.ThemeHelper
import unnamed.ToastHelper
import unnamed.WordSizeDialog

/**
 * Every view field below is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException; the row child fields are only assigned by the init methods
 * called from initView.
 */
open class VocabSizeActivity : LockScreenActivity2() {

    // UI Component
    lateinit var scroll: DeepScrollView

    /**
     * Each of these rows is a container whose children carry the ids text_title, text_summary and
     * underline, and the init methods look those children up by id.
     */
    lateinit var item_word: LinearLayout
    lateinit var item_pronunce: LinearLayout
    lateinit var item_define: LinearLayout
    lateinit var item_example: LinearLayout

    /**
     * The restore row uses the same child layout, but its summary is hidden and never themed.
     */
    lateinit var item_default: LinearLayout

    /**
     * These preview texts are resized from the settings, except text_grammar, which only receives
     * text and keeps its layout size.
     */
    lateinit var text_main_word: TextView
    lateinit var text_voice_simbol: TextView
    lateinit var text_concise: TextView
    lateinit var text_example: TextView
    lateinit var text_grammar: TextView

    lateinit var button_close: Button

    lateinit var item_word_title: TextView
    lateinit var item_word_summary: TextView
    lateinit var item_word_underline: View

    lateinit var item_pronunce_title: TextView
    lateinit var item_pronunce_summary: TextView
    lateinit var item_pronunce_underline: View

    lateinit var item_define_title: TextView
    lateinit var item_define_summary: TextView
    lateinit var item_define_underline: View

    lateinit var item_example_title: TextView
    lateinit var item_example_summary: TextView
    lateinit var item_example_underline: View

    lateinit var item_default_title: TextView
    lateinit var item_default_summary: TextView
    lateinit var item_default_underline: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyStatusBarTheme(this)
    }

    override fun onResume() {
        super.onResume()
        Navigator.onActivityResumed(this)
    }

    /**
     * The screen never stays alive in the background, so returning to it needs a fresh launch and
     * a new initView.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    /**
     * The init calls must come before applyTheme, because applyTheme reads the title, summary and
     * underline fields those calls assign. The ad is preloaded under the same placement name that
     * onBackPressed later shows.
     */
    fun initView() {
        initWord()
        initProunciation()
        initDefinition()
        initExample()
        initDefault()

        applyTheme()
        setTextSize()
        updateSample()

        preloadAd("change_font")
    }

    private fun applyTheme() {

        scroll.setBackgroundColor(ThemeHelper.getBgContentColor())

        text_main_word.setTextColor(ThemeHelper.getMainContentColors())
        text_voice_simbol.setTextColor(ThemeHelper.getTtsTextColors())
        text_concise.setTextColor(ThemeHelper.getTextColorStateList())
        text_example.setTextColor(ThemeHelper.getTextColorStateList())


        applyThemeWord()
        applyThemePronunciation()
        applyThemeDefinition()
        applyThemeExample()
        applyThemeDefault()

        button_close.setBackgroundResource(ThemeHelper.getBackgroundRectSelector())

        FontHelper.setFont(button_close, "font/Quicksand-Bold.ttf")
    }

    /**
     * Each row gets the shared setting-item style plus summary and divider colours.
     * applyThemeDefault skips the summary because that row hides it.
     */
    private fun applyThemeWord() {
        ThemeHelper.styleSettingItem(item_word, item_word_title)
        item_word_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_word_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemePronunciation() {
        ThemeHelper.styleSettingItem(item_pronunce, item_pronunce_title)
        item_pronunce_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_pronunce_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemeDefinition() {
        ThemeHelper.styleSettingItem(item_define, item_define_title)
        item_define_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_define_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemeExample() {
        ThemeHelper.styleSettingItem(item_example, item_example_title)
        item_example_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_example_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemeDefault() {
        ThemeHelper.styleSettingItem(item_default, item_default_title)
        item_default_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    // Current size for the key, with the default label appended when it equals the default size
    private fun getSummary(pref_key: String) : String {
        // Both values start at -1. An unrecognised key leaves them equal, so it yields "-1"
        // followed by the default label. For example, a current 20 with a default of 20 gives "20
        // " plus the font_defult string, while a current 22 gives just "22".
        var value_default = -1
        var text_font_scale = resources.getString(R.string.font_defult)
        var value_current = -1
        // contentEquals compares the characters of the two strings, so any key spelled the same
        // way matches.
        if (pref_key.contentEquals("key_vocb_word")) {
            value_current = AppSettings.getVocabWord()
            value_default = Navigator.getConstants().vocbWordFontSize()

        } else if (pref_key.contentEquals("key_vocb_pronunce")) {
            value_current = AppSettings.getVocabPronunce()
            value_default = Navigator.getConstants().vocbPronunceFontSize()

        } else if (pref_key.contentEquals("key_vocb_define")) {
            value_current = AppSettings.getVocabDefine()
            value_default = Navigator.getConstants().vocbDefineFontSize()

        } else if (pref_key.contentEquals("key_vocb_example")) {
            value_current = AppSettings.getVocabExample()
            value_default = Navigator.getConstants().vocbExampleFontSize()
        }

        val text_font = "$value_current"
        if (value_default == value_current) {
            return "$value_current" + " " + text_font_scale
        }
        return text_font
    }

    /**
     * The lookups are scoped to item_word, so the same ids in the other rows resolve to each row's
     * own children.
     */
    private fun initWord(){
        item_word_title = item_word.findViewById(R.id.text_title)
        item_word_summary = item_word.findViewById(R.id.text_summary)
        item_word_underline = item_word.findViewById(R.id.underline)

        item_word_title.setText(R.string.setting_word_word_font_size_title)
        item_word_summary.setText(getSummary("key_vocb_word"))
    }

    private fun initProunciation() {
        item_pronunce_title = item_pronunce.findViewById(R.id.text_title)
        item_pronunce_summary = item_pronunce.findViewById(R.id.text_summary)
        item_pronunce_underline = item_pronunce.findViewById(R.id.underline)

        item_pronunce_title.setText(R.string.setting_word_voice_font_size_title)
        item_pronunce_summary.setText(getSummary("key_vocb_pronunce"))
    }

    private fun initDefinition() {
        item_define_title = item_define.findViewById(R.id.text_title)
        item_define_summary = item_define.findViewById(R.id.text_summary)
        item_define_underline = item_define.findViewById(R.id.underline)

        item_define_title.setText(R.string.setting_word_concise_font_size_title)
        item_define_summary.setText(getSummary("key_vocb_define"))
    }

    private fun initExample() {
        item_example_title = item_example.findViewById(R.id.text_title)
        item_example_summary = item_example.findViewById(R.id.text_summary)
        item_example_underline = item_example.findViewById(R.id.underline)

        item_example_title.setText(R.string.setting_word_example_font_size_title)
        item_example_summary.setText(getSummary("key_vocb_example"))
    }

    private fun initDefault() {
        item_default_title = item_default.findViewById(R.id.text_title)
        item_default_summary = item_default.findViewById(R.id.text_summary)
        item_default_underline = item_default.findViewById(R.id.underline)

        item_default_title.setText(R.string.setting_word_restore_setting_title)
        // GONE removes the summary from layout entirely, so the restore row shows only its title.
        item_default_summary.visibility = View.GONE
    }


    /**
     * Nothing is saved unless the dialog reports a selected size through its listener.
     */
    fun onClickItemWord() {

        WordSizeDialog().apply {
            setOnSizeSelectedListener { font_size ->
                AppSettings.setVocabWord(font_size)
                text_main_word.setTextSize(font_size.toFloat())
                item_word_summary.setText(getSummary("key_vocb_word"))
                // The scroll is delayed, so it runs after the callback returns and brings the
                // resized word into view.
                scrollChangedView(text_main_word)
            }
        }.show()
    }

    fun onClickItemProunnce() {
        PronunciationSizeDialog().apply {
            setOnSizeSelectedListener { font_size ->
                AppSettings.setVocabPronunce(font_size)
                text_voice_simbol.setTextSize(font_size.toFloat())
                item_pronunce_summary.setText(getSummary("key_vocb_pronunce"))
                scrollChangedView(text_voice_simbol)
            }
        }.show()
    }

    fun onClickItemDefinition() {
        DefinitionSizeDialog().apply {
            setOnSizeSelectedListener { font_size ->
                AppSettings.setVocabDefine(font_size)
                text_concise.setTextSize(font_size.toFloat())
                item_define_summary.setText(getSummary("key_vocb_define"))
                scrollChangedView(text_concise)
            }
        }.show()
    }

    fun onClickItemExample() {
        ExampleSizeDialog().apply {
            setOnSizeSelectedListener { font_size ->
                AppSettings.setVocabExample(font_size)
                text_example.setTextSize(font_size.toFloat())
                item_example_summary.setText(getSummary("key_vocb_example"))
                scrollChangedView(text_example)
            }
        }.show()
    }

    /**
     * The defaults come from the same Navigator constants that getSummary compares against, so
     * after a restore every summary carries the default label.
     */
    fun onClickItemDefault() {
        val pos_default = Navigator.getConstants().vocbWordFontSize()
        val pronun_default = Navigator.getConstants().vocbPronunceFontSize()
        val def_default = Navigator.getConstants().vocbDefineFontSize()
        val exam_default = Navigator.getConstants().vocbExampleFontSize()

        AppSettings.setVocabWord(pos_default)
        AppSettings.setVocabPronunce(pronun_default)
        AppSettings.setVocabDefine(def_default)
        AppSettings.setVocabExample(exam_default)

        text_main_word.setTextSize(pos_default.toFloat())
        text_voice_simbol.setTextSize(pronun_default.toFloat())
        text_concise.setTextSize(def_default.toFloat())
        text_example.setTextSize(exam_default.toFloat())

        item_word_summary.setText(getSummary("key_vocb_word"))
        item_pronunce_summary.setText(getSummary("key_vocb_pronunce"))
        item_define_summary.setText(getSummary("key_vocb_define"))
        item_example_summary.setText(getSummary("key_vocb_example"))

        // A restore touches all four previews, so the view jumps to the top immediately instead of
        // scrolling to one changed text.
        scroll.scrollTo(0, 0)
        ToastHelper.show(R.string.restore_default, 0)
    }

    fun onClickClose() {
        onBackPressed()
    }

    /**
     * super.onBackPressed is not called, so the activity closes only from the ad listener. Both a
     * dismissed ad and a failed one return RESULT_OK with an empty Intent.
     */
    override fun onBackPressed() {

        val listener = object : AdDialog.Listener {
            override fun onDismiss() {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }

            override fun onFail() {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
        showNativeFullScreenAds(listener, "change_font")
    }

    /**
     * postDelayed queues the scroll on the scroll view's handler, so scrollToView runs 500 ms
     * later, after the new text size has had a chance to be laid out.
     */
    private fun scrollChangedView(text_view: View) {
        val delay : Long = 500
        scroll.postDelayed({
            scroll.scrollToView(text_view)
        }, delay)
    }

    /**
     * TextView.setTextSize with a float argument treats the value as scaled pixels, so the stored
     * settings are sp sizes applied on top of the user's system font scale.
     */
    private fun setTextSize() {
        text_main_word.setTextSize(AppSettings.getVocabWord().toFloat())
        text_voice_simbol.setTextSize(AppSettings.getVocabPronunce().toFloat())
        text_concise.setTextSize(AppSettings.getVocabDefine().toFloat())
        text_example.setTextSize(AppSettings.getVocabExample().toFloat())
    }


    /**
     * The sample always uses item number 100. The !! throws a NullPointerException if
     * CategoryRepository2 returns null for it. The method is open so subclasses can replace the
     * sample.
     */
    open fun updateSample() {

        val test_item_no = 100

        val category_item = CategoryRepository2.getItem(test_item_no)!!
        updateSampleUi(category_item)
    }

    /**
     * Only the four texts that have size options change with the settings; the grammar summary is
     * filled here but has no size option.
     */
    open fun updateSampleUi(categoryItem: CategoryItem2) {

        val item = categoryItem.item
        val text_word = item.word
        val text_pronounce = item.getVoiceUsa()
        val text_summary = item.getGrammarSummary2(2)
        val text_definition = item.getMeaning()

        val text_plain_example = item.getPlainDefaultExample()


        text_main_word.setText(text_word)
        text_voice_simbol.setText(text_pronounce)
        text_grammar.setText(text_summary)
        // Only the definition text is passed through DimenConverter.formatMeaning before display; the
        // other preview texts are set unchanged.
        text_concise.setText(DimenConverter.formatMeaning(text_definition))
        text_example.setText(text_plain_example)
    }
}
