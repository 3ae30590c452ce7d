package unnamed

import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.quiz.QuizFragment

/**
 * Item pager of the quiz page, as LearningItemController is of the study page: category moves
 * step through the repository (HOLDER mode), learn-level moves step by the edit index, and each
 * loaded item is asked on the page with the quiz DifficultyManager picks for it; the quiz bar and
 * the result's learn-level buttons follow the item.
 */
class ItemController(
    private val screen: ProgressListener,
    private val learnLevelButtons: LearnLevelButtons
) : CategoryPagerPresenter() {

    private var view: QuizFragment? = null

    /** A retry of the item keeps its quiz type; any other load picks the type anew. */
    private var keepType = false

    fun setView(fragment: QuizFragment) {
        view = fragment
        attachFragment(fragment)
    }

    /** Asks the item again; keepType keeps its quiz type (the difficulty changed). */
    fun reloadItem(item: CategoryItem2, keepType: Boolean) {
        this.keepType = keepType
        onItemLoaded(item)
    }

    /** Asks the item with its quiz type picked anew (the study mode changed). */
    fun moveToItem(item: CategoryItem2) {
        reloadItem(item, false)
    }

    override fun onItemLoaded(item: CategoryItem2) {
        mCurrentItem = item
        val fragment = view ?: return
        fragment.setCurrentItem(item)
        CategoryItem2.current = item
        DifficultyManager.update(keepType)
        keepType = false
        screen.updateQuizTypeVisibility()
        screen.updateFavorite(item)
        fragment.mQuizBlock.showQuiz(item)
        learnLevelButtons.setItem(item)
    }

    override fun onLoadFailed() {
        ToastHelper.show(R.string.empty_msg)
    }
}
