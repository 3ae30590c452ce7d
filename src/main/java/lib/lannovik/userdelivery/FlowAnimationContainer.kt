/*
 * Plays short-lived Lottie animations stacked in a RelativeLayout, each one added on demand and
 * removed again by its own listener when it finishes. addAnimationItem inflates the item, sizes
 * it, pins it to the top end and attaches a RemoveOnEndListener, whose onAnimationEnd drops that
 * listener and detaches the view.
 */
package lib.lannovik.userdelivery

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import lib.lannovik.R

class FlowAnimationContainer(context : Context, attributeSet: AttributeSet)
    : RelativeLayout(context, attributeSet) {

    private val inflater = LayoutInflater.from(context)

    fun addAnimationItem() {
        val view = inflater.inflate(R.layout.layout_lottie_item, this, false)
        // Width fills the container, while height is the container's current height less 50
        // pixels, read at call time; for example, 600 gives an item 550 tall.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height - 50)
        layoutParams.addRule(ALIGN_PARENT_END)
        layoutParams.addRule(ALIGN_PARENT_TOP)
        addView(view, layoutParams)
        (view as LottieAnimationView).addAnimatorListener(RemoveOnEndListener(view, this))
    }

    // Detaches the animation view from the container once it has finished playing
    private class RemoveOnEndListener(private val view: View, private val container:FlowAnimationContainer): Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            val animationView = view as LottieAnimationView
            // Clearing the listeners first keeps the removed view from holding this listener and
            // the container.
            animationView.removeAllAnimatorListeners()
            container.removeView(view)
        }

        override fun onAnimationStart(animation: Animator) {}

    }

    /**
     * Returns the same inflater built once from the constructor's context.
     */
    fun getLayoutInflater() : LayoutInflater {
        return inflater
    }


}
