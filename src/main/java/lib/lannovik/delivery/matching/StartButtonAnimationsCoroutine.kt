/*
 * Suspend function object that starts one view Animation on the meaning button of one item binding
 * and another on the content button of a possibly different binding, meaning first.
 */
package lib.lannovik.delivery.matching

import android.view.animation.Animation
import kotlinx.coroutines.CoroutineScope
import lib.lannovik.databinding.ItemMatchingGameBinding

class StartButtonAnimationsCoroutine(private val meanBinding:ItemMatchingGameBinding,private val meanAnimation:Animation, private val contentBinding:ItemMatchingGameBinding, private val contentAnimation:Animation) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        meanBinding.btnMatchMean.startAnimation(meanAnimation)
        contentBinding.btnMatchContent.startAnimation(contentAnimation)
    }
}
