/*
 * Animator listener that links one dialog animation in the fragment's viewArray to the next; only
 * the end event does anything.
 */
package lib.lannovik.delivery.others

import android.animation.Animator
import lib.lannovik.databinding.ItemDialogAnimalBinding

class NextAnimationListener(private val fragment:DeliveryTalkFragment,private val index:Int):Animator.AnimatorListener{
	override fun onAnimationStart(p0:Animator){}
	override fun onAnimationCancel(p0:Animator){}
	override fun onAnimationRepeat(p0:Animator){}
	
	//終了したら次のインデックス(index+1)のビューのアニメーションを再生し、自分のリスナーを外す
	override fun onAnimationEnd(p0:Animator){
		// Past the last index, or with a binding of another type, the lookup throws and is
		// silently ignored, so the listener removal below still runs.
		try {
			(fragment.viewArray[index + 1] as ItemDialogAnimalBinding).lottieDialog.playAnimation()
		} catch (_:Exception) {}
		(fragment.viewArray[index] as ItemDialogAnimalBinding).lottieDialog.removeAllAnimatorListeners()
	}
}
