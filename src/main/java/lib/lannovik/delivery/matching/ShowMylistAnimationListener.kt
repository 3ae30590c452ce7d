/*
 * Animator listener for a content Lottie: when it ends, it shows the my-list button container only
 * if the activity flag says the user is still on it, then hides the Lottie.
 */
package lib.lannovik.delivery.matching

import android.animation.Animator
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.lannovik.databinding.ItemMatchingGameBinding

class ShowMylistAnimationListener(private val activity:MatchingGameActivity, private val binding:ItemMatchingGameBinding):Animator.AnimatorListener{
    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {

        // Runs on the main dispatcher in the activity's lifecycle scope, and reads the flag when
        // the animation ends, not when it started.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            //사용자가 그대로 있으면 보이게 함
            if(activity.isUserOnVisibleMylistBtn){
                binding.layoutMylistBtnMother.visibility=VISIBLE
            }

            //lottie 숨김.
            binding.lottieMatchContent.visibility= GONE
        }
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

}
