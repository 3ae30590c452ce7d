package unnamed

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2

/**
 * The learn-level buttons (unknown / uncertain / learned) of the study page; the study page only
 * holds it, the content popups fill it through LearnLevelButtonsBinder.
 */
open class LearnLevelButtons {

    // Bound by LearnLevelButtonsBinder from the host layout; null where the layout has no buttons.
    @JvmField var learnLevelButtons: LinearLayout? = null
    @JvmField var buttonUnknown: LinearLayout? = null
    @JvmField var buttonUncertain: LinearLayout? = null
    @JvmField var buttonLearned: LinearLayout? = null

    protected var activity: Activity? = null
    protected var shownItem: CategoryItem2? = null

    /** The screen the buttons are on; the item shown is set later with setItem. */
    open fun init(activity: Activity) {
        this.activity = activity
        this.shownItem = null
    }

    /** The item the buttons mark; the button of its current level shows selected. */
    open fun setItem(item: CategoryItem2) {
        this.shownItem = item
        updateButtons()
    }

    /** Selects the button of the item's level (1 unknown, 2 uncertain, 3 learned), none otherwise. */
    open fun updateButtons() {
        val level = shownItem?.let { CategoryList.getLevelOf(it.itemId) } ?: 0
        buttonUnknown?.isSelected = level == 1
        buttonUncertain?.isSelected = level == 2
        buttonLearned?.isSelected = level == 3
    }

    open fun onClickUnknown(view: View) = toggleLevel(view, 1, "unknown", R.string.text_learnlevel_item_added_unknown)

    open fun onClickUncertain(view: View) = toggleLevel(view, 2, "uncertain", R.string.text_learnlevel_item_added_uncertain)

    open fun onClickLearned(view: View) = toggleLevel(view, 3, "learned", R.string.text_learnlevel_item_added_unknown_uncertain)

    /**
     * A selected button takes the item out of that level, an unselected one puts it in (which
     * moves it out of any other level); the buttons are then read back from the store.
     */
    protected fun toggleLevel(view: View, level: Int, name: String, addedText: Int) {
        val current = shownItem ?: return
        DimenConverter.playClickEffect(view)
        if (view.isSelected) {
            WordStore.removeLearnLevelItem(level, current.itemId)
            Analytics.logEvent("action_click_delete_$name")
        } else {
            CategoryList.saveCategoryItem(level, current)
            ToastHelper.show(addedText, Toast.LENGTH_SHORT)
            Analytics.logEvent("action_click_add_$name")
        }
        updateButtons()
    }
}
