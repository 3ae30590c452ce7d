/*
 * On the first repeat of the current animation, switches the dialog's Lottie view to the
 * repeatAnimation composition and plays it. Clearing the shared FlagHolder makes later repeats do
 * nothing.
 */
package lib.page.core.ad.nativead

import android.animation.Animator

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

import unnamed.FlagHolder

class RepeatAnimationListener(val f: FlagHolder, val dialog:AdDialog) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        if(f.value == true) {
            f.value = false
            // Loads synchronously on the calling thread; when the result has no composition, the
            // current animation is simply replayed.
            val resource = LottieCompositionFactory.fromRawResSync(dialog.requireContext(), dialog.repeatAnimation)
            resource?.let {
                if(it.value != null){
                    dialog.binding.lotteAniField.setComposition(it.value as LottieComposition)
                }
            }
            dialog.binding.lotteAniField.playAnimation()
        }
    }
    override fun onAnimationCancel(animation: Animator) {

    }
    override fun onAnimationEnd(animation: Animator) {

    }
    override fun onAnimationStart(animation: Animator) {

    }
}
