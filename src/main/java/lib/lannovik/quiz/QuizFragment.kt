/*
 * Hosts the quiz screen as the view side of QuizPresenter. onCreate builds a Dagger component that
 * injects the presenter and quiz blocks into this fragment. Each resume resumes the presenter,
 * re-subscribes the current item through ItemController, resumes the controller and shows the quiz
 * UI. A pause pauses only the presenter. The subscribe methods delegate to the controller and use
 * StudyReviewManager's level flag to choose between category and learn-level subscriptions.
 */
package lib.lannovik.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import lib.lannovik.R
import lib.lannovik.data.CategoryItem2

import unnamed.CategoryPagerPresenter.Move
import unnamed.DaggerQuizComponent
import unnamed.ItemController
import unnamed.Navigator
import unnamed.QuizBlock
import unnamed.QuizModule
import unnamed.QuizPresenter
import unnamed.ResultBlock
import unnamed.ReviewContract
import unnamed.StudyReviewManager

open class QuizFragment : Fragment(), QuizPresenter.View {


    open lateinit var mPresenter: QuizPresenter

    private lateinit var mCurrentItem: CategoryItem2

    /**
     * Keeps the view inflated in onCreateView.
     */
    private var mBaseView: View? = null

    private var mCode = 0

    internal open lateinit var mQuizBlock: QuizBlock
    internal open lateinit var mItemContoller: ItemController

    internal open lateinit var mResultBlock3: ResultBlock

    private fun initialize() {
        setComponent()
    }

    /**
     * This must run before onResume and onPause, because both read the lateinit mPresenter, and
     * onResume also reads mItemContoller.
     */
    private fun setComponent() {
        DaggerQuizComponent.builder()
                .quizModule(QuizModule(this))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mBaseView = inflater.inflate(R.layout.fragment_quiz, container, false)
        return mBaseView
    }

    override fun onPause() {
        super.onPause()
        mPresenter.pause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.resume()

        subscribeCurrent()
        mItemContoller.resume()

        showQuizUi(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception here, including an uninitialized mQuizBlock, is ignored, so
            // destruction continues.
            mQuizBlock.destroyTarget().destroy()
        } catch (e: Exception) {

        }
    }

    open fun showQuizUi(visible: Boolean) {
        mQuizBlock.setQuizUiVisible(visible)
    }

    open fun initView() {

    }


    open fun subscribeCategory(move: Move) {
        mItemContoller.subscribeCategory(move)
    }

    open fun subscribeItem(move: Move) {
        mItemContoller.subscribeItem(move)
    }

    open fun subscribeMatch(previewCount: Int) {
        mItemContoller.subscribeMatch(previewCount)
    }

    open fun subscribeNext() {
        // The controller is given this fragment as its view before it subscribes.
        mItemContoller.setView(this)
        when {
            // When the level flag equals HOLDER, the next category is loaded; otherwise the next
            // item at the learn level is loaded.
            StudyReviewManager.editLevels() == ReviewContract.ActiveFlags.HOLDER.value -> {
                subscribeCategory(Move.NEXT)
            }
            else -> {
                subscribeLearnLevel(Move.NEXT)
            }
        }
    }

    open fun subscribeCurrent() {
        mItemContoller.setView(this)
        when {
            // This uses the same flag check as subscribeNext but passes Move.CURRENT, so resuming
            // reloads the item already shown.
            StudyReviewManager.editLevels() == ReviewContract.ActiveFlags.HOLDER.value -> {
                subscribeCategory(Move.CURRENT)
            }
            else -> {
                subscribeLearnLevel(Move.CURRENT)
            }
        }
    }


    open fun subscribeLearnLevel(move: Move) {
        mItemContoller.subscribeLearnLevel(move)
    }

    open fun closeAppInQuizResult() {
        // The quiz block's close handler runs first, then the current activity is finished if one
        // exists.
        mQuizBlock.closeHandler().onClose()
        Navigator.getCurrentActivity()?.finish()
    }

    open fun getCurrentItem(): CategoryItem2 {
        // This throws UninitializedPropertyAccessException if setCurrentItem has not been called
        // yet.
        return mCurrentItem
    }

    internal open fun setCurrentItem(item: CategoryItem2) {
        mCurrentItem = item
    }
}
