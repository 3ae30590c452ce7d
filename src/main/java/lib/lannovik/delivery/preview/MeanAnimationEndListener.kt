/*
 * Animator listener that, when the meaning animation ends, hides that item's meaning Lottie view
 * through HideMeanLottie. The other callbacks do nothing.
 */
package lib.lannovik.delivery.preview

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.lannovik.databinding.ItemMatchingGameBinding

class MeanAnimationEndListener(
    private val activity: PreviewMatchingActivity,
    private val binding: ItemMatchingGameBinding,
) : Animator.AnimatorListener {

    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {

        // HideMeanLottie is suspend, so it runs in a main-thread coroutine of the activity's
        // lifecycle scope.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            //정답 lottie를 사라지게
            HideMeanLottie(binding)
        }
    }

    override fun onAnimationCancel(p0: Animator) {
        //사용하지 않음.
    }

    override fun onAnimationRepeat(p0: Animator) {
        //사용하지 않음.
    }
}
