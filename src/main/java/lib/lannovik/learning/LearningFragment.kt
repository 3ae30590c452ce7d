/*
 * Hosts the learning screen, whose presenter, navigator, container, item controller, sub-views and
 * action bar are injected by setComponent from onCreate. They are therefore set before the view
 * and resume callbacks use them. Each resume refreshes the navigator, starts the presenter and
 * subscribes the item controller to the current item again. Height and mode changes are passed on
 * to the container and the sub-views.
 */
package lib.lannovik.learning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import unnamed.AppSettings
import unnamed.CategoryPagerPresenter
import unnamed.LearnLevelButtons
import unnamed.LearningActionBar
import unnamed.LearningComponent
import unnamed.LearningContainer
import unnamed.LearningFragmentHelper
import unnamed.LearningItemController
import unnamed.LearningNavigator
import unnamed.LearningPresenter
import unnamed.PatternSub
import unnamed.Prefs
import unnamed.ReviewContract
import unnamed.StudyReviewManager
import unnamed.TalkSub
import unnamed.WordImageSub
import unnamed.WordSub

open class LearningFragment : Fragment(), LearningPresenter.View {

    enum class Mode { STUDY, COVER}

    lateinit var mPresenter: LearningPresenter
    internal var mMode: Mode = Mode.STUDY
    var mBaseView: View? = null
    internal lateinit var mNavigator: LearningNavigator
    internal lateinit var mContainer: LearningContainer
    internal lateinit var mItemContoller: LearningItemController
    internal lateinit var mLearnLevelButtons: LearnLevelButtons
    internal lateinit var mActionBar: LearningActionBar

    internal lateinit var mWordSub: WordSub
    internal lateinit var mWordImageSub: WordImageSub
    internal lateinit var mTalkSub: TalkSub
    internal lateinit var mPatternSub: PatternSub

    /**
     * Stays null until setCurrentItem is called; while null, getMainContentHeight counts only the
     * action bar button.
     */
    internal var mCurrentItem: CategoryItem2? = null

    fun getCurrentItem(): CategoryItem2? = mCurrentItem

    internal fun setCurrentItem(item: CategoryItem2) {
        mCurrentItem = item
    }

    internal fun getMainContentHeight(): Int {
        val simpleActionBarHeight = mContainer.simpleActionbarButton.height
        var mainSubViewHeight = 0
        val currentItem = mCurrentItem
        if(currentItem!=null) {
            val itemKind = currentItem.item.itemKind
            // The word-image check must come before the plain WORD branch, or word-image items
            // would be measured with mWordSub. For example, a word-image WORD item with a content
            // height of 400 and an action bar button 56 high returns 456.
            if (itemKind == Item2.ItemKind.WORD && currentItem.category.isWordImage()) {
                mainSubViewHeight = mWordImageSub.getContentHeight()
            } else if (itemKind == Item2.ItemKind.WORD) {
                mainSubViewHeight = mWordSub.getContentHeight()
            } else if (itemKind == Item2.ItemKind.TALK) {
                mainSubViewHeight = mTalkSub.getContentHeight()
            } else if (itemKind == Item2.ItemKind.PATTERN) {
               mainSubViewHeight = mPatternSub.getContentHeight()
            }
        }

        // Items of any other kind add no sub-view height, so the result is just the height of the
        // action bar button.
        return mainSubViewHeight + simpleActionBarHeight
    }

    open fun initialize() {
        setComponent()
    }

    /**
     * Repeat mode is never supported when the display order is random; otherwise it is supported
     * only when StudyReviewManager.editLevels() equals the HOLDER flag value.
     */
    public fun isSupportRepeatMode() = if(AppSettings.isRandomDisplayOrder()) false else StudyReviewManager.editLevels() == ReviewContract.ActiveFlags.HOLDER.value

    fun subscribeCategory(move: CategoryPagerPresenter.Move) {
        mItemContoller.subscribeCategory(move)
    }

    internal fun subscribeLearnLevel(move: CategoryPagerPresenter.Move) {
        mItemContoller.subscribeLearnLevel(move)
    }

    fun subscribeItem(move: CategoryPagerPresenter.Move) {
        // The controller is pointed at this fragment before every item subscription, including the
        // one made on each resume.
        mItemContoller.setView(this)
        mItemContoller.subscribeItem(move)
    }

    fun subscribeMatch(previewCount: Int) {
        mItemContoller.subscribeMatch(previewCount)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_learning, container, false)
        mBaseView = view

        // Count how many times the learning screen has been created
        Prefs.set("KEY_LEAREND_UNTILL", Prefs.get("KEY_LEAREND_UNTILL", 0) + 1)

        return view
    }

    fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top bar opens the category and learn-level choice and the study mode choice.
        view.findViewById<View>(R.id.button_category)?.setOnClickListener { mContainer.onCategoryClicked() }
        view.findViewById<View>(R.id.button_mode)?.setOnClickListener { mContainer.onModeClicked() }
    }

    internal open fun setModeState() {
        // Whichever mode is set, the cover ends up hidden, after the container and the navigator
        // have been updated.
        mContainer.updateContentContainer()
        mNavigator.applyModeState()
        mContainer.setCoverVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions from detaching are ignored, including an uninitialized mContainer when
        // injection never ran, so destruction goes on.
        try {
            mContainer.onDetach()
        } catch (ignore: Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so returning to the screen subscribes to
        // the item again through Move.CURRENT.
        mNavigator.refresh()
        mPresenter.start()
        subscribeItem(CategoryPagerPresenter.Move.CURRENT)
        mItemContoller.resume()
    }

    /**
     * Open so that subclasses can replace the injection; initialize, which is also open, calls it
     * from onCreate.
     */
    open fun setComponent() {
        LearningComponent.builder()
                .learningFragmentHelper(LearningFragmentHelper(this))
                .build()
                .inject(this)
    }

    fun showSimpleActionBar(isShow:Boolean) {
        mActionBar.showSimple(true)
    }


}
