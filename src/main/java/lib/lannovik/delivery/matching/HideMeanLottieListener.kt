/*
 * Animator listener that hides the meaning Lottie of one matching item once its animation ends;
 * start, cancel and repeat callbacks do nothing.
 */
package lib.lannovik.delivery.matching

import android.animation.Animator
import android.view.View.GONE
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.lannovik.databinding.ItemMatchingGameBinding

//mean lottie animation 끝나면 lottie를 숨김.
class HideMeanLottieListener(private val activity:MatchingGameActivity, private val binding: ItemMatchingGameBinding):Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        // The hide is launched on the main dispatcher in the activity's lifecycle scope, so it
        // does not run once that scope is cancelled.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            binding.lottieMatchMean.visibility= GONE
        }
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

}
