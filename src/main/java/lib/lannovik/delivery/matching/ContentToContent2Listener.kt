/*
 * Chains two Lottie views in one matching row: when the first content animation ends, that view is
 * hidden, the second content view is shown and the activity's coroutine helper starts it.
 */
package lib.lannovik.delivery.matching

import android.animation.Animator
import android.view.View
import lib.lannovik.databinding.ItemMatchingGameBinding

class ContentToContent2Listener(val view: ItemMatchingGameBinding, val activity: MatchingGameActivity) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.lottieContent.visibility = View.GONE
        view.lottieContent2.visibility = View.VISIBLE
        activity.startAnimationWithCoroutine(view.lottieContent2)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
