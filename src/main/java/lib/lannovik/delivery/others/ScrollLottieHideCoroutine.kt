/*
 * Hides the scroll Lottie through the hosting DeliveryOthersActivity; the cast throws if there is
 * no such activity.
 */
package lib.lannovik.delivery.others

import kotlinx.coroutines.CoroutineScope

class ScrollLottieHideCoroutine(private val fragment:DeliveryTalkFragment) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope:CoroutineScope){
		(fragment.activity as DeliveryOthersActivity).showScrollLottie(false)
	}
}
