/*
 * Plays the fragment's dialog Lottie animations in array order, then resets scrolling and updates
 * the scroll hint. Each view except the last gets a NextAnimationListener that starts the
 * following one when it ends. Only the first view is started directly. With an empty viewArray, no
 * animation plays.
 */
package lib.lannovik.delivery.others

import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import lib.lannovik.databinding.ItemDialogAnimalBinding

class AnimationStartCoroutine(private val fragment:DeliveryTalkFragment) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope:CoroutineScope){
		for (index in 0 until fragment.viewArray.size) {
			/*
			最後以外のアニメーションに、終了時に次の番号(index+1)を再生するリスナーを設定する
			 */
			if (index < fragment.viewArray.size - 1) {
				(fragment.viewArray[index] as ItemDialogAnimalBinding).lottieDialog.addAnimatorListener(NextAnimationListener(fragment,index))
			}
			if (index == 0){
				// 最初のアニメーションは単独で発動する
				(fragment.viewArray[index] as ItemDialogAnimalBinding).lottieDialog.playAnimation()
			}
		}
		
		//スクロールを一番上に戻す
		fragment.binding.layoutFunScroll.fullScroll(FrameLayout.FOCUS_UP)
		//50ms待ってから、下にスクロールできるかどうかでスクロールLottieの表示を切り替える
		delay(50L)
		// canScrollVertically(1) is false when the content fits on screen or is already at the
		// bottom, so the hint is hidden.
		if (!fragment.binding.layoutFunScroll.canScrollVertically(1)) {
			(fragment.activity as DeliveryOthersActivity).showScrollLottie(false)
		} else {
			(fragment.activity as DeliveryOthersActivity).showScrollLottie(true)
		}
	}
}
