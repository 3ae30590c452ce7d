/*
 * Fills a word card's views from a CategoryItem2 and styles them from the theme and user settings.
 * Every lateinit view must be assigned before initViews or bind runs. bind stores the item, which
 * refreshContentTags and showErrorReportDialog read later, so calling either of those first throws
 * UninitializedPropertyAccessException. bind runs its bind steps in a fixed order, then the
 * subclass's bindExtra, then may speak the word. initViews applies colors, then sizes, then the
 * guide-mode style, and loadImage fetches the beginner picture with Glide and caps its height by
 * the picture's shape.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

abstract class BaseWordItemView {

    lateinit var layoutMain: LinearLayout
    lateinit var textVoice2Symbol: TextView
    lateinit var textMain: TextView
    lateinit var layoutTts: LinearLayout
    lateinit var iconTts: ImageView
    lateinit var textTts: TextView
    lateinit var layoutGrammar: LinearLayout
    lateinit var textGrammar: TextView
    lateinit var textMean: TextView
    lateinit var layoutBeginnerImageOpen: LinearLayout
    lateinit var layoutBeginnerImageClose: LinearLayout
    lateinit var layoutBeginnerGuide: LinearLayout
    lateinit var layoutDetail: LinearLayout
    lateinit var imageBeginnerImage: ImageView
    lateinit var buttonReportError: Button
    /**
     * Set by bind and read again by refreshContentTags and showErrorReportDialog; reading it
     * before bind throws UninitializedPropertyAccessException.
     */
    lateinit var categoryItem: CategoryItem2

    open fun bind(categoryItem: CategoryItem2) {
        this.categoryItem = categoryItem
        val item = this.categoryItem.item
        bindVoice2Symbol(item)
        bindMain(item)
        bindTts(item)
        bindGrammar(item)
        bindMean(item)
        bindExtra()
        // Speech starts only after every view, including the ones bindExtra fills, has been set;
        // with auto TTS off, the word is spoken only through refreshContentTags.
        if (AppSettings.isAutoTts()) {
            SpeechPlayer.getInstance().speak(item.displayWord)
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so an item without a grammar summary still keeps the
     * grammar row's space. Both branches set visibility, so a reused view never keeps the previous
     * item's state.
     */
    fun bindGrammar(item: Item2) {
        if (!TextUtils.isEmpty(item.grammarDefaultSummary)) {
            this.layoutGrammar.setVisibility(View.VISIBLE)
            this.textGrammar.setText(item.grammarDefaultSummary)
        } else {
            this.layoutGrammar.setVisibility(View.INVISIBLE)
        }
    }

    fun bindMain(item: Item2) {
        val text = item.wordTagOrWord
        // A non-null override from DimenConverter wins; otherwise the item's wordTagOrWord is
        // formatted, with the same true flag that refreshContentTags passes.
        var tagsOrWord = DimenConverter.getTagsOverride(item)
        if (tagsOrWord == null) {
            tagsOrWord = text
        }
        this.textMain.setText(
            TextFormatter.format(
                tagsOrWord,
                true
            )
        )
    }

    fun bindMean(item: Item2) {
        this.textMean.setText(DimenConverter.formatMeaning(item.meaning))
    }

    fun bindTts(item: Item2) {
        var text = item.getVoiceUsa()
        // compareTo returning 0 means an exact, case-sensitive match, so only "uk" picks the UK
        // text; any other value, such as "UK" or "us", keeps the US text.
        if (AppSettings.getVoiceType().compareTo("uk") == 0) {
            text = item.getVoiceEng()
        }
        if (!TextUtils.isEmpty(text)) {
            this.textTts.setVisibility(View.VISIBLE)
            this.textTts.setText(text)
            return
        }
        // Only the text is hidden here; layoutTts and iconTts keep whatever visibility they had.
        this.textTts.setVisibility(View.GONE)
    }

    fun bindVoice2Symbol(item: Item2) {
        val constants = Navigator.getConstants()
        val flag =
            constants.isPhoneticMode() || constants.isGuideEmojiMode()
        val flag2 = constants.isMeaningGuideMode()
        // In phonetic or emoji guide mode the UK voice text is shown even in meaning guide mode;
        // hiragana appears only in meaning guide mode alone.
        if (flag) {
            this.textVoice2Symbol.setVisibility(View.VISIBLE)
            this.textVoice2Symbol.setText(item.getVoiceEng())
        } else if (flag2) {
            this.textVoice2Symbol.setVisibility(View.VISIBLE)
            this.textVoice2Symbol.setText(item.getHiragana())
        } else {
            this.textVoice2Symbol.setVisibility(View.GONE)
        }
    }

    abstract fun bindExtra()

    /**
     * Gives textVoice2Symbol the TTS colors; styleVoice2Symbol may replace that color afterwards.
     */
    open fun applyTextColors() {
        this.textMain.setTextColor(ThemeHelper.getMainContentColors())
        this.iconTts.setImageResource(ThemeHelper.getTtsIcon())
        this.textTts.setTextColor(ThemeHelper.getTtsTextColors())
        this.textVoice2Symbol.setTextColor(ThemeHelper.getTtsTextColors())
        this.textMean.setTextColor(ThemeHelper.getTextColorStateList())
        this.buttonReportError.setTextColor(ThemeHelper.getErrorReportTextColor())
        FontHelper.setFont(this.buttonReportError, "font/Quicksand-Bold.ttf")
    }

    /**
     * The order matters: styleVoice2Symbol runs after applyTextColors, so in meaning or emoji
     * guide mode its guide_option color replaces the TTS color set just before.
     */
    open fun initViews() {
        applyTextColors()
        applyTextSizes()
        styleVoice2Symbol()
    }

    open fun onRelease() {}

    open fun loadImage(address: String) {
        // With no current activity the call does nothing, and the image view keeps what it already
        // showed.
        val activity = Navigator.getCurrentActivity()
        if (activity != null) {
            val listener =
                object : RequestListener<Drawable> {
                    public override fun onLoadFailed(
                        glideException: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on with its own failure handling for the
                        // target.
                        return false
                    }

                    public override fun onResourceReady(
                        drawable: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (drawable != null) {
                            // The width-to-height ratio picks the cap. A 300×400 picture gives
                            // 0.75, which is below 0.9, so the cap is 225 dp; a 400×300 picture
                            // gives about 1.33, so the cap is 170 dp. Tall pictures therefore get
                            // more room.
                            val ratio =
                                drawable.intrinsicWidth * 1.0f / drawable.intrinsicHeight
                            this@BaseWordItemView.imageBeginnerImage.setMaxHeight(
                                DimenConverter.dpToPx(
                                    if (ratio < 0.9) 225 else 170
                                )
                            )
                        }
                        // Returning false lets Glide still place the drawable into
                        // imageBeginnerImage itself; only the max height was changed here.
                        return false
                    }
                }
            // An address that already contains the image host path is used as given; a bare one,
            // such as a file name, gets that host prefix. The result then goes through
            // HttpClient.resolveUrl.
            val glideRequestBuilder: RequestBuilder<Drawable> =
                Glide.with(activity)
                    .load(HttpClient.resolveUrl(if (address.contains("cdn.example/img")) address else "https://cdn.example/img/$address"))
            glideRequestBuilder.listener(listener)
            glideRequestBuilder.into(this.imageBeginnerImage)
        }
    }

    fun styleVoice2Symbol() {
        val constants = Navigator.getConstants()
        // This condition differs from bindVoice2Symbol: phonetic mode alone shows the symbol text
        // but leaves it unstyled.
        if (constants.isMeaningGuideMode() || constants.isGuideEmojiMode()) {
            // The value 20f is read in sp, the unit TextView.setTextSize(float) uses.
            this.textVoice2Symbol.setTextSize(20.0f)
            FontHelper.setFont(this.textVoice2Symbol, "sans-serif-medium")
            this.textVoice2Symbol.setTextColor(
                AppContext.getContext().resources.getColor(
                    R.color.guide_option
                )
            )
        }
    }

    /**
     * Differs from bindMain in two ways: it takes its tags from getTagsWithFlag with true instead
     * of getTagsOverride, and it speaks the word every time, whatever the auto TTS setting.
     */
    open fun refreshContentTags() {
        val item = this.categoryItem.item
        val text = item.wordTagOrWord
        var tagsWithFlag = DimenConverter.getTagsWithFlag(item, true)
        if (tagsWithFlag == null) {
            tagsWithFlag = text
        }
        this.textMain.setText(
            TextFormatter.format(
                tagsWithFlag,
                true
            )
        )
        SpeechPlayer.getInstance().speak(item.displayWord)
    }

    open fun onClickRefresh(view: View) {
        refreshContentTags()
    }

    /**
     * Builds a new dialog on each call and hands it the bound item, so bind must have run first.
     */
    fun showErrorReportDialog() {
        val dialog = ReportErrorDialog()
        dialog.setCategoryItem(categoryItem)
        dialog.show()
    }

    internal open fun onClickErrorReport(view: View) {
        showErrorReportDialog()
    }

    /**
     * Each setting value is converted to float and read as sp, because setTextSize(float) uses sp.
     */
    fun applyTextSizes() {
        this.textMain.setTextSize(AppSettings.getVocabWord().toFloat())
        this.textTts.setTextSize(AppSettings.getVocabPronunce().toFloat())
        this.textMean.setTextSize(AppSettings.getVocabDefine().toFloat())
    }
}
