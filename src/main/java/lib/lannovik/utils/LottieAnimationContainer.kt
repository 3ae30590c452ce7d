/*
 * A FrameLayout that hosts short Lottie animations. Each playAnimation call inflates a fresh
 * LottieAnimationView, adds it as a child and tracks its progress through isAnimating. When the
 * animation ends, the view drops its listeners and removes itself, then the optional callback
 * runs.
 */
package lib.lannovik.utils

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import lib.lannovik.R

class LottieAnimationContainer(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    var isAnimating = false

    fun playAnimation(withDiamond: Boolean = false, speed: Float = 1f, onEnd: (() -> Unit)? = null) {
        // Inflated with attachToRoot false so that the addView call below attaches it exactly
        // once.
        val view = layoutInflater.inflate(R.layout.layout_lottie_anim, this, false) as LottieAnimationView
        isAnimating = true

        view.speed = speed
        // Without the flag, the view keeps whatever animation its layout sets.
        if (withDiamond) {
            view.setAnimation(R.raw.lottie_5_diamond)
        }

        addView(view)
        view.addAnimatorListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                view.removeAllAnimatorListeners()
                removeView(view)
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

}
