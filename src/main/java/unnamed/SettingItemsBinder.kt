/*
 * Fills in, styles and handles the clicks of a fixed set of setting rows on a settings screen. The
 * host assigns each row's container layout and the two group headers, calls attach with the
 * activity, then calls bindAllItems. Each bind method finds a row's icon, title, summary, optional
 * checkbox and underline by view ids shared by all rows, and fills them from resources and
 * AppSettings; applyTheme then colours them through ThemeHelper. The handler methods open dialogs
 * or screens, or flip a checkbox, store the new value in AppSettings, refresh the summary and log
 * an event through Analytics. The activity and all views are lateinit, so reading any of them
 * before this order has run throws UninitializedPropertyAccessException.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import lib.lannovik.R
import lib.lannovik.setting.SettingActivity2
import lib.lannovik.setting.noti.NotiReviewSettingActivity

/**
 * Keeps no setting values of its own: each checkbox and summary is filled from AppSettings when
 * bound, and then kept in step by the toggle methods and the sort-order dialog listener.
 */
open class SettingItemsBinder {

    /**
     * Set only by attach; the two label helpers and the handlers that open a dialog or screen read
     * it, so attach has to run before bindAllItems.
     */
    private lateinit var activity: SettingActivity2

    // Theme
    open lateinit var themeLayout: LinearLayout
    /**
     * The host does not assign these child views; bindThemeItems looks them up inside themeLayout,
     * so themeLayout must be assigned first. Every other row follows the same pattern with its own
     * layout.
     */
    open lateinit var themeIcon: ImageView
    open lateinit var themeTitle: TextView
    open lateinit var themeSummary: TextView
    open lateinit var themeUnderline: View

    // Noti color
    open lateinit var notiColorLayout: LinearLayout
    /**
     * notiColorSummary is looked up only so it can be hidden and tinted; nothing here writes text
     * into it.
     */
    open lateinit var notiColorIcon: ImageView
    open lateinit var notiColorTitle: TextView
    open lateinit var notiColorSummary: TextView
    open lateinit var notiColorUnderline: View

    // Use marks
    open lateinit var useMarksLayout: LinearLayout
    open lateinit var useMarksIcon: ImageView
    open lateinit var useMarksTitle: TextView
    open lateinit var useMarksSummary: TextView
    /**
     * toggleUseMarks derives the new value from this checkbox's current state, not from
     * AppSettings, so binding must leave it matching the stored flag.
     */
    open lateinit var useMarksToggle: CheckBox
    open lateinit var useMarksUnderline: View

    // Sort words
    open lateinit var sortWordsLayout: LinearLayout
    open lateinit var sortWordsIcon: ImageView
    open lateinit var sortWordsTitle: TextView
    open lateinit var sortWordsSummary: TextView
    open lateinit var sortWordsUnderline: View

    // Ok button next
    open lateinit var okButtonNextLayout: LinearLayout
    open lateinit var okButtonNextIcon: ImageView
    open lateinit var okButtonNextTitle: TextView
    open lateinit var okButtonNextSummary: TextView
    /**
     * okButtonNextToggle and okButtonNextSummary are written together, at bind time and in
     * toggleOkButtonNext, so that the text always describes the checked state.
     */
    open lateinit var okButtonNextToggle: CheckBox
    open lateinit var okButtonNextUnderline: View

    // Button swap
    open lateinit var buttonSwapLayout: LinearLayout
    open lateinit var buttonSwapIcon: ImageView
    open lateinit var buttonSwapTitle: TextView
    open lateinit var buttonSwapSummary: TextView
    open lateinit var buttonSwapToggle: CheckBox
    open lateinit var buttonSwapUnderline: View

    // Font vocab
    open lateinit var fontVocabLayout: LinearLayout
    open lateinit var fontVocabIcon: ImageView
    open lateinit var fontVocabTitle: TextView
    open lateinit var fontVocabSummary: TextView
    open lateinit var fontVocabUnderline: View

    // Font phrase
    open lateinit var fontPhraseLayout: LinearLayout
    open lateinit var fontPhraseIcon: ImageView
    open lateinit var fontPhraseTitle: TextView
    open lateinit var fontPhraseSummary: TextView
    open lateinit var fontPhraseUnderline: View

