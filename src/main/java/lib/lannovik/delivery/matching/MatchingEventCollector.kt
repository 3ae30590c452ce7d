/*
 * Turns matching view-model events into view updates on the activity's inflateviewList, where each
 * button number is an index into that list. Selection events either move the highlight from the
 * previous button to the new one or clear it, and clearing also drops the view model's current
 * pick. A match marks both buttons with the deem text colours and disables them, then counts down
 * the remaining problems, adds a study count and plays a sound. It also starts button and Lottie
 * effects in the activity's lifecycle scope and finishes the game once checkSolveAllProblem is
 * true. A mismatch makes every button unclickable, colours both picks as wrong and starts the
 * wrong animation with a listener that receives the event.
 */
package lib.lannovik.delivery.matching

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import lib.lannovik.R
import lib.lannovik.delivery.matching.MatchingViewModel.Event as MatchingEvent
import unnamed.Logger2
import unnamed.StudyReviewManager

class MatchingEventCollector(
    private val activity: MatchingGameActivity,
) : FlowCollector<MatchingEvent> {
    /**
     * handleEvent is not a suspend function, so the collector takes the next value only after all
     * view changes for this one are set; the launched animation coroutines still run later on
     * Main.
     */
    override suspend fun emit(value: MatchingEvent) {
        handleEvent(value)
    }
    /**
     * Every index an event carries must be a valid position in inflateviewList; otherwise the list
     * access throws IndexOutOfBoundsException.
     */
    private fun handleEvent(event: MatchingEvent) {
        when (event) {
            //show curr select btn
            is MatchingEvent.MeanSelectEvent -> {
                Logger2.log("MATCHDBG", "previous - > " + event.selectedBtnNum + " slect ->" + event.btnNum)
                // Only an exact true takes the clear branch; false, or null if the type allows it,
                // takes the select branch.
                if (event.reset == true) {
                    // Clearing resets the view model's mean pick, so the next tap starts a new
                    // pair; only the button at btnNum is restored to the plain quiz background.
                    activity.viewModel.nowSelectMeanWord = null
                    activity.inflateviewList[event.btnNum].btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                    activity.inflateviewList[event.btnNum].imgMatchMean.visibility = View.GONE     //이미지를 GONE시키고
                } else {
                    // The previous button is restored first and the new one is highlighted last.
                    // For example, previous 2 and new 5 leaves button 2 plain and button 5 with
                    // the selected background and check image. If both indices are equal, the
                    // button ends up selected.
                    if (event.selectedBtnNum != null) {
                        activity.inflateviewList[event.selectedBtnNum!!].btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                        activity.inflateviewList[event.selectedBtnNum!!].imgMatchMean.visibility = View.GONE     //이미지를 GONE시키고
                    }
                    activity.inflateviewList[event.btnNum].btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                    activity.inflateviewList[event.btnNum].imgMatchMean.visibility = View.VISIBLE     //이미지를 VISIBLE시킨다.
                }
            }

            is MatchingEvent.ContentSelectEvent -> {
                // Same flow as the mean case, applied to the content buttons and
                // nowSelectContentWord.
                if (event.reset == true) {
                    activity.viewModel.nowSelectContentWord = null
                    activity.inflateviewList[event.btnNum].btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                    activity.inflateviewList[event.btnNum].imgMatchContent.visibility = View.GONE     //이미지를 GONE시키고
                } else {
                    if (event.selectedBtnNum != null) {
                        activity.inflateviewList[event.selectedBtnNum!!].btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                        activity.inflateviewList[event.selectedBtnNum!!].imgMatchContent.visibility = View.GONE     //이미지를 GONE시키고
                    }
                    activity.inflateviewList[event.btnNum].btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                    activity.inflateviewList[event.btnNum].imgMatchContent.visibility = View.VISIBLE     //이미지를 VISIBLE시킨다.
                }
            }

            is MatchingEvent.MatchedEvent -> {
                // The content button's row, handed to ShowMylistAnimationListener below.
                val inflateBinding = activity.inflateviewList[event.SelectContentBtnNum]
                // Decremented before the checkSolveAllProblem call below, so any count that call
                // reads already includes this match.
                activity.problemCount-- //문제를 하나 풀었습니다.

                //1. Content Btn Update
                activity.inflateviewList[event.SelectContentBtnNum].btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)      //btn bg 변경
                activity.inflateviewList[event.SelectContentBtnNum].textMatchContent.setTextColor(
                    activity.resources.getColor(
                        R.color.match_content_color_deem,
                        null
                    )
                )      //textColor 변경
                activity.inflateviewList[event.SelectContentBtnNum].imgMatchContent.visibility = View.GONE     //match ^표시를 GONE시키고,
                activity.inflateviewList[event.SelectContentBtnNum].imgContentCorrect.visibility = View.VISIBLE     //Correct 표시를 등장시킨다.
                // A disabled button cannot be picked again for another pair.
                activity.inflateviewList[event.SelectContentBtnNum].btnMatchContent.isEnabled = false      //버튼을 비활성화 시킨다.
                activity.inflateviewList[event.SelectContentBtnNum].lottieMatchContent.visibility = View.VISIBLE       //오버랩시켰던 애니메이션들을 등장시킨다.
                activity.inflateviewList[event.SelectContentBtnNum].lottieMatchContent.addAnimatorListener(
                    ShowMylistAnimationListener(activity, inflateBinding)
                )


                //2. Mean Btn Update
                activity.inflateviewList[event.SelectMeanBtnNum].btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)      //btn bg 변경
                activity.inflateviewList[event.SelectMeanBtnNum].btnMatchMean.isEnabled = false      //버튼을 비활성화 시킨다.
                activity.inflateviewList[event.SelectMeanBtnNum].imgMeanCorrect.visibility = View.VISIBLE     //Correct 표시를 등장시킨다.
                activity.inflateviewList[event.SelectMeanBtnNum].imgMatchMean.visibility = View.GONE     //match ^표시를 GONE시키고,
                activity.inflateviewList[event.SelectMeanBtnNum].textMatchMean.setTextColor(
                    activity.resources.getColor(
                        R.color.match_mean_color_deem,
                        null
                    )
                ) //textColor 변경
                activity.inflateviewList[event.SelectMeanBtnNum].lottieMatchMean.visibility = View.VISIBLE       //오버랩시켰던 애니메이션들을 등장시킨다.
                // Earlier listeners are cleared first, so only the new HideMeanLottieListener
                // reacts to this view's animation.
                activity.inflateviewList[event.SelectMeanBtnNum].lottieMatchMean.removeAllAnimatorListeners()
                activity.inflateviewList[event.SelectMeanBtnNum].lottieMatchMean.addAnimatorListener(
                    HideMeanLottieListener(
                        activity,
                        activity.inflateviewList[event.SelectMeanBtnNum]
                    )
                )
                //3. Study Review Insert
                StudyReviewManager.addStudyCount()

                //4. Correct Animation List -> strong layer
                val animLoader = AnimationUtils.loadAnimation(
                    activity,
                    R.anim.match_correct_ani
                )
                // Two Animation objects are loaded from the same resource, one for each button, so
                // the mean and content views each run their own instance.
                val animLoader2 = AnimationUtils.loadAnimation(
                    activity,
                    R.anim.match_correct_ani
                )

                // The last match plays sound 0 and finishes the game; any other match plays sound
                // 2. Both branches still go on to launch the button and Lottie effect coroutines
                // below.
                if (activity.checkSolveAllProblem()) {
                    activity.PlaySoundpoolsWithCororutine(0)
                    activity.finishMatchingGame()
                } else {  //정답일 시, mp3 재생 custom 로직
                    activity.PlaySoundpoolsWithCororutine(2)
                }

                //5. Button Animation Effect Coroutine
                activity.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = StartButtonAnimationsCoroutine(
                        activity.inflateviewList[event.SelectMeanBtnNum],
                        animLoader,
                        activity.inflateviewList[event.SelectContentBtnNum],
                        animLoader2,
                    ),
                )

                //6. Lottie Animation Effect Coroutine
                activity.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = PlayLottieAnimationsCoroutine(
                        activity.inflateviewList[event.SelectContentBtnNum],
                        activity.inflateviewList[event.SelectMeanBtnNum],
                    ),
                )
            }

            is MatchingEvent.MismatchedEvent -> {
                //1. 모든 버튼을 비활성화
                for (item in activity.inflateviewList) {
                    // isClickable is switched off on every row, not only on the two picked
                    // buttons, and this handler never switches it back on.
                    item.btnMatchContent.isClickable = false
                    item.btnMatchMean.isClickable = false
                }

                //2. Select Content Button Update
                activity.inflateviewList[event.contentIndex].textMatchContent.setTextColor(
                    activity.resources.getColor(
                        R.color.quiz_result_bg_wrong,
                        null
                    )
                )      //textColor 변경
                // Unlike a match, neither button is disabled here, so both stay selectable once
                // clicks are allowed again.
                activity.inflateviewList[event.contentIndex].btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)      //btn bg 변경
                activity.inflateviewList[event.contentIndex].imgMatchContent.visibility = View.GONE     //match ^표시를 GONE시키고,

                //3. Select Mean Button Update
                activity.inflateviewList[event.meanIndex].textMatchMean.setTextColor(
                    activity.resources.getColor(
                        R.color.quiz_result_bg_wrong,
                        null
                    )
                )       //textColor 변경
                activity.inflateviewList[event.meanIndex].btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)      //btn bg 변경
                activity.inflateviewList[event.meanIndex].imgMatchMean.visibility = View.GONE     //match ^표시를 GONE시키고,

                //4. Wrong ImageView VISIBLE
                activity.binding.lottieWrongStart.visibility = View.VISIBLE       //오버랩시켰던 애니메이션들을 등장시킨다.
                activity.binding.layoutDeem.visibility = View.VISIBLE

                //5. Wrong Animation Start
                activity.binding.lottieWrongStart.removeAllAnimatorListeners()
                // Listeners are cleared before this call so repeated mismatches do not stack
                // WrongAnimationListener instances on the shared lottieWrongStart view; the new
                // listener gets this event and its indices.
                activity.binding.lottieWrongStart.addAnimatorListener(
                    WrongAnimationListener(
                        activity,
                        event
                    )
                )
                // The wrong sound, index 1, is requested before the animation starts, and
                // vibration follows.
                activity.PlaySoundpoolsWithCororutine(1)        //틀렸을 때 mp3 재생
                activity.startAnimationWithCoroutine(activity.binding.lottieWrongStart)
                //6. Vibrate
                activity.doVibrate()
            }
        }
    }
}
