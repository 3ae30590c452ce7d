/*
 * Animator listener for the wrong-answer animation: when it ends, it hides the dim overlay and the
 * wrong Lottie, then opens the content popup for the mismatched item through the activity's result
 * launcher.
 */
package lib.lannovik.delivery.matching

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import lib.lannovik.R
import lib.lannovik.editedlist.ContentPopupActivity_

class WrongAnimationListener(private val activity:MatchingGameActivity, private val event: MatchingViewModel.Event):Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {

    }

    override fun onAnimationEnd(p0: Animator) {
        activity.binding.layoutDeem.visibility= View.GONE
        activity.binding.lottieWrongStart.visibility= View.GONE

        //콘텐츠 id가져오기
        val itemView=activity.inflateviewList[(event as MatchingViewModel.Event.MismatchedEvent).contentIndex].textMatchContent
        // The tag must hold an Int id set on that text view; it is sent to the popup as item_id.
        val itemId=itemView.tag as Int


        //contentpopupactivity 보이기.
        val bundle= Bundle()
        bundle.apply {

            putInt("item_id",itemId)
            putInt("icon", R.drawable.menu_bookmark_icon)
            putString("stage","random_game_wrong")

        }


        val intent = Intent(activity, ContentPopupActivity_::class.java)
        intent.putExtras(bundle)

        activity.activityResultForWrong.launch(intent)//activity 실행하고 activity 닫힐때 activityResultForWrong 콜백으로 값이 들어옴
    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationRepeat(p0: Animator) {

    }

}