    // Review noti setting
    open lateinit var reviewNotiSettingLayout: LinearLayout
    open lateinit var reviewNotiSettingIcon: ImageView
    open lateinit var reviewNotiSettingTitle: TextView
    open lateinit var reviewNotiSettingSummary: TextView
    open lateinit var reviewNotiSettingUnderline: View

    // Group headers
    open lateinit var headerGeneral: TextView
    open lateinit var headerNoti: TextView

    /**
     * Only stores the reference; it touches no views, so it can run before or after the layouts
     * are assigned, as long as it runs before bindAllItems.
     */
    open fun attach(activity: SettingActivity2) {
        this.activity = activity
    }

    /**
     * The bind calls must all come before applyTheme, because the apply methods read the child
     * views that the bind methods look up. The order among the bind calls does not matter, since
     * each one touches only its own row.
     */
    open fun bindAllItems() {
        bindThemeItems()
        bindNotiColorItems()
        bindReviewNotiItems()
        bindUseMarksItems()
        bindSortWordsItems()
        bindOkButtonNextItems()
        bindButtonSwapItems()
        bindFontVocabItems()
        bindFontPhraseItems()
        applyTheme()
    }

    fun bindThemeItems() {
        themeIcon = themeLayout.findViewById(R.id.image_item_setting_icon)
        themeTitle = themeLayout.findViewById(R.id.text_item_setting_title)
        themeSummary = themeLayout.findViewById(R.id.text_item_setting_summary)
        themeUnderline = themeLayout.findViewById(R.id.underline)

        themeIcon.setImageResource(R.drawable.setting_theme)
        themeTitle.setText(R.string.title_theme)
        // getThemeTitleLabel returns null when the stored theme type has no label, and a null text
        // leaves this summary empty.
        themeSummary.text = getThemeTitleLabel()
    }

    fun bindNotiColorItems() {
        notiColorIcon = notiColorLayout.findViewById(R.id.image_item_setting_icon)
        notiColorTitle = notiColorLayout.findViewById(R.id.text_item_setting_title)
        notiColorSummary = notiColorLayout.findViewById(R.id.text_item_setting_summary)
        notiColorUnderline = notiColorLayout.findViewById(R.id.underline)

        notiColorIcon.setImageResource(R.drawable.ic_alarm_color)
        notiColorTitle.setText(R.string.title_notibar_color)
        // Hidden, so this row shows only its icon and title; the font rows below do the same.
        notiColorSummary.visibility = View.GONE
    }

    fun bindReviewNotiItems() {
        reviewNotiSettingIcon = reviewNotiSettingLayout.findViewById(R.id.image_item_setting_icon)
        reviewNotiSettingTitle = reviewNotiSettingLayout.findViewById(R.id.text_item_setting_title)
        reviewNotiSettingSummary = reviewNotiSettingLayout.findViewById(R.id.text_item_setting_summary)
        reviewNotiSettingUnderline = reviewNotiSettingLayout.findViewById(R.id.underline)

        reviewNotiSettingIcon.setImageResource(R.drawable.ic_review_setting)
        reviewNotiSettingTitle.setText(R.string.title_review_noti_setting2)
        reviewNotiSettingSummary.setText(R.string.txt_noti_review_advance)
        // Set VISIBLE explicitly, unlike the rows whose summary is hidden, so this summary always
        // shows.
        reviewNotiSettingSummary.visibility = View.VISIBLE
    }

    fun bindUseMarksItems() {
        useMarksIcon = useMarksLayout.findViewById(R.id.image_item_setting_icon)
        useMarksTitle = useMarksLayout.findViewById(R.id.text_item_setting_title)
        useMarksSummary = useMarksLayout.findViewById(R.id.text_item_setting_summary)
        useMarksToggle = useMarksLayout.findViewById(R.id.check_item_setting_toggle)
        useMarksUnderline = useMarksLayout.findViewById(R.id.underline)

        useMarksIcon.setImageResource(R.drawable.setting_emoji)
        useMarksTitle.setText(R.string.title_use_mark)
        useMarksSummary.setText(R.string.des_use_mark)
        useMarksToggle.visibility = View.VISIBLE
        // Only the checked state comes from storage; the summary for this row is a fixed
        // description that does not depend on the flag.
        useMarksToggle.isChecked = isUseMarksEnabled()
    }

