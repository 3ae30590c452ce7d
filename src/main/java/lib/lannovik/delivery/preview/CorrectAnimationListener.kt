/*
 * Animator listener that, when its animation ends, opens the correct-answer popup through
 * OpenCorrectPopup. The start, cancel and repeat callbacks do nothing, and event must be a
 * MatchedEvent because OpenCorrectPopup casts it.
 */
package lib.lannovik.delivery.preview

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.lannovik.databinding.ItemMatchingGameBinding

class CorrectAnimationListener(
    private val activity: PreviewMatchingActivity,
    private val binding: ItemMatchingGameBinding,
    private val event: PreviewViewModel.PreviewEvent,
) : Animator.AnimatorListener {

    override fun onAnimationStart(p0: Animator) {
        //사용하지 않음.
    }

    override fun onAnimationEnd(p0: Animator) {

        // OpenCorrectPopup is suspend, so it runs in a main-thread coroutine of the activity's
        // lifecycle scope, which ends with the activity.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            //해당항목 정답
            OpenCorrectPopup(activity, binding, event)
        }
    }

    override fun onAnimationCancel(p0: Animator) {
        //사용하지 않음.
    }

    override fun onAnimationRepeat(p0: Animator) {
        //사용하지 않음.
    }
}
