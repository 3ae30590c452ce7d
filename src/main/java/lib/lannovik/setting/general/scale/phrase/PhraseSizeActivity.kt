/*
 * Lets the user choose font sizes for three parts of a phrase (the sentence, its meaning and its
 * detail text) and restore all three to defaults, while showing a live sample in the chosen sizes.
 * The row containers and sample views are lateinit fields that must be assigned before initView.
 * initView then looks up each row's child views, themes them, applies the sizes stored in
 * AppSettings and fills the sample from the current category. Each row click opens a size dialog
 * whose callback stores the size, resizes the matching sample view and refreshes that row's
 * summary. Back or close requests a full-screen ad, sets RESULT_OK and finishes; stopping the
 * activity also finishes it.
 */
package lib.lannovik.setting.general.scale.phrase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import lib.page.core.BaseActivity2
import lib.page.core.ad.nativead.AdDialog.Listener
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik._deprecate.DeepScrollView
import lib.lannovik.data.CategoryItem2

import unnamed.AppSettings
import unnamed.CategoryRepository2
import unnamed.FontHelper
import unnamed.Navigator
import unnamed.PhraseDetailSizeDialog
import unnamed.PhraseMeaningSizeDialog
import unnamed.PhraseSentenceSizeDialog
import unnamed.ThemeHelper
import unnamed.ToastHelper

/**
 * Sentence, Mean, Detail 글자 크기 선택
 */
open class PhraseSizeActivity: LockScreenActivity2() {

    /**
     * Takes the content background color in applyTheme.
     */
    lateinit var scroll: DeepScrollView
    /**
     * Row containers for the three size settings and the restore row; they must be assigned before
     * initView, because the init methods call findViewById on them.
     */
    lateinit var item_sentence: LinearLayout
    lateinit var item_meaning: LinearLayout
    lateinit var item_detail: LinearLayout
    lateinit var item_default: LinearLayout
    /**
     * Sample views showing the sentence, meaning and detail text in the sizes stored as
     * phraseSentence, phraseMean and phraseDetail.
     */
    lateinit var text_sentence: TextView
    lateinit var text_explain: TextView
    lateinit var text_reference: TextView
    /**
     * Assigned in initSentence from item_sentence's children; the meaning, detail and default rows
     * below follow the same pattern.
     */
    lateinit var item_sentence_title: TextView
    lateinit var item_sentence_summary: TextView
    lateinit var item_sentence_underline: View

    lateinit var item_meaning_title: TextView
    lateinit var item_meaning_summary: TextView
    lateinit var item_meaning_underline: View

    lateinit var item_detail_title: TextView
    lateinit var item_detail_summary: TextView
    lateinit var item_detail_underline: View

