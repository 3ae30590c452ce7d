/*
 * Animator listener that hides the row's second mean Lottie view when the animation it listens to
 * ends; the other three callbacks are empty.
 */
package lib.lannovik.delivery.matching

import android.animation.Animator
import android.view.View
import lib.lannovik.databinding.ItemMatchingGameBinding

class HideMean2Listener(val binding: ItemMatchingGameBinding) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.lottieMean2.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
