/*
 * Mean-side counterpart of the content chain: when the first mean Lottie animation ends, that view
 * is hidden, the second mean view is made visible and the activity starts playing it.
 */
package lib.lannovik.delivery.matching

import android.animation.Animator
import android.view.View
import lib.lannovik.databinding.ItemMatchingGameBinding

class MeanToMean2Listener(val view: ItemMatchingGameBinding, val activity: MatchingGameActivity) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.lottieMean.visibility = View.GONE
        view.lottieMean2.visibility = View.VISIBLE
        activity.startAnimationWithCoroutine(view.lottieMean2)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
