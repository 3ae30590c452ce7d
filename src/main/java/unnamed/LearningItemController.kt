package unnamed

import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.lannovik.learning.LearningFragment

/**
 * Item pager of the study page: category moves step through the repository (HOLDER mode),
 * learn-level moves step by the edit index, and each loaded item is shown on the page.
 */
class LearningItemController : CategoryPagerPresenter() {

    private var view: LearningFragment? = null

    fun setView(fragment: LearningFragment) {
        view = fragment
        attachFragment(fragment)
    }

    override fun onItemLoaded(item: CategoryItem2) {
        mCurrentItem = item
        val fragment = view ?: return
        fragment.setCurrentItem(item)
        fragment.setModeState()
        when (item.item.itemKind) {
            Item2.ItemKind.WORD -> if (item.category.isWordImage()) fragment.mWordImageSub.showItem(item) else fragment.mWordSub.showItem(item)
            Item2.ItemKind.TALK -> fragment.mTalkSub.showItem(item)
            Item2.ItemKind.PATTERN -> fragment.mPatternSub.showItem(item)
        }
        fragment.mLearnLevelButtons.setItem(item)
        fragment.mContainer.updateForCategory(item)
        fragment.mContainer.scrollToTop()
    }

    override fun onLoadFailed() {
        ToastHelper.show(R.string.empty_msg)
    }
}