    fun bindSortWordsItems() {
        sortWordsIcon = sortWordsLayout.findViewById(R.id.image_item_setting_icon)
        sortWordsTitle = sortWordsLayout.findViewById(R.id.text_item_setting_title)
        sortWordsSummary = sortWordsLayout.findViewById(R.id.text_item_setting_summary)
        sortWordsUnderline = sortWordsLayout.findViewById(R.id.underline)

        sortWordsIcon.setImageResource(R.drawable.setting_random)
        sortWordsTitle.setText(R.string.title_sort_words)
        sortWordsSummary.text = getSortOrderLabel()
    }

    fun bindOkButtonNextItems() {
        okButtonNextIcon = okButtonNextLayout.findViewById(R.id.image_item_setting_icon)
        okButtonNextTitle = okButtonNextLayout.findViewById(R.id.text_item_setting_title)
        okButtonNextSummary = okButtonNextLayout.findViewById(R.id.text_item_setting_summary)
        okButtonNextToggle = okButtonNextLayout.findViewById(R.id.check_item_setting_toggle)
        okButtonNextUnderline = okButtonNextLayout.findViewById(R.id.underline)

        okButtonNextIcon.setImageResource(R.drawable.setting_nextword)
        okButtonNextTitle.setText(R.string.title_ok_button_next)
        okButtonNextToggle.visibility = View.VISIBLE
        val isEnable = isOkButtonNextEnabled()
        okButtonNextToggle.isChecked = isEnable
        // The summary uses the same value as the checkbox. For example, a stored true gives a
        // checked box and des_ok_button_next_on, and a stored false gives an unchecked box and
        // des_ok_button_next_off.
        okButtonNextSummary.setText(if (isEnable) R.string.des_ok_button_next_on else R.string.des_ok_button_next_off)
    }

    fun bindButtonSwapItems() {
        buttonSwapIcon = buttonSwapLayout.findViewById(R.id.image_item_setting_icon)
        buttonSwapTitle = buttonSwapLayout.findViewById(R.id.text_item_setting_title)
        buttonSwapSummary = buttonSwapLayout.findViewById(R.id.text_item_setting_summary)
        buttonSwapToggle = buttonSwapLayout.findViewById(R.id.check_item_setting_toggle)
        buttonSwapUnderline = buttonSwapLayout.findViewById(R.id.underline)

        buttonSwapIcon.setImageResource(R.drawable.setting_swaphoriz)
        buttonSwapTitle.setText(R.string.title_button_swap)
        buttonSwapToggle.visibility = View.VISIBLE
        val isSwapped = isButtonSwapEnabled()
        buttonSwapToggle.isChecked = isSwapped
        // Same pattern as the OK-button row: one read of isButtonSwapEnabled drives both the
        // checkbox and the on/off summary string.
        buttonSwapSummary.setText(if (isSwapped) R.string.des_button_swap_on else R.string.des_button_swap_off)
    }

    fun bindFontVocabItems() {
        fontVocabIcon = fontVocabLayout.findViewById(R.id.image_item_setting_icon)
        fontVocabTitle = fontVocabLayout.findViewById(R.id.text_item_setting_title)
        fontVocabSummary = fontVocabLayout.findViewById(R.id.text_item_setting_summary)
        fontVocabUnderline = fontVocabLayout.findViewById(R.id.underline)

        fontVocabIcon.setImageResource(R.drawable.setting_fontsize)
        fontVocabTitle.setText(R.string.title_font_vobcab)
        fontVocabSummary.visibility = View.GONE
    }

    fun bindFontPhraseItems() {
        fontPhraseIcon = fontPhraseLayout.findViewById(R.id.image_item_setting_icon)
        fontPhraseTitle = fontPhraseLayout.findViewById(R.id.text_item_setting_title)
        fontPhraseSummary = fontPhraseLayout.findViewById(R.id.text_item_setting_summary)
        fontPhraseUnderline = fontPhraseLayout.findViewById(R.id.underline)

        fontPhraseIcon.setImageResource(R.drawable.setting_fontsize)
        fontPhraseTitle.setText(R.string.title_font_phrase)
        fontPhraseSummary.visibility = View.GONE
    }

