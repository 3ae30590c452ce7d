/*
 * Coroutine block object that starts a Lottie view's animation when launched and ignores the
 * scope.
 */
package lib.lannovik.delivery.matching

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CoroutineScope

class PlayAnimationCoroutine(val view: LottieAnimationView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.playAnimation()
    }
}
