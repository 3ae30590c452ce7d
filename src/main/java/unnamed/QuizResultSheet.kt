/*
 * Drives a bottom sheet that shows a quiz answer result and sequences the quiz's response to it.
 * initialize attaches a BottomSheetBehavior to container, starts it hidden, then calls the
 * onSetupComplete hook. The lateinit views must be assigned before initialize, and resultBlock
 * before the first state change. The callback in setUpBottomSheet advances a ResultState machine.
 * Settling out of HIDDEN picks right or wrong, collapsing plays the matching icon animation,
 * expanding loads an ad and switches to EXPANDED_RIGHT, and hiding runs finishRightAnswer or
 * finishWrongAnswer before resetting to HIDDEN.
 */
package unnamed

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lib.page.core.BaseActivity2
import lib.page.core.ad.nativead.rect.NativeAdmobView
import lib.lannovik.MainActivity2
import lib.lannovik.R

open class QuizResultSheet {
    enum class ResultState {
        SIMPLE_WRONG,  // 오답
        SIMPLE_RIGHT,  // 정답
        EXPANDED_RIGHT,
        HIDDEN
    }

    /**
     * Supplies the quiz view, answer panel, pager, subscriber, correctness and current item; any
     * use before setResultBlock throws UninitializedPropertyAccessException.
     */
    private lateinit var resultBlock: ResultBlock

    /**
     * Tracks the result phase apart from the sheet's own state and changes only inside the sheet
     * callback.
     */
    private var state: ResultState = ResultState.HIDDEN

    open lateinit var nativeAdView: NativeAdmobView

    open lateinit var stepIcon: ImageView

    open lateinit var wrongIcon: ImageView

    open lateinit var rightIcon: ImageView

    open lateinit var dialogLottie: LottieAnimationView

    open fun initialize() {
        setUpBottomSheet()
        onSetupComplete()
    }

    open fun onSetupComplete() {
    }

    open fun setResultBlock(resultBlock: ResultBlock) {
        this.resultBlock = resultBlock
    }

    /**
     * Logs the answer, advances the subscriber to the next item, records a correct answer, resets
     * the quiz view and answer panel, plays the lottie animation, bumps the learned counter and
     * shows the next icon.
     */
    open fun finishRightAnswer() {
        logAnswerResult()
        // Study mode is skipped when the edit index is the last level: with 3 levels and edit
        // index 2, 2 + 1 == 3.
        if (StudyReviewManager.getEditIndex() + 1 != CategoryList.getLevels().size) {
            applyStudyModeIfNeeded()
        }
        resultBlock.subscriber().subscribeNext()
        DifficultyManager.onAnswerCorrect()
        resultBlock.quizView().refresh()
        resultBlock.answerPanel().clear()
        dialogLottie.playAnimation()

        // Read-increment-write on the stored counter, e.g. 4 becomes 5; it starts from 0 if unset.
        Prefs.set("KEY_LEAREND_UNTILL", Prefs.get("KEY_LEAREND_UNTILL", 0) + 1)
        showNextIcon()
    }

    private fun applyStudyModeIfNeeded() {
        val activity = Navigator.getCurrentActivity()
        if (activity is MainActivity2) {
            activity.applyStudyMode()
        }
    }

    private fun setResultIcons() {
        wrongIcon.setBackgroundResource(R.drawable.wrong_icon_01)
        rightIcon.setBackgroundResource(R.drawable.correct_icon_01)
    }

    /**
     * Resubscribes the current item rather than the next one, so the same question is asked again.
     */
    open fun finishWrongAnswer() {
        resultBlock.subscriber().subscribeCurrent()
        DifficultyManager.onAnswerWrong(true)
        resultBlock.quizView().refresh()
        resultBlock.answerPanel().clear()
        showTryAgainIcon()
    }

    open fun onResultClosed() {}

    fun updateResultControls(touchAble: Boolean) {
        resultBlock.answerPanel().setTouchEnabled(touchAble)
        resultBlock.quizView().setTouchable(touchAble)
    }

    open lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    open lateinit var container: LinearLayout

    open lateinit var screen: View

    open fun setPeekHeight2(peekHeight: Int) {
        bottomSheetBehavior.setPeekHeight(peekHeight)
    }