    /**
     * Both headers are styled the same way, through styleTextHex. The row methods then set the
     * title styling, the summary text colour, the divider colour and, for the three rows that have
     * a checkbox, the checkbox drawable.
     */
    fun applyTheme() {
        ThemeHelper.styleTextHex(headerGeneral)
        ThemeHelper.styleTextHex(headerNoti)

        applyThemeItemTheme()
        applyNotiColorTheme()
        applyReviewNotiTheme()
        applyUseMarksTheme()
        applySortWordsTheme()
        applyOkButtonNextTheme()
        applyButtonSwapTheme()
        applyFontVocabTheme()
        applyFontPhraseTheme()
    }

    fun applyThemeItemTheme() {
        ThemeHelper.styleSettingItem(themeLayout, themeTitle)
        // Only the theme row sets its title colour again after styleSettingItem, so
        // getSettingItemTitleColor is the last colour written to this title.
        themeTitle.setTextColor(ThemeHelper.getSettingItemTitleColor())
        themeSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        themeUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    fun applyNotiColorTheme() {
        ThemeHelper.styleSettingItem(notiColorLayout, notiColorTitle)
        notiColorSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        notiColorUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    fun applyReviewNotiTheme() {
        ThemeHelper.styleSettingItem(reviewNotiSettingLayout, reviewNotiSettingTitle)
        reviewNotiSettingSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        reviewNotiSettingUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    fun applyUseMarksTheme() {
        ThemeHelper.styleSettingItem(useMarksLayout, useMarksTitle)
        useMarksSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        // Only the three checkbox rows (use marks, OK button next, button swap) replace the
        // checkbox drawable.
        useMarksToggle.setButtonDrawable(ThemeHelper.getCheckboxThemeDrawable())
        useMarksUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    fun applySortWordsTheme() {
        ThemeHelper.styleSettingItem(sortWordsLayout, sortWordsTitle)
        sortWordsSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        sortWordsUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    fun applyOkButtonNextTheme() {
        ThemeHelper.styleSettingItem(okButtonNextLayout, okButtonNextTitle)
        okButtonNextSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        okButtonNextToggle.setButtonDrawable(ThemeHelper.getCheckboxThemeDrawable())
        okButtonNextUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    fun applyButtonSwapTheme() {
        ThemeHelper.styleSettingItem(buttonSwapLayout, buttonSwapTitle)
        buttonSwapSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        buttonSwapToggle.setButtonDrawable(ThemeHelper.getCheckboxThemeDrawable())
        buttonSwapUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    fun applyFontVocabTheme() {
        ThemeHelper.styleSettingItem(fontVocabLayout, fontVocabTitle)
        fontVocabSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        fontVocabUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    fun applyFontPhraseTheme() {
        ThemeHelper.styleSettingItem(fontPhraseLayout, fontPhraseTitle)
        fontPhraseSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        fontPhraseUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    // Click handlers
    open fun showPickerDialog() {
        // A new OptionDialog is built for the attached activity on each call; nothing here keeps a
        // reference to it.
        val dialog = OptionDialog(activity)
        dialog.show()
    }

    /**
     * Builds and shows a new dialog for each call. It does not update notiColorSummary, which
     * bindNotiColorItems hides.
     */
    open fun showNotiColorPicker() {
        // The colour picker stores the notification colour under its own key (KEY_NOTI_COLOR).
        NotiColorDialog(activity).show()
    }

    open fun openReviewNotiSettings() {
        // A finishing activity does not start the screen, so a click that arrives while the
        // settings screen is closing does nothing.
        if (activity.isFinishing) return
        val intent = Intent(activity, NotiReviewSettingActivity::class.java)
        activity.startActivity(intent)
    }

    open fun openFontVocabPicker() {
        Navigator.openFontVocab()
    }

    open fun openFontPhrasePicker() {
        Navigator.openFontPhrase()
    }

    open fun showSortWordsPicker() {
        // Users for whom isPremium is false get the sort-order dialog. Premium users go to
        // showRandomOrderUnsupported, which shows a toast on that path.
        if (!PremiumManager.getInstance().isPremium) {
            val dialog = SortOrderDialog()
            dialog.setListener(object : SortOrderDialog.SortOrderListener {
                override fun onSortOrderSelected(orderType: String?, label: String?) {
                    // The listener writes the chosen order to AppSettings with a non-null
                    // assertion, so a null orderType from the dialog throws NullPointerException
                    // before anything is stored or shown.
                    AppSettings.setDisplayOrder(orderType!!)
                    // The summary takes the label passed by the dialog directly, rather than
                    // looking it up again through getSortOrderLabel.
                    sortWordsSummary.text = label
                }
            })
            dialog.show()
        } else {
            showRandomOrderUnsupported()
        }
    }

    /**
     * The flip works from the checkbox, not from storage. For example, a checked box becomes
     * unchecked, false is stored, and "setting_use_marks" is logged with false.
     */
    open fun toggleUseMarks() {
        val previous = useMarksToggle.isChecked
        val newValue = !previous
        useMarksToggle.isChecked = newValue
        AppSettings.setUserMarks(newValue)
        Analytics.logFlagEvent("setting_use_marks", newValue)
    }

    open fun toggleOkButtonNext() {
        val previous = okButtonNextToggle.isChecked
        val newValue = !previous
        okButtonNextToggle.isChecked = newValue
        AppSettings.setOkButtonNext(newValue)
        // Refreshed on every toggle so the text follows the new state: turning the option on shows
        // des_ok_button_next_on.
        okButtonNextSummary.setText(
            if (newValue) R.string.des_ok_button_next_on else R.string.des_ok_button_next_off
        )
        Analytics.logFlagEvent("setting_ok_button_next", newValue)
    }

    open fun toggleButtonSwap() {
        val previous = buttonSwapToggle.isChecked
        val newValue = !previous
        buttonSwapToggle.isChecked = newValue
        AppSettings.setButtonSwap(newValue)
        // Same flip, store, refresh and log sequence as toggleOkButtonNext, applied to the swap
        // flag and its strings.
        buttonSwapSummary.setText(
            if (newValue) R.string.des_button_swap_on else R.string.des_button_swap_off
        )
        Analytics.logFlagEvent("setting_button_swap", newValue)
    }

    // Data helpers
    fun getThemeTitleLabel(): String? {
        // Builds a map that pairs the labels in the resource array with the type keys by position:
        // label i goes with key i. For example, if the stored theme type is "theme2", the result
        // is the second label in titles_theme_color.
        val displayLabels = activity.getResources().getStringArray(R.array.titles_theme_color)
        val internalTypes = arrayOf("random", "theme2", "theme4", "theme6", "theme8", "theme10", "theme12",
            "theme1", "theme3", "theme5", "theme7", "theme9", "theme11")
        val labelMap = HashMap<String, String>()
        for (i in displayLabels.indices) {
            labelMap[internalTypes[i]] = displayLabels[i]
        }
        // Returns null when the stored type is not one of the keys paired above.
        return labelMap[AppSettings.getThemeType()]
    }

    fun getSortOrderLabel(): String? {
        // Paired by index with titles_sort_words, so the first label describes "random", the
        // second "planned" and the third "alphabet".
        val internalTypes = arrayOf("random", "planned", "alphabet")
        val displayLabels = activity.getResources().getStringArray(R.array.titles_sort_words)
        val orderMap = HashMap<String, String>()
        for (i in displayLabels.indices) {
            orderMap[internalTypes[i]] = displayLabels[i]
        }
        // Returns null when the stored display order matches none of the three keys, and
        // bindSortWordsItems then leaves the summary empty.
        return orderMap[AppSettings.getDisplayOrder()]
    }

    /**
     * These three are thin reads of AppSettings; the bind methods use them for the checkbox's
     * initial state, while the toggle methods write through the matching setters.
     */
    fun isUseMarksEnabled(): Boolean {
        return AppSettings.isUserMarks()
    }

    fun isOkButtonNextEnabled(): Boolean {
        return AppSettings.isOkButtonNext()
    }

    fun isButtonSwapEnabled(): Boolean {
        return AppSettings.isButtonSwap()
    }

    /**
     * Returns without any feedback when isPremium is false, so the toast appears only for premium
     * users. showSortWordsPicker calls this only in its premium branch.
     */
    fun showRandomOrderUnsupported() {
        if (!PremiumManager.getInstance().isPremium) {
            return
        }
        ToastHelper.show(R.string.des_not_support_random_order)
    }
}
