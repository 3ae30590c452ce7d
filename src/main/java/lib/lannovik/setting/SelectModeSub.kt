/*
 * Shows and stores the study mode chosen from four radio buttons: study, cover, quiz and random.
 * initView checks the button that matches the mode saved in AppSettings, then styles the header
 * and the radios for the current theme. The select methods write a mode string back to
 * AppSettings. The radio fields are lateinit and filled from outside, so they must be assigned
 * before initView.
 */
package lib.lannovik.setting

import android.graphics.Color
import android.widget.RadioButton
import android.widget.TextView
import unnamed.AppSettings
import unnamed.RadioStyleHelper
import unnamed.ThemeHelper
import unnamed.applyFont
import unnamed.applyRadioFont

open class SelectModeSub {
    lateinit var header_select_mode: TextView
    lateinit var radio_study: RadioButton
    lateinit var radio_cover: RadioButton
    lateinit var radio_quiz: RadioButton
    lateinit var radio_random: RadioButton

    fun initialize(activity: SettingActivity2) {
    }

    /**
     * Restoring the saved mode and styling both touch the radio fields, so this must run only
     * after those fields are set.
     */
    internal fun initView() {
        restoreSelectedMode()
        applyStyles()
    }

    private fun restoreSelectedMode() {
        setCheckedMode(AppSettings.getStudyMode())
    }

    /**
     * The header color depends on dark or light theme, and its font is set the same way in both
     * cases.
     */
    private fun applyStyles() {
        if (ThemeHelper.isDarkTheme()) {
            header_select_mode.setTextColor(Color.parseColor("#7e7e7e"))
        } else {
            header_select_mode.setTextColor(Color.parseColor("#4a4a4a"))
        }

        header_select_mode.applyFont("font/Quicksand-Bold.ttf")

        applyRadioStyles()
    }

    private fun applyRadioStyles() {
        radio_study.applyRadioFont("font/Asap-Bold.ttf")
        radio_cover.applyRadioFont("font/Asap-Bold.ttf")
        radio_quiz.applyRadioFont("font/Asap-Bold.ttf")
        radio_random.applyRadioFont("font/Asap-Bold.ttf")

        // Each button gets its own background selector from ThemeHelper, matched to its position
        // in the group.
        radio_study.setBackgroundResource(ThemeHelper.getStudyModeLeftSelector())
        radio_cover.setBackgroundResource(ThemeHelper.getStudyModeCenterSelector())
        radio_quiz.setBackgroundResource(ThemeHelper.getStudyModeRightSelector())
        radio_random.setBackgroundResource(ThemeHelper.getStudyModeAllSelector())

        // The dark theme passes white for the first three colors, and the light theme passes
        // "#4a4a4a" for the first two and white for the third. Color.GRAY is the last argument in
        // both.
        if (ThemeHelper.isDarkTheme()) {
            RadioStyleHelper.applyStyle(
                radio_study,
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.GRAY
            )
            RadioStyleHelper.applyStyle(
                radio_cover,
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.GRAY
            )
            RadioStyleHelper.applyStyle(
                radio_quiz,
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.GRAY
            )
            RadioStyleHelper.applyStyle(
                radio_random,
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                Color.GRAY
            )
        } else {
            RadioStyleHelper.applyStyle(
                radio_study,
                Color.parseColor("#4a4a4a"),
                Color.parseColor("#4a4a4a"),
                Color.parseColor("#ffffff"),
                Color.GRAY
            )
            RadioStyleHelper.applyStyle(
                radio_cover,
                Color.parseColor("#4a4a4a"),
                Color.parseColor("#4a4a4a"),
                Color.parseColor("#ffffff"),
                Color.GRAY
            )
            RadioStyleHelper.applyStyle(
                radio_quiz,
                Color.parseColor("#4a4a4a"),
                Color.parseColor("#4a4a4a"),
                Color.parseColor("#ffffff"),
                Color.GRAY
            )
            RadioStyleHelper.applyStyle(
                radio_random,
                Color.parseColor("#4a4a4a"),
                Color.parseColor("#4a4a4a"),
                Color.parseColor("#ffffff"),
                Color.GRAY
            )
        }
    }

    /**
     * These only save the mode and never change the radio check state. Each string must match a
     * literal in setCheckedMode, or no button is checked on the next restore.
     */
    fun selectStudyMode() {
        AppSettings.setStudyMode("study")
    }

    fun selectCoverMode() {
        AppSettings.setStudyMode("cover")
    }

    fun selectQuizMode() {
        AppSettings.setStudyMode("quiz")
    }

    fun selectRandomMode() {
        AppSettings.setStudyMode("random")
    }

    /**
     * Each button is compared on its own with an exact, case-sensitive match. A saved mode outside
     * the four strings leaves every button unchecked, for example "Quiz" checks none.
     */
    private fun setCheckedMode(mode: String) {
        radio_study.isChecked = mode.contentEquals("study")
        radio_cover.isChecked = mode.contentEquals("cover")
        radio_quiz.isChecked = mode.contentEquals("quiz")
        radio_random.isChecked = mode.contentEquals("random")
    }
}
