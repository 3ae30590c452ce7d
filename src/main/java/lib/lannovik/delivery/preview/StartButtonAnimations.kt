/*
 * Starts a shake on the meaning button of one item and on the content button of another, each with
 * the Animation passed for it; the scope argument is unused.
 */
package lib.lannovik.delivery.preview

import android.view.animation.Animation
import kotlinx.coroutines.CoroutineScope
import lib.lannovik.databinding.ItemMatchingGameBinding

class StartButtonAnimations(
    private val meanBinding: ItemMatchingGameBinding,
    private val shakeAnimation: Animation,
    private val contentBinding: ItemMatchingGameBinding,
    private val shakeAnimation2: Animation,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        meanBinding.btnMatchMean.startAnimation(shakeAnimation)
        contentBinding.btnMatchContent.startAnimation(shakeAnimation2)
    }
}
