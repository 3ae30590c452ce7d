/*
 * Builds and keeps the pronunciation and TTS rows of a settings screen in sync with AppSettings.
 * The host calls attach, assigns each row's container view and headerPronunciation to the public
 * lateinit fields, and then calls bindAllItems. bindAllItems looks up each row's child views by
 * shared ids, fills icons and text from resources and stored settings, hides rows the Navigator
 * constants turn off, and finishes with applyTheme. The public handlers (select*, toggleAutoTts,
 * show*Dialog) write a choice into AppSettings and mirror it in the bound views. Child-view fields
 * are assigned only while binding, so handlers or theming that touch a row before it is bound, or
 * a row hidden for this language, reach an uninitialized lateinit property.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import lib.lannovik.R
import lib.lannovik.setting.SettingActivity2
import lib.lannovik.setting.SettingsConstants

// 음성 및 TTS 설정 블록 관리
// 언어별 지원 기능 분기 포함

open class TtsSettingsPanel {
    /**
     * Set only by attach and read for its resources by the label helpers; bindChoiceVoiceItem,
     * bindStressMarkItem and bindFuriganaItem can reach it, so attach has to run before
     * bindAllItems.
     */
    private lateinit var baseActivity: SettingActivity2

    // 유틸: 현재 선택된 음성 타입 라벨
    fun getVoiceTypeLabel(): String {
        // The titles array is indexed by position, so its order must match the branches below.
        val titles = baseActivity.resources.getStringArray(R.array.titles_voice_type)

        // compareTo == 0 is plain string equality here: the stored value "us" picks titles[0], and
        // any other value, including an unexpected one, falls through to titles[1].
        return if (AppSettings.voiceType.compareTo("us") == 0) {
            titles[0]
        }
        else {
            titles[1]
        }
    }

    /**
     * Maps the stored furigana mode to a summary: "only_press" gives titles[0] and "always" gives
     * titles[1]. Every other value lands on titles[2], so the array needs at least three entries.
     */
    private fun getFuriganaLabel(): String {
        val titles = baseActivity.resources.getStringArray(R.array.titles_furigana)
        val mode   = AppSettings.furigana

        return when {
            mode.compareTo("only_press") == 0 -> titles[0]
            mode.compareTo("always") == 0     -> titles[1]
            else                              -> titles[2]
        }
    }

    /**
     * Uses the same three-way mapping as getFuriganaLabel, applied to the stress mark / syllable
     * mode. For example, "always" gives titles[1] and an unrecognized mode gives titles[2].
     */
    private fun getStressMarkLabel(): String {
        val titles = baseActivity.resources.getStringArray(R.array.titles_stress_mark_n_syllable)
        val mode = AppSettings.stressMarkNSyllable

        return when {
            mode.compareTo("only_press") == 0 -> { titles[0] }

            mode.compareTo("always") == 0 -> { titles[1] }

            else -> { titles[2] }
        }
    }

    // ───────────────────────────────────────────
    private class InstallTtsListener(): InstallTtsCallback {
        override
        fun onInstallTts() {
        }
    }

    // ──────────────────────────────────────────

    fun showInstallDialog() {
        // A new dialog and listener are built on every call, so no dialog state carries over
        // between openings.
        val installTtsDialog = TtsInstallDialog()

        installTtsDialog.setListener(InstallTtsListener())
        installTtsDialog.show()
    }

    fun showVoiceTypeDialog() {

        val voiceTypeDialog = VoiceTypeDialog()
        // When a voice is picked, the listener stores the value and shows the dialog's title in
        // the row summary. That summary view is bound unconditionally in bindChoiceVoiceItem, so
        // it exists even when the row is hidden.
        val voiceTypeListener = object: VoiceTypeDialog.VoiceTypeListener {
            override fun onSelected(v: String?, title: String?) {
                AppSettings.setVoiceType(v!!)
                itemChoiceVoiceSummary.text = title
            }
        }

        voiceTypeDialog.setListener(voiceTypeListener)
        voiceTypeDialog.show()
    }

    // ──────────────────────────────────────────
    fun enableTtsOption() {
        Navigator.enableTtsOption()
    }

    // ──────────────────────────────────────────
    fun disableTtsOption() {
        Navigator.disableTtsOption()
    }

    // ──────────────────────────────────────────
    fun selectSystemTts() {
        // Stores "sys" first, then sets both radios explicitly. The two radios live in separate
        // row containers, so this method keeps exactly one of them checked and in line with the
        // stored choice.
        AppSettings.setChoiceTts("sys")
        itemTtsWebRadio.isChecked = false
        itemTtsSystemRadio.isChecked = true
    }

    // ──────────────────────────────────────────
    fun selectWebTts() {
        // Mirror of selectSystemTts. The stored "web" value is what isWebChoiceTts reads back in
        // bindTtsSourceRadios.
        AppSettings.setChoiceTts("web")
        itemTtsWebRadio.isChecked = true
        itemTtsSystemRadio.isChecked = false
    }

    // ──────────────────────────────────────────
    private class StressMarkListener(private val parent: TtsSettingsPanel): StressMarkDialog.StressMarkCallback {
        /**
         * Keeps a reference to the panel so it can update the row summary. A null mode is ignored,
         * so in that case nothing is stored and the summary text stays as it was. The summary
         * itself may be null and is shown as given.
         */
        override fun onSelected(bMode: String?, summary: String?) {
            if (null != bMode) {
                AppSettings.setStressMarkNSyllable(bMode)
                parent.itemStressMarkNSyllableSummary.text = summary
            }
        }
    }

    // ──────────────────────────────────────────
    fun showStressMarkDialog() {
        // Like the other dialogs, a fresh StressMarkDialog is built per call and given a listener
        // bound to this panel.
        val stressMarkDialog = StressMarkDialog()

        stressMarkDialog.setListener(StressMarkListener(this))
        stressMarkDialog.show()
    }

    // ──────────────────────────────────────────
    private class WordSignListener(): WordSignCallback {
        override fun onWordSign() {
        }
    }

    // ──────────────────────────────────────────
    fun toggleAutoTts() {
        // The checkbox state is read once and inverted, and the same new value goes to the view,
        // AppSettings and the analytics event. For example, if the box is checked, it becomes
        // unchecked, setAutoTts(false) runs and false is logged. The toggle is bound only when
        // USE_AUTO_TTS is set.
        val v = itemAutoTtsToggle.isChecked

        itemAutoTtsToggle.isChecked = !v
        AppSettings.setAutoTts(!v)

        Analytics.logFlagEvent("setting_auto_tts", !v)
    }

    // ──────────────────────────────────────────
    fun showWordSignDialog() {
        val wordSignDialog = WordSignDialog()

        wordSignDialog.setListener(WordSignListener())
        wordSignDialog.show()
    }

    // ──────────────────────────────────────────
    fun applyTheme() {
        // Styles the section header, then each row in turn. Rows that depend on a language feature
        // are checked inside their helpers against the same conditions their bind methods use.
        ThemeHelper.styleTextHex(headerPronunciation)

        applyChoiceVoiceColors()
        applyTtsWebColors()
        applyTtsSystemColors()
        applyTtsSettingColors()
        applyInstallTtsColors()

        // Guarded by the same flag as bindAutoTtsItem. When the flag is off, the auto-TTS child
        // views were never assigned.
        if ( SettingsConstants.USE_AUTO_TTS ) {
            applyAutoTtsColors()
        }

        applyStressMarkColors()
        applyWordSignColors()
        applyFuriganaColors()
    }

    // ──────────────────────────────────────────
    private fun applyAutoTtsColors() {
        // Restyles the checkbox drawable along with the text and divider colors, so the toggle
        // follows the theme.
        ThemeHelper.styleSettingItem(itemAutoTts, itemAutoTtsTitle)
        itemAutoTtsSummary.setTextColor(  ThemeHelper.getSettingItemSummaryColor() )
        itemAutoTtsToggle.setButtonDrawable( ThemeHelper.getCheckboxThemeDrawable() )
        itemAutoTtsUnderline.setBackgroundColor(  ThemeHelper.getDividerListColor() )
    }

    // ──────────────────────────────────────────
    private fun applyChoiceVoiceColors() {
        // Only a selectable voice row is styled. Its children are always bound, but the row is
        // hidden otherwise, so styling it would have no effect.
        val c = Navigator.getConstants()

        if ( c.isVoiceSelectable() ) {
            itemChoiceVoiceTitle.setTextColor( ThemeHelper.getSettingItemTitleColor() )
            itemChoiceVoiceSummary.setTextColor( ThemeHelper.getSettingItemSummaryColor() )
            itemChoiceVoiceUnderline.setBackgroundColor( ThemeHelper.getDividerListColor() )
            // The grouped divider gets a drawable because binding shows underline_group and hides
            // the single underline on this row.
            itemChoiceVoiceUnderlineGroup.setBackgroundResource( ThemeHelper.getDividerModuleDrawable() )
        }
    }

    // ──────────────────────────────────────────
    private fun applyFuriganaColors() {
        val c = Navigator.getConstants()

        // Uses the same useFurigana check as bindFuriganaItem. Without it, the unassigned furigana
        // child fields would be read.
        if ( c.useFurigana() ) {
            ThemeHelper.styleSettingItem( itemFurigana, itemFuriganaTitle )
            itemFuriganaSummary.setTextColor( ThemeHelper.getSettingItemSummaryColor() )
            itemFuriganaUnderline.setBackgroundColor( ThemeHelper.getDividerListColor() )
        }
    }

    // ──────────────────────────────────────────
    private fun applyTtsSettingColors() {
        // The TTS setting row is always bound, so it is styled without a condition.
        ThemeHelper.styleSettingItem( itemTtsSetting, itemTtsSettingTitle )
        itemTtsSettingSummary.setTextColor( ThemeHelper.getSettingItemSummaryColor() )
        itemTtsSettingUnderline.setBackgroundColor( ThemeHelper.getDividerListColor() )
    }

    // ──────────────────────────────────────────
    private fun applyInstallTtsColors() {
        // The install row is also bound unconditionally, so it is styled without a condition.
        ThemeHelper.styleSettingItem( itemInstallTts, itemInstallTtsTitle )
        itemInstallTtsSummary.setTextColor( ThemeHelper.getSettingItemSummaryColor() )
        itemInstallTtsUnderline.setBackgroundColor( ThemeHelper.getDividerListColor() )
    }

    // ──────────────────────────────────────────
    private fun applyStressMarkColors() {
        val c = Navigator.getConstants()

        // Uses the same condition as bindStressMarkItem, which is the only place these children
        // are assigned.
        if ( c.useStressMarkNSyllable() ) {
            ThemeHelper.styleSettingItem( itemStressMarkNSyllable, itemStressMarkNSyllableTitle )
            itemStressMarkNSyllableSummary.setTextColor( ThemeHelper.getSettingItemSummaryColor() )
            itemStressMarkNSyllableUnderline.setBackgroundColor( ThemeHelper.getDividerListColor() )
        }
    }

    // ──────────────────────────────────────────
    private fun applyTtsSystemColors() {
        ThemeHelper.styleSettingItem( itemTtsSystem, itemTtsSystemTitle )
        itemTtsSystemSummary.setTextColor( ThemeHelper.getSettingItemSummaryColor() )
        itemTtsSystemRadio.setButtonDrawable( ThemeHelper.getRadioButtonDrawable() )
        itemTtsSystemUnderline.setBackgroundColor( ThemeHelper.getDividerListColor() )
        // Like the voice row, the system row shows its grouped divider, so it receives the module
        // drawable rather than only a color.
        itemTtsSystemUnderlineGroup.setBackgroundResource( ThemeHelper.getDividerModuleDrawable() )
    }

    // ──────────────────────────────────────────
    private fun applyTtsWebColors() {
        ThemeHelper.styleSettingItem( itemTtsWeb, itemTtsWebTitle )
        itemTtsWebSummary.setTextColor( ThemeHelper.getSettingItemSummaryColor() )
        // The web row's summary is hidden in bindTtsWebItem, but its color is still set here.
        itemTtsWebRadio.setButtonDrawable( ThemeHelper.getRadioButtonDrawable() )
        itemTtsWebUnderline.setBackgroundColor( ThemeHelper.getDividerListColor() )
    }

    // ──────────────────────────────────────────
    private fun applyWordSignColors() {
        val c = Navigator.getConstants()

        // No summary color is set because bindWordSignItem hides that summary view.
        if (c.useWordSign()) {
            ThemeHelper.styleSettingItem( itemWordSign, itemWordSignTitle )
            itemWordSignUnderline.setBackgroundColor( ThemeHelper.getDividerListColor() )
        }
    }

    // ──────────────────────────────────────────
    @DrawableRes
    private fun getStressMarkIconRes(): Int {
        // Starts from the stress-mark icon as the default.
        val iconRes = R.drawable.setting_syllables_stressmarks

        // Only the first two characters of packageString decide the icon. For example, a value
        // starting with "fr" selects setting_syllables, and any other prefix keeps
        // setting_syllables_stressmarks.
        val n = Navigator.getConstants().packageString
            .substring(0,2)

        return when {
            "fr".contentEquals(n) -> {
                // 프랑스어인 경우에는 단어의 음절 아이콘 이미지를 변경한다
                R.drawable.setting_syllables
            }
            else -> {
                // 디폴트 값으로 악센트 아이콘 그대로 이용한다.
                iconRes
            }
        }
    }

    // ──────────────────────────────────────────
    @StringRes
    private fun getStressMarkTitleRes(): Int {
        // Works the same way as getStressMarkIconRes: an "fr" prefix selects title_syllable, and
        // every other prefix keeps title_stress_mark_n_syllable.
        val titleRes = R.string.title_stress_mark_n_syllable

        val n = Navigator.getConstants().packageString
            .substring(0,2)

        return when {
            "fr".contentEquals(n) -> {
                // 프랑스어인 경우에는 음절 제목을 이용한다
                R.string.title_syllable
            }
            else -> {
                // 디폴트 값으로 악센트 제목 그대로 이용한다.
                titleRes
            }
        }
    }

    // ──────────────────────────────────────────
    @DrawableRes
    private fun getWordSignIconRes(): Int {
        // The default is setting_stressmarks_ar. Only a packageString starting with "he" switches
        // to setting_stressmarks_he.
        val iconRes = R.drawable.setting_stressmarks_ar

        val n = Navigator.getConstants().packageString
            .substring(0,2)

        return when {
            "he".contentEquals(n) -> {
                // 히브리어인 경우에는 단어의 악센트 아이콘 이미지를 변경한다
                R.drawable.setting_stressmarks_he
            }
            else -> {
                // 디폴트 값으로 악센트 아이콘 그대로 이용한다.
                iconRes
            }
        }
    }

    // ──────────────────────────────────────────
    @StringRes
    private fun getWordSignTitleRes(): Int {
        // This is the title counterpart of getWordSignIconRes: the "he" prefix gives
        // title_word_sign_he, and everything else gives title_word_sign_ar.
        val titleRes = R.string.title_word_sign_ar

        val n = Navigator.getConstants().packageString
            .substring(0,2)

        return when {
            "he".contentEquals(n) -> {
                // 히브리어인 경우에는 히브리어 제목을 이용한다
                R.string.title_word_sign_he
            }
            else -> {
                // 디폴트 값으로 기본 제목 그대로 이용한다.
                titleRes
            }
        }
    }

    // ──────────────────────────────────────────
    lateinit var itemInstallTts: LinearLayout
    /**
     * The host assigns the itemInstallTts container, and bindInstallTtsItem then fills the child
     * views below from it using the shared row ids.
     */
    lateinit var itemInstallTtsIcon: ImageView
    lateinit var itemInstallTtsTitle: TextView
    lateinit var itemInstallTtsSummary: TextView
    lateinit var itemInstallTtsUnderline: View

    // ──────────────────────────────────────────
    lateinit var itemAutoTts: LinearLayout
    /**
     * These auto-TTS children are assigned only when USE_AUTO_TTS is set. Otherwise they stay
     * uninitialized and the row is hidden.
     */
    lateinit var itemAutoTtsIcon: ImageView
    lateinit var itemAutoTtsTitle: TextView
    lateinit var itemAutoTtsSummary: TextView
    lateinit var itemAutoTtsToggle: CheckBox
    lateinit var itemAutoTtsUnderline: View

    // ──────────────────────────────────────────
    // “발음 악센트, 음절 표시” 만 나타나는 줄
    lateinit var itemStressMarkNSyllable: LinearLayout
    /**
     * These children are assigned only when useStressMarkNSyllable is true, and both the listener
     * and the theming rely on that.
     */
    lateinit var itemStressMarkNSyllableIcon: ImageView
    lateinit var itemStressMarkNSyllableTitle: TextView
    lateinit var itemStressMarkNSyllableSummary: TextView
    lateinit var itemStressMarkNSyllableUnderline: View

    /**
     * The host supplies the container, and bindWordSignItem fills its children only when
     * useWordSign is true.
     */
    lateinit var itemWordSign: LinearLayout
    lateinit var itemWordSignIcon: ImageView
    lateinit var itemWordSignTitle: TextView
    lateinit var itemWordSignSummary: TextView
    lateinit var itemWordSignUnderline: View

    /**
     * The furigana children likewise exist only after bindFuriganaItem runs with useFurigana true.
     */
    lateinit var itemFurigana        : LinearLayout
    lateinit var itemFuriganaIcon    : ImageView
    lateinit var itemFuriganaTitle   : TextView
    lateinit var itemFuriganaSummary : TextView
    lateinit var itemFuriganaUnderline : View

    /**
     * The host assigns this header, and applyTheme styles it; no bind method sets it.
     */
    lateinit var headerPronunciation: TextView

    /**
     * All of the voice row's children are bound even when the row is hidden, so
     * showVoiceTypeDialog's listener can always update the summary.
     */
    lateinit var itemChoiceVoice: LinearLayout
    lateinit var itemChoiceVoiceIcon: ImageView
    lateinit var itemChoiceVoiceTitle: TextView
    lateinit var itemChoiceVoiceSummary: TextView
    lateinit var itemChoiceVoiceUnderline: View
    lateinit var itemChoiceVoiceUnderlineGroup: View

    lateinit var itemTtsWeb: LinearLayout
    lateinit var itemTtsWebIcon: ImageView
    lateinit var itemTtsWebTitle: TextView
    lateinit var itemTtsWebSummary: TextView
    /**
     * This radio and itemTtsSystemRadio are kept mutually exclusive only by the code in
     * selectWebTts, selectSystemTts and bindTtsSourceRadios.
     */
    lateinit var itemTtsWebRadio: RadioButton
    lateinit var itemTtsWebUnderline : View

    // ──────────────────────────────────────────
    lateinit var itemTtsSystem: LinearLayout
    /**
     * Unlike the web row, this row has both a single underline and a grouped divider, and binding
     * shows only the group.
     */
    lateinit var itemTtsSystemIcon: ImageView
    lateinit var itemTtsSystemTitle: TextView
    lateinit var itemTtsSystemSummary: TextView
    lateinit var itemTtsSystemRadio: RadioButton
    lateinit var itemTtsSystemUnderline: View
    lateinit var itemTtsSystemUnderlineGroup: View

    // ──────────────────────────────────────────
    lateinit var itemTtsSetting: LinearLayout
    /**
     * This row's text is fixed from string resources and is not driven by any stored setting.
     */
    lateinit var itemTtsSettingIcon: ImageView
    lateinit var itemTtsSettingTitle: TextView
    lateinit var itemTtsSettingSummary: TextView
    lateinit var itemTtsSettingUnderline : View

    // ──────────────────────────────────────────
    // AutoTts 항목만 초기화 및 뷰 설정
    private fun bindAutoTtsItem() {
        // When the flag is off, the row container is hidden and none of its children are looked
        // up.
        if ( SettingsConstants.USE_AUTO_TTS ) {
            itemAutoTtsIcon   = itemAutoTts.findViewById(R.id.image_item_setting_icon)
            itemAutoTtsTitle  = itemAutoTts.findViewById(R.id.text_item_setting_title)
            itemAutoTtsSummary= itemAutoTts.findViewById(R.id.text_item_setting_summary)
            itemAutoTtsToggle = itemAutoTts.findViewById(R.id.check_item_setting_toggle)
            itemAutoTtsUnderline = itemAutoTts.findViewById(R.id.underline)

            itemAutoTtsIcon.setImageResource(R.drawable.setting_sound)
            itemAutoTtsTitle.setText(R.string.title_autosound)
            itemAutoTtsSummary.visibility = View.GONE
            itemAutoTtsToggle.visibility  = View.VISIBLE
            // The initial checkbox state comes from the stored auto-TTS setting, so the first
            // toggleAutoTts inverts the saved value.
            itemAutoTtsToggle.isChecked   = isAutoSoundOn()
        }
        else {
            itemAutoTts.visibility = View.GONE
        }
    }

    // ──────────────────────────────────────────
    private fun bindTtsSourceRadios() {
        // Both rows must be bound first, because the radio fields used below are assigned in those
        // bind methods.
        bindTtsWebItem()
        bindTtsSystemItem()

        when {
            // Only the web choice checks the web radio. Any other stored value shows the system
            // radio as selected.
            AppSettings.isWebChoiceTts() -> {
                itemTtsWebRadio.isChecked = true
                itemTtsSystemRadio.isChecked = false
            }
            else -> {
                itemTtsWebRadio.isChecked = false
                itemTtsSystemRadio.isChecked = true
            }
        }
    }

    // ──────────────────────────────────────────
    fun bindChoiceVoiceItem() {
        // The views are looked up before the visibility check, which keeps these fields valid for
        // the dialog listener and for applyChoiceVoiceColors.
        itemChoiceVoiceIcon = itemChoiceVoice.findViewById(R.id.image_item_setting_icon)
        itemChoiceVoiceTitle = itemChoiceVoice.findViewById(R.id.text_item_setting_title)
        itemChoiceVoiceSummary = itemChoiceVoice.findViewById(R.id.text_item_setting_summary)
        itemChoiceVoiceUnderline = itemChoiceVoice.findViewById(R.id.underline)
        itemChoiceVoiceUnderlineGroup = itemChoiceVoice.findViewById(R.id.underline_group)

        val c = Navigator.getConstants()

        if ( c.isVoiceSelectable() ) {
            itemChoiceVoice.visibility = View.VISIBLE
            itemChoiceVoiceIcon.setImageResource(R.drawable.setting_audiotype)
            itemChoiceVoiceTitle.setText(R.string.title_voice_type)
            itemChoiceVoiceSummary.text = getVoiceTypeLabel()

            // Swaps the single underline for the grouped divider, which applyChoiceVoiceColors
            // styles with a drawable.
            itemChoiceVoiceUnderline.visibility = View.GONE
            itemChoiceVoiceUnderlineGroup.visibility = View.VISIBLE

        }
        else {
            itemChoiceVoice.visibility = View.GONE
        }
    }

    // ──────────────────────────────────────────
    private fun bindFuriganaItem() {
        val c = Navigator.getConstants()

        // The container is shown and its children are looked up only in this branch. The else
        // branch just hides the container.
        if (c.useFurigana()) {
            itemFurigana.visibility       = View.VISIBLE
            itemFuriganaIcon              = itemFurigana.findViewById(R.id.image_item_setting_icon)
            itemFuriganaTitle             = itemFurigana.findViewById(R.id.text_item_setting_title)
            itemFuriganaSummary           = itemFurigana.findViewById(R.id.text_item_setting_summary)
            itemFuriganaUnderline         = itemFurigana.findViewById(R.id.underline)

            itemFuriganaIcon.setImageResource(R.drawable.setting_furigana)
            itemFuriganaTitle.setText(R.string.title_furigana)
            // The summary reflects the stored furigana mode through getFuriganaLabel, which needs
            // baseActivity.
            itemFuriganaSummary.text      = getFuriganaLabel()
        } else {
            itemFurigana.visibility       = View.GONE
        }
    }

    // ──────────────────────────────────────────
    private fun bindTtsSettingItem() {
        // Bound unconditionally, with an icon, title and description taken from resources.
        itemTtsSettingIcon  = itemTtsSetting.findViewById(R.id.image_item_setting_icon)
        itemTtsSettingTitle = itemTtsSetting.findViewById(R.id.text_item_setting_title)
        itemTtsSettingSummary=itemTtsSetting.findViewById(R.id.text_item_setting_summary)
        itemTtsSettingUnderline = itemTtsSetting.findViewById(R.id.underline)

        itemTtsSettingIcon.setImageResource(R.drawable.setting_tune)
        itemTtsSettingTitle.setText(R.string.title_tts_choice)
        itemTtsSettingSummary.setText(R.string.des_tts_choice)
    }

    // ──────────────────────────────────────────
    private fun bindInstallTtsItem() {
        // Bound unconditionally in the same way as the TTS setting row.
        itemInstallTtsIcon   = itemInstallTts.findViewById(R.id.image_item_setting_icon)
        itemInstallTtsTitle  = itemInstallTts.findViewById(R.id.text_item_setting_title)
        itemInstallTtsSummary= itemInstallTts.findViewById(R.id.text_item_setting_summary)
        itemInstallTtsUnderline = itemInstallTts.findViewById(R.id.underline)

        itemInstallTtsIcon.setImageResource(R.drawable.setting_download)
        itemInstallTtsTitle.setText(R.string.title_install_tts)
        itemInstallTtsSummary.setText(R.string.des_install_tts)
    }

    // ──────────────────────────────────────────
    private fun bindStressMarkItem() {
        val c = Navigator.getConstants()

        // This single switch controls visibility, child binding and the language-specific icon and
        // title.
        if (c.useStressMarkNSyllable()) {
            itemStressMarkNSyllable.visibility = View.VISIBLE

            itemStressMarkNSyllableIcon = itemStressMarkNSyllable.findViewById(R.id.image_item_setting_icon)
            itemStressMarkNSyllableTitle = itemStressMarkNSyllable.findViewById(R.id.text_item_setting_title)
            itemStressMarkNSyllableSummary = itemStressMarkNSyllable.findViewById(R.id.text_item_setting_summary)
            itemStressMarkNSyllableUnderline = itemStressMarkNSyllable.findViewById(R.id.underline)

            itemStressMarkNSyllableIcon.setImageResource( getStressMarkIconRes() )
            itemStressMarkNSyllableTitle.setText( getStressMarkTitleRes() )
            // The initial summary comes from the stored mode. After that, StressMarkListener
            // updates it.
            itemStressMarkNSyllableSummary.text = getStressMarkLabel()
        }
        else {
            itemStressMarkNSyllable.visibility = View.GONE
        }
    }

    // ──────────────────────────────────────────
    private fun bindTtsSystemItem() {
        // Forced visible, which keeps the system choice available in every configuration.
        itemTtsSystem.visibility = View.VISIBLE

        itemTtsSystemIcon = itemTtsSystem.findViewById(R.id.image_item_setting_icon)
        itemTtsSystemTitle = itemTtsSystem.findViewById(R.id.text_item_setting_title)
        itemTtsSystemSummary= itemTtsSystem.findViewById(R.id.text_item_setting_summary)
        itemTtsSystemRadio = itemTtsSystem.findViewById(R.id.radio_item_setting)
        itemTtsSystemUnderline = itemTtsSystem.findViewById(R.id.underline)
        itemTtsSystemUnderlineGroup = itemTtsSystem.findViewById(R.id.underline_group)

        itemTtsSystemIcon.setImageResource(R.drawable.setting_intts)
        itemTtsSystemTitle.setText(R.string.title_sys_tts)
        itemTtsSystemSummary.setText(R.string.des_sys_tts)
        // Hides the single underline and shows the group divider, matching what
        // applyTtsSystemColors styles.
        itemTtsSystemUnderline.visibility = View.GONE
        itemTtsSystemUnderlineGroup.visibility = View.VISIBLE
    }

    // ──────────────────────────────────────────
    private fun bindTtsWebItem() {
        // The web row has no grouped divider, only a single underline.
        itemTtsWebIcon = itemTtsWeb.findViewById(R.id.image_item_setting_icon)
        itemTtsWebTitle = itemTtsWeb.findViewById(R.id.text_item_setting_title)
        itemTtsWebSummary= itemTtsWeb.findViewById(R.id.text_item_setting_summary)
        itemTtsWebRadio = itemTtsWeb.findViewById(R.id.radio_item_setting)
        itemTtsWebUnderline = itemTtsWeb.findViewById(R.id.underline)

        itemTtsWebIcon.setImageResource(R.drawable.setting_webtts)
        itemTtsWebTitle.setText(R.string.title_web_tts)
        // The summary is hidden, so only the title describes this row.
        itemTtsWebSummary.visibility = View.GONE
    }

    // ──────────────────────────────────────────
    fun bindAllItems() {
        // Runs after attach and after the host assigns the containers. Voice and source rows are
        // bound first, the conditional rows next, and applyTheme last, because theming reads child
        // fields that only the bind steps assign.
        bindChoiceVoiceItem()
        bindTtsSourceRadios()

        bindTtsSettingItem()
        bindInstallTtsItem()
        bindAutoTtsItem()
        bindStressMarkItem()
        bindWordSignItem()
        bindFuriganaItem()
        applyTheme()
    }

    // ──────────────────────────────────────────
    fun attach(activity: SettingActivity2) {
        // This is the only assignment of baseActivity. It must happen before bindAllItems so the
        // label helpers can read resources.
        baseActivity = activity
    }

    // ──────────────────────────────────────────
    private fun bindWordSignItem() {
        val c = Navigator.getConstants()

        // The icon and title choice depends on the packageString prefix through getWordSignIconRes
        // and getWordSignTitleRes.
        if (c.useWordSign()) {
            itemWordSign.visibility = View.VISIBLE
            itemWordSignIcon        = itemWordSign.findViewById(R.id.image_item_setting_icon)
            itemWordSignTitle       = itemWordSign.findViewById(R.id.text_item_setting_title)
            itemWordSignSummary     = itemWordSign.findViewById(R.id.text_item_setting_summary)
            itemWordSignUnderline   = itemWordSign.findViewById(R.id.underline)

            itemWordSignIcon.setImageResource( getWordSignIconRes() )
            itemWordSignTitle.setText( getWordSignTitleRes() )
            // The summary is hidden here, so applyWordSignColors skips its color.
            itemWordSignSummary.visibility = View.GONE
        } else {
            itemWordSign.visibility = View.GONE
        }
    }

    // ──────────────────────────────────────────
    private fun isAutoSoundOn(): Boolean =
        AppSettings.isAutoTts()
}