    lateinit var item_default_title: TextView
    lateinit var item_default_summary: TextView
    lateinit var item_default_underline: View
    /**
     * Gets the themed rect selector background and a Quicksand-Bold font in applyTheme.
     */
    lateinit var button_close: Button

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyStatusBarTheme(this)
    }

    override fun onResume() {
        super.onResume()
        Navigator.onActivityResumed(this)
    }

    /**
     * Finishing here means the screen is destroyed as soon as it is no longer visible rather than
     * kept to return to.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }


    /**
     * Order matters: the init methods assign the lateinit title, summary and underline fields that
     * applyTheme reads, and reading one earlier throws UninitializedPropertyAccessException.
     */
    fun initView() {
        initSentence()
        initMeaning()
        initDetail()
        initDefault()
        applyTheme()
        setTextSize()
        updateSample()
        // Uses the same "change_font" key that onBackPressed passes to showNativeFullScreenAds.
        preloadAd("change_font")
    }

    private fun applyTheme() {
        scroll.setBackgroundColor(ThemeHelper.getBgContentColor())
        text_sentence.setTextColor(ThemeHelper.getMainContentColors())
        text_explain.setTextColor(ThemeHelper.getTextColorStateList())
        applyThemeSentence()
        applyThemeMeaning()
        applyThemeDetail()
        applyThemeDefault()
        button_close.setBackgroundResource(ThemeHelper.getBackgroundRectSelector())
        FontHelper.setFont(button_close, "font/Quicksand-Bold.ttf")
    }

    private fun applyThemeSentence() {
        ThemeHelper.styleSettingItem(item_sentence, item_sentence_title)
        item_sentence_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_sentence_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemeMeaning() {
        ThemeHelper.styleSettingItem(item_meaning, item_meaning_title)
        item_meaning_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_meaning_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    private fun applyThemeDetail() {
        ThemeHelper.styleSettingItem(item_detail, item_detail_title)
        item_detail_summary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        item_detail_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * No summary color is set here because initDefault hides this row's summary.
     */
    private fun applyThemeDefault() {
        ThemeHelper.styleSettingItem(item_default, item_default_title)
        item_default_underline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    /**
     * TextView.textSize takes sp, so a stored value of 18 renders as 18sp.
     */
    private fun setTextSize() {
        text_sentence.textSize = AppSettings.phraseSentence.toFloat()
        text_explain.textSize = AppSettings.phraseMean.toFloat()
        text_reference.textSize = AppSettings.phraseDetail.toFloat()
    }

    private fun initSentence() {
        item_sentence_title = item_sentence.findViewById<View>(R.id.text_title) as TextView
        item_sentence_summary = item_sentence.findViewById<View>(R.id.text_summary) as TextView
        item_sentence_underline = item_sentence.findViewById<View>(R.id.underline)
        item_sentence_title.setText(R.string.setting_talk_example_font_size_title)
        // The summary compares the stored size with the default, so the row reads either the bare
        // number or the number plus the default label.
        item_sentence_summary.text = getSummary("key_phrase_sentence")
    }

    private fun initMeaning() {
        item_meaning_title = item_meaning.findViewById<View>(R.id.text_title) as TextView
        item_meaning_summary = item_meaning.findViewById<View>(R.id.text_summary) as TextView
        item_meaning_underline = item_meaning.findViewById<View>(R.id.underline)
        item_meaning_title.setText(R.string.setting_talk_explanation_font_size_title)
        item_meaning_summary.text = getSummary("key_phrase_mean")
    }

    private fun initDetail() {
        item_detail_title = item_detail.findViewById<View>(R.id.text_title) as TextView
        item_detail_summary = item_detail.findViewById<View>(R.id.text_summary) as TextView
        item_detail_underline = item_detail.findViewById<View>(R.id.underline)
        item_detail_title.setText(R.string.setting_talk_words_font_size_title)
        item_detail_summary.text = getSummary("key_phrase_detail")
    }

    private fun initDefault() {
        item_default_title = item_default.findViewById<View>(R.id.text_title) as TextView
        item_default_summary = item_default.findViewById<View>(R.id.text_summary) as TextView
        item_default_underline = item_default.findViewById<View>(R.id.underline)
        item_default_title.setText(R.string.setting_talk_restore_setting_title)
        // GONE also removes the summary's space, so the restore row shows only its title.
        item_default_summary.visibility = View.GONE
    }

    /**
     * Picks the default size from Navigator.getConstants() and the stored size from AppSettings by
     * key, then formats the summary.
     */
    private fun getSummary(key: String): String {
        var defaultSize = -1
        var memory = -1

        // A key matching none of the three branches leaves both values at -1, which compare equal,
        // so the result is "-1" followed by the default label.
        if (key.contentEquals("key_phrase_sentence")) {
            defaultSize = Navigator.getConstants().phraseSentenceFontSize()
            memory = AppSettings.phraseSentence
        } else if (key.contentEquals("key_phrase_mean")) {
            defaultSize = Navigator.getConstants().phraseMeanFontSize()
            memory = AppSettings.phraseMean
        } else if (key.contentEquals("key_phrase_detail")) {
            defaultSize = Navigator.getConstants().phraseDetailFontSize()
            memory = AppSettings.phraseDetail
        }

        // Example: default 16 and stored 16 give "16 " plus the font_defult string; stored 18
        // gives just "18".
        val currentSize = memory.toString()
        val font_default = resources.getString(R.string.font_defult)
        // 설정에서 선택된 사이즈와 기억해둔 사이즈가 같을때
        return if (defaultSize == memory) "$memory $font_default" else currentSize
    }

    /**
     * A new dialog is built on each click. The listener writes the size to AppSettings before
     * calling getSummary, because getSummary reads the stored value.
     */
    fun onClickItemSentence() {
        val dlg = PhraseSentenceSizeDialog()
        dlg.setOnSizeSelectedListener { size ->
            AppSettings.setPhraseSentence(size)
            text_sentence.textSize = size.toFloat()
            item_sentence_summary.text = getSummary("key_phrase_sentence")
        }
        dlg.show()
    }

    /**
     * Same flow as onClickItemSentence, for the meaning size and text_explain.
     */
    fun onClickItemMeaning() {
        val dlg = PhraseMeaningSizeDialog()
        dlg.setOnSizeSelectedListener { size ->
            AppSettings.setPhraseMean(size)
            text_explain.textSize = size.toFloat()
            item_meaning_summary.text = getSummary("key_phrase_mean")
        }
        dlg.show()
    }

    /**
     * Same flow as onClickItemSentence, for the detail size and text_reference.
     */
    fun onClickItemDetail() {
        val dlg = PhraseDetailSizeDialog()
        dlg.setOnSizeSelectedListener { size ->
            AppSettings.setPhraseDetail(size)
            text_reference.textSize = size.toFloat()
            item_detail_summary.text = getSummary("key_phrase_detail")
        }
        dlg.show()
    }

    /**
     * Resets all three sizes to the values from Navigator.getConstants(). Afterwards every summary
     * matches its default, so each row shows the default label.
     */
    fun onClickItemDefault() {
        val def_sentence = Navigator.getConstants().phraseSentenceFontSize()
        val def_mean = Navigator.getConstants().phraseMeanFontSize()
        val def_detail = Navigator.getConstants().phraseDetailFontSize()

        // Stored before the summaries are rebuilt below, because getSummary reads AppSettings
        // rather than these locals.
        AppSettings.setPhraseSentence(def_sentence)
        AppSettings.setPhraseMean(def_mean)
        AppSettings.setPhraseDetail(def_detail)

        text_sentence.textSize = def_sentence.toFloat()
        text_explain.textSize = def_mean.toFloat()
        text_reference.textSize = def_detail.toFloat()

        item_sentence_summary.text = getSummary("key_phrase_sentence")
        item_meaning_summary.text = getSummary("key_phrase_mean")
        item_detail_summary.text = getSummary("key_phrase_detail")

        // Confirms the reset, since the sample and summaries change in place without leaving the
        // screen.
        ToastHelper.show(R.string.restore_default, Toast.LENGTH_SHORT)
    }

    /**
     * Delegates to onBackPressed so closing also gets the ad request and RESULT_OK.
     */
    fun onClickClose() {
        onBackPressed()
    }

    /**
     * Open so subclasses can supply a different sample source.
     */
    open fun updateSample() {
        val position = Navigator.getConstants().categoryPosition()
        val item = CategoryRepository2.getItem(position)
        // The !! throws NullPointerException when CategoryRepository2 returns no item for the
        // stored position.
        updateSampleUi(item!!)
    }

    open fun updateSampleUi(categoryItem: CategoryItem2) {
        val scene = categoryItem.item
        // These locals shadow the view fields with the same names, hence the this. qualifiers
        // below.
        val text_sentence = scene.word
        val text_explain = scene.meaning
        val text_reference = scene.talkWords

        this.text_sentence.text = text_sentence
        this.text_explain.text = text_explain

        // An empty or null talkWords leaves text_reference showing whatever text it already had.
        if (!TextUtils.isEmpty(text_reference)) {
            this.text_reference.text = text_reference
        }
    }

    override fun onBackPressed() {
        // Both ad callbacks set RESULT_OK with an empty intent and finish.
        showNativeFullScreenAds(object: Listener {
            override fun onDismiss() {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            override fun onFail() {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }, "change_font")

        // Runs as soon as showNativeFullScreenAds returns, without waiting for either callback.
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
