/*
 * Turns the view model's preview events into changes on the matching board's rows, which the
 * activity holds in inflateviewList and which each event addresses by index. Selection events move
 * the highlight and check mark from the previously selected button to the new one, or clear them
 * when reset is set. A match locks both buttons, dims their text, plays a sound and the button and
 * Lottie animations, and lowers the activity's problem count. A mismatch makes every button
 * unclickable, marks the pair in the wrong colour, plays a sound and vibration, and takes one
 * heart from the count stored in Prefs.
 */
package lib.lannovik.delivery.preview

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import lib.lannovik.R
import unnamed.Analytics
import unnamed.Logger2
import unnamed.Prefs

class PreviewEventCollector(
    private val activity: PreviewMatchingActivity
) : FlowCollector<PreviewViewModel.PreviewEvent> {

    override suspend fun emit(event: PreviewViewModel.PreviewEvent) {
        when (event) {
            is PreviewViewModel.PreviewEvent.MeanSelectedEvent -> {
                Logger2.log("MATCHLOG" , "previous - > " + event.previousSelectBtnNum+ " slect ->" + event.btnNum)
                // Reset also clears the view model's selected mean word, so the next mean tap
                // starts a fresh pick; only the given button is restored.
                if(event.reset){
                    activity.viewModel.nowSelectMeanWord = null
                    activity.inflateviewList[event.btnNum].apply {
                        btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                        imgMatchMean.visibility = View.GONE
                    }

                }else{
                    // previousSelectBtnNum is null when nothing was selected before, so there is
                    // no earlier highlight to clear.
                    val prevNum = event.previousSelectBtnNum
                    if (prevNum != null) {
                        activity.inflateviewList[prevNum].apply {
                            btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                            imgMatchMean.visibility = View.GONE
                        }
                    }
                    activity.inflateviewList[event.btnNum].apply {
                        btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                        imgMatchMean.visibility = View.VISIBLE
                    }
                }
            }
            is PreviewViewModel.PreviewEvent.ContentSelectedEvent -> {
                // Same flow as the mean branch above, applied to the content column.
                if(event.reset){
                    activity.viewModel.nowSelectContentWord = null
                    activity.inflateviewList[event.btnNum].apply {
                        btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                        imgMatchContent.visibility = View.GONE
                    }
                }else{
                    val prevNum = event.previousSelectBtnNum
                    if (prevNum != null) {
                        activity.inflateviewList[prevNum].apply {
                            btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                            imgMatchContent.visibility = View.GONE
                        }
                    }
                    activity.inflateviewList[event.btnNum].apply {
                        btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                        imgMatchContent.visibility = View.VISIBLE
                    }
                }

            }
            is PreviewViewModel.PreviewEvent.MatchedEvent -> {
                Analytics.logEvent("preview_match_correct")
                val view = activity.inflateviewList[event.contentIndex]
                // problemCount drops by one for each match; this collector never reads it back.
                activity.problemCount --
                view.apply {
                    btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                    textMatchContent.setTextColor( activity.resources.getColor(R.color.match_content_color_deem, null))
                    imgMatchContent.visibility = View.GONE
                    imgContentCorrect.visibility = View.VISIBLE
                    btnMatchContent.isEnabled = false
                    lottieMatchContent.visibility = View.VISIBLE
                    // The listener receives the event, so when this Lottie ends it can act on this
                    // particular pair.
                    lottieMatchContent.addAnimatorListener(CorrectAnimationListener(activity, this, event))
                }

                val meanView = activity.inflateviewList[event.meanIndex]
                meanView.apply {
                    btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                    btnMatchMean.isEnabled = false
                    imgMeanCorrect.visibility = View.VISIBLE
                    imgMatchMean.visibility = View.GONE
                    textMatchMean.setTextColor(activity.resources.getColor(R.color.match_mean_color_deem, null))
                    lottieMatchMean.visibility = View.VISIBLE
                    lottieMatchMean.addAnimatorListener(MeanAnimationEndListener(activity, this))
                }
                activity.PlaySoundpoolsWithCororutine(2)
                // Two separate Animation objects are loaded from the same resource, one per
                // button, so each view runs its own instance.
                val correctAnimation = AnimationUtils.loadAnimation(activity, R.anim.match_correct_ani)


                val meanAnimation = AnimationUtils.loadAnimation(activity, R.anim.match_correct_ani)

                // Both launches run on the main thread because they touch views. They are separate
                // coroutines, so the button animations and the Lottie animations start
                // independently and neither waits for the other.
                activity.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = StartButtonAnimations(meanView, correctAnimation, view, meanAnimation)
                )
                activity.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = PlayLottieAnimations(view, meanView)
                )
            }

            is PreviewViewModel.PreviewEvent.MismatchedEvent -> {
                // Every button stops taking clicks until ResetMatchingCoroutine sets isClickable
                // back to true.
                activity.inflateviewList.forEach {
                    it.btnMatchContent.isClickable = false
                    it.btnMatchMean.isClickable = false
                }
                val content = activity.inflateviewList[event.contentIndex]
                content.apply {
                    textMatchContent.setTextColor(activity.resources.getColor(R.color.quiz_result_bg_wrong, null))
                    btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                    imgMatchContent.visibility = View.GONE
                }
                val mean = activity.inflateviewList[event.meanIndex]
                mean.apply {
                    textMatchMean.setTextColor(activity.resources.getColor(R.color.quiz_result_bg_wrong, null))
                    btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz_already_select)
                    imgMatchMean.visibility = View.GONE
                }
                // The match branch makes the same call with 2.
                activity.PlaySoundpoolsWithCororutine(1)
                activity.doVibrate()

                // A wrong match costs one heart; running out shows the ad
                val curStageHeartCount = Prefs.get(PreviewMatchingActivity.USER_HEART_COUNT, 3)

                Logger2.log("MATCHLOG" , "cur -> " + curStageHeartCount)
                val newHeartCount = curStageHeartCount -1
                if(newHeartCount == 0){
                    activity.initHeart(newHeartCount)
                    activity.noHeartAd()
                }else{
                    activity.heartLottie(false, newHeartCount)
                    Prefs.set(PreviewMatchingActivity.USER_HEART_COUNT, newHeartCount)
                }
            }
        }
    }
}
