package unnamed

import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.moreinfo.WLLayoutMoreInfo

/**
 * The word card of the study page (container_word of fragment_learning): shows one word item
 * through ExampleSectionBinder. WordCardView binds the card's views (then onInitialize runs), runs
 * refreshWord and updateWord on the UI thread and loadWordInBackground off it. An item given
 * before the views are bound is kept and shown once they are.
 */
open class BaseWordView : ExampleSectionBinder() {

    @Volatile
    private var shownItem: CategoryItem2? = null

    @Volatile
    private var viewsBound = false

    /** Shows the item on the card. */
    open fun showWord(item: CategoryItem2) {
        shownItem = item
        updateWord()
    }

    /** Reads the repository's current item (a database read) and shows it. */
    open fun loadWordInBackground() {
        val item = CategoryRepository2.getCurrentItem() ?: return
        shownItem = item
        updateWord()
    }

    /** Binds the item to show into the card's views; nothing before the views are bound. */
    open fun updateWord() {
        val item = shownItem ?: return
        if (!viewsBound) return
        bind(item)
    }

    /** After a change of settings: colours, text sizes and guide style again, then the word. */
    open fun refreshWord() {
        if (!viewsBound) return
        refreshView()
        updateWord()
    }

    override fun onInitialize() {
        viewsBound = true
        refreshView()
        updateWord()
    }

    /**
     * The card's own part of bind: the previous word's more-info panel is cleared, the example
     * switch names the stored example mode and the examples show as that mode says.
     */
    override fun applyModeSpecificUi() {
        WLLayoutMoreInfo.clearViews(layout_more_info)
        val label = when (Prefs.get("key_example_mode", "game")) {
            "origin" -> R.string.quiz_result_detail_example_start_text
            "hide_mean" -> R.string.hide_meaning
            "hide_example" -> R.string.hide_example
            else -> R.string.example_game
        }
        text_example_type.text = text_example_type.context.getString(label)
        updateExampleVisibility()
    }
}
