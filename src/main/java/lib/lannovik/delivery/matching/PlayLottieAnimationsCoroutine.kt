/*
 * Suspend function object that starts the content Lottie of one item binding and the meaning
 * Lottie of another, so the two may belong to different rows.
 */
package lib.lannovik.delivery.matching

import kotlinx.coroutines.CoroutineScope
import lib.lannovik.databinding.ItemMatchingGameBinding

class PlayLottieAnimationsCoroutine(private val contentBinding: ItemMatchingGameBinding , private val meanBinding:ItemMatchingGameBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        contentBinding.lottieMatchContent.playAnimation()
        meanBinding.lottieMatchMean.playAnimation()
    }
}
