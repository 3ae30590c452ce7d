/*
 * Plays the content Lottie of one item binding and the meaning Lottie of another in the same call;
 * the scope argument is unused.
 */
package lib.lannovik.delivery.preview

import kotlinx.coroutines.CoroutineScope
import lib.lannovik.databinding.ItemMatchingGameBinding

class PlayLottieAnimations(
    private val contentBinding: ItemMatchingGameBinding,
    private val meanBinding: ItemMatchingGameBinding,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        contentBinding.lottieMatchContent.playAnimation()
        meanBinding.lottieMatchMean.playAnimation()
    }
}
