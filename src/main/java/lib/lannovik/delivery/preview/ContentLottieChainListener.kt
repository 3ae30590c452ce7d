/*
 * When the first content Lottie view finishes, this listener hides it, shows the second content
 * Lottie view and has the activity start that one, so the two play back to back.
 */
package lib.lannovik.delivery.preview

import android.animation.Animator
import android.view.View
import lib.lannovik.databinding.ItemMatchingGameBinding

class ContentLottieChainListener(
    private val binding: ItemMatchingGameBinding,
    private val activity: PreviewMatchingActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {}
    override fun onAnimationEnd(p0: Animator) {
            binding.lottieContent.visibility = View.GONE
            binding.lottieContent2.visibility = View.VISIBLE
            activity.startAnimationWithCoroutine(binding.lottieContent2)
    }

    override fun onAnimationCancel(p0: Animator) {}
    override fun onAnimationRepeat(p0: Animator) {}
}