    /**
     * Sets the peek height to the sheet's full height before expanding, so the sheet stays at its
     * expanded size.
     */
    private fun expandToViewHeight(view: View) {
        bottomSheetBehavior.setPeekHeight(view.height)
        setSheetState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Touch stays disabled until a callback branch re-enables it. An expanded sheet is made
     * non-hideable so it cannot be swiped away. The state change is posted so it runs after the
     * current frame's work.
     */
    open fun setSheetState(state: Int) {
        updateResultControls(false)
        bottomSheetBehavior.setHideable(state != BottomSheetBehavior.STATE_EXPANDED)
        screen.post(Runnable { bottomSheetBehavior.setState(state) })
    }

    open fun collapseSheet() {
        // Unlike setSheetState, this does not disable touch and calls setState directly rather
        // than posting it.
        setPeekHeight2(AppContext.getContext().resources.getDimension(R.dimen.quiz_result_collepsed_height_2line).toInt())
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun setCorrectIconVisibility(visibility: Int) {
        rightIcon.visibility = visibility
    }

    open fun setUpBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(container)
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        Logger2.debug("mBottomSheetBehavior STATE_EXPANDED : " + bottomSheet.height + ", pre: " + state)

                        // Throws ClassCastException if screen's context is not a BaseActivity2.
                        val baseActivity: BaseActivity2 = screen.context as BaseActivity2

                        val openAdConfig = baseActivity.openAdConfig
                        // The chain gives null when any link is missing, and then no ad is loaded.
                        val model = openAdConfig?.config?.models?.get("delivery_quiz_mid")

                        if (model != null) {
                            nativeAdView.loadAd("delivery_quiz_mid", model)
                        }
                        expandToViewHeight(bottomSheet)

                        // A wrong result that gets expanded has its wrong state cleared, and state
                        // becomes EXPANDED_RIGHT below. Hiding afterwards then runs
                        // finishRightAnswer.
                        if (state == ResultState.SIMPLE_WRONG) {
                            resultBlock.quizView().setWrongState(false)

                            setCorrectIconVisibility(View.INVISIBLE)
                        }

                        state = ResultState.EXPANDED_RIGHT

                        resultBlock.quizView().setExpanded(true)
                        resultBlock.pagerView().setSwipeEnabled(false)
                        updateResultControls(true)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        Logger2.debug("mBottomSheetBehavior STATE_COLLAPSED")
                        if (state == ResultState.SIMPLE_WRONG) {
                            playWrongAnswerAnimation()
                        } else if (state == ResultState.SIMPLE_RIGHT) {
                            setCorrectIconVisibility(View.VISIBLE)

                            playRightAnswerAnimation()
                        }

                        updateResultControls(true)
                    }

                    // The answer's effects (next or same item, difficulty, counters) apply only
                    // when the sheet is dismissed.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        Logger2.debug("mBottomSheetBehavior STATE_HIDDEN, pre: " + state)
                        if (state == ResultState.SIMPLE_WRONG) {
                            finishWrongAnswer()
                        } else if (state == ResultState.SIMPLE_RIGHT || state == ResultState.EXPANDED_RIGHT) {
                            finishRightAnswer()
                        }
                        state = ResultState.HIDDEN

                        // Puts back the static icon backgrounds in place of the animation
                        // drawables set on collapse.
                        setResultIcons()
                        resultBlock.quizView().setExpanded(false)
                        resultBlock.pagerView().setSwipeEnabled(true)
                        screen.visibility = View.GONE
                        updateResultControls(true)
                    }

                    BottomSheetBehavior.STATE_SETTLING -> {
                        Logger2.debug("mBottomSheetBehavior STATE_SETTLING , pre: " + state)
                        // Only a settle that starts from HIDDEN decides right or wrong; later
                        // settles keep the current state.
                        if (state == ResultState.HIDDEN) {
                            if (resultBlock.isCorrect()) state = ResultState.SIMPLE_RIGHT
                            else state = ResultState.SIMPLE_WRONG

                            resultBlock.showResult()
                            screen.visibility = View.VISIBLE
                        }
                    }

                    BottomSheetBehavior.STATE_DRAGGING -> {
                        Logger2.debug("mBottomSheetBehavior STATE_DRAGGING")
                        // Pager swiping stays off until the expanded or hidden branches set it
                        // again.
                        resultBlock.pagerView().setSwipeEnabled(false)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)

        screen.visibility = View.GONE
    }

    /**
     * Builds the tag from the log prefix: prefix "p" gives "p_correct" when correct and "pwrong"
     * otherwise. Exceptions are printed, not rethrown, and nothing is logged without a current
     * item.
     */
    open fun logAnswerResult() {
        val word = resultBlock.currentItem()
        if (word != null) {
            try {
                val id = Navigator.logPrefix()
                val result = if (resultBlock.isCorrect()) {
                    "$id" + "_correct"
                } else {
                    "$id" + "wrong"
                }

                StudyReviewManager.onHistoryAdded("main", result, word)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showNextIcon() {
        stepIcon.setVisibility(View.VISIBLE)
        stepIcon.setImageResource(R.drawable.drag_next)

        TransUtil.animateView(stepIcon, 500L)
    }

    private fun playRightAnswerAnimation() {
        rightIcon.setBackgroundResource(R.drawable.icon_ani_right_answer)

        // Throws ClassCastException unless the resource just set yields an AnimationDrawable.
        val t: Any = rightIcon.getBackground()
        (t as AnimationDrawable).start()
    }

    private fun showTryAgainIcon() {
        stepIcon.setVisibility(View.VISIBLE)
        stepIcon.setImageResource(R.drawable.drag_tryagain)

        TransUtil.animateView(stepIcon, 500L)
    }

    private fun playWrongAnswerAnimation() {
        wrongIcon.setBackgroundResource(R.drawable.icon_ani_wrong_answer)

        val t: Any = wrongIcon.getBackground()
        (t as AnimationDrawable).start()
    }
}
