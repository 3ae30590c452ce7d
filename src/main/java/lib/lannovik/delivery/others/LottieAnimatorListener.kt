/*
 * Plays the Lottie view a second time, then hides it. holder is a shared play count: when an
 * animation ends with it at 1, it becomes 2 and playback restarts; any other value, null included,
 * sets the view to GONE.
 */
package lib.lannovik.delivery.others

import android.animation.Animator
import android.view.View
import java.util.concurrent.atomic.AtomicReference

class LottieAnimatorListener(
    private val holder: AtomicReference<Int?>,
    private val activity: DeliveryOthersActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val count = holder.get()
        if (count == 1) {
            holder.set(count!! + 1)
            activity.binding.lottieView.playAnimation()
        } else {
            activity.binding.lottieView.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
