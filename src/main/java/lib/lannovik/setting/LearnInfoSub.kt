/*
 * Shows a learner's study statistics and per-level word counts in a settings screen, and opens the
 * level editor for a chosen level. refreshAll drives the flow: it reads totals from
 * StudyReviewManager and level counts from CategoryList, caches them in private fields, and writes
 * them into the views. It then applies fonts, icons and colors for the current theme. All view
 * fields are lateinit and are filled from outside, so they must be assigned before refreshAll or
 * any update method runs.
 */
package lib.lannovik.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.R
import unnamed.CategoryList
import unnamed.Logger2
import unnamed.Navigator
import unnamed.StudyReviewManager
import unnamed.ThemeHelper
import unnamed.applyFont
import unnamed.formatted

open class LearnInfoSub {
    /**
     * Every view below must be assigned before use; reading one that is still unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layout_learn_count: LinearLayout
    lateinit var text_total: TextView
    lateinit var text_today: TextView
    lateinit var text_maxcombo: TextView
    lateinit var layout_unknown: LinearLayout
    lateinit var text_unknown: TextView
    lateinit var layout_confuse: LinearLayout
    lateinit var text_confuse: TextView
    lateinit var layout_known: LinearLayout
    lateinit var text_known: TextView
    lateinit var text_title_total: TextView
    lateinit var text_title_today: TextView
    lateinit var text_title_maxcombo: TextView
    lateinit var icon_unknown: ImageView
    lateinit var icon_confuse: ImageView
    lateinit var icon_known: ImageView
    lateinit var delimiter1: View
    lateinit var delimiter2: View

    /**
     * These keep the string form StudyReviewManager returns; they are parsed to Int only when
     * shown.
     */
    private var totalCount = "0"
    private var todayCount = "0"
    private var maxcomboCount = "0"
    /**
     * Level counts for levels 1, 2 and 3, filled by updateLearnLevelCount.
     */
    private var unknownCount = 0
    private var confuseCount = 0
    private var knownCount = 0

    fun initialize(activity: SettingActivity2) {
    }

    /**
     * Open, so subclasses can change fetching; it always ends by calling updateCountViews, so an
     * override of that method also changes what appears here.
     */
    open fun updateLearnCount() {
        totalCount = StudyReviewManager.getTotalCount()
        todayCount = StudyReviewManager.getTodayTotalCount()
        maxcomboCount = StudyReviewManager.getStudyIndexString()
        // A missing combo index comes back as "-1"; it is shown as 0 instead. For example "-1" is
        // stored as "0", and "7" is kept unchanged.
        if (maxcomboCount == "-1") maxcomboCount = "0"

        Logger2.log("gmgmldus", "mTotalCount   $totalCount    mTodayCount    $todayCount      mMaxcomboCount    $maxcomboCount")

        updateCountViews()
    }

    open fun updateCountViews() {
        // toInt throws NumberFormatException if a stored value is not a plain integer string, so
        // every value from StudyReviewManager must parse.
        text_total.text = totalCount.toInt().formatted
        text_today.text = todayCount.toInt().formatted
        text_maxcombo.text = maxcomboCount.toInt().formatted
    }

    internal open fun updateLearnLevelCount() {
        with (CategoryList) {
            // Level numbers 1, 2 and 3 map to unknown, confused and known, and these are the same
            // numbers that openEditLevel1..3 pass to the editor.
            unknownCount = countLevelItems(1)
            confuseCount = countLevelItems(2)
            knownCount = countLevelItems(3)
        }

        updateLevelCountViews()
    }

    open fun updateLevelCountViews() {
        text_unknown.text = "$unknownCount"
        text_confuse.text = "$confuseCount"
        text_known.text = "$knownCount"
    }

    /**
     * Count-area styling runs before the theme-specific icons and colors.
     */
    private fun applyStyles() {
        applyCountStyle()
        applyThemeColors()
    }

    /**
     * The dark or light branch picks the icon set, the shared row background and the divider
     * color. Text color is taken from ThemeHelper after either branch.
     */
    private fun applyThemeColors() {
        if (ThemeHelper.isDarkTheme()) {
            icon_unknown.setImageResource(R.drawable.record_dontknow_icon_bk)
            icon_confuse.setImageResource(R.drawable.record_confused_icon_bk)
            icon_known.setImageResource(R.drawable.record_learned_icon_bk)

            with (R.drawable.selector_setting_top_background_learnlevel_ntheme_black) {
                layout_unknown.setBackgroundResource(this)
                layout_confuse.setBackgroundResource(this)
                layout_known.setBackgroundResource(this)
            }
            delimiter1.setBackgroundColor(Color.parseColor("#545454"))
            delimiter2.setBackgroundColor(Color.parseColor("#545454"))
        } else {
            icon_unknown.setImageResource(R.drawable.record_dontknow_icon)
            icon_confuse.setImageResource(R.drawable.record_confused_icon)
            icon_known.setImageResource(R.drawable.record_learned_icon)

            with (R.drawable.selector_setting_top_background_learnlevel_ntheme_light) {
                layout_unknown.setBackgroundResource(this)
                layout_confuse.setBackgroundResource(this)
                layout_known.setBackgroundResource(this)
            }
            delimiter1.setBackgroundColor(Color.parseColor("#cdcdcd"))
            delimiter2.setBackgroundColor(Color.parseColor("#cdcdcd"))
        }
        text_unknown.setTextColor(ThemeHelper.getTextNorColor())
        text_confuse.setTextColor(ThemeHelper.getTextNorColor())
        text_known.setTextColor(ThemeHelper.getTextNorColor())
    }

    private fun applyCountStyle() {
        layout_learn_count.setBackgroundColor(ThemeHelper.getNorColor())
        text_title_total.applyFont("font/Quicksand-Medium.ttf")
        text_title_today.applyFont("font/Quicksand-Medium.ttf")
        text_title_maxcombo.applyFont("font/Quicksand-Medium.ttf")
    }

    /**
     * -1 means no level and nothing opens. Any other value is sent to the edit screen under the
     * key "edit_level".
     */
    private fun openEditLevel(level: Int) {
        if (level != -1) {
            Bundle().run {
                putInt("edit_level", level)
                Navigator.openEditLevelScreen(this)
            }
        }
    }

    private fun refreshLearnCounts() {
        updateLearnCount()
    }

    private fun refreshLevelCounts() {
        updateLearnLevelCount()
    }

    /**
     * Fetches and shows the counts first, then applies styles, so every view field must already be
     * set.
     */
    fun refreshAll() {
        refreshLearnCounts()
        refreshLevelCounts()
        applyStyles()
    }

    fun openEditLevel1() {
        openEditLevel(1)
    }

    fun openEditLevel2() {
        openEditLevel(2)
    }

    fun openEditLevel3() {
        openEditLevel(3)
    }
}
