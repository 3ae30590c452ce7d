/*
 * Coroutine block that starts playback of the given Lottie view when it is passed to launch.
 */
package lib.lannovik.delivery.preview

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CoroutineScope

class PlayAnimationCoroutine(private val view: LottieAnimationView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.playAnimation()
    }
}
