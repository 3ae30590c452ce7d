package unnamed

import android.view.View
import android.view.animation.AnimationUtils
import lib.lannovik.R
import lib.lannovik.userdelivery.MyMemoDeliverySettingActivity

/** Small view helpers of the study page. */
object CommonUtils {

    /**
     * Draws the eye to the memo floating button until it has been pressed once (the press stores
     * KEY_MY_MEMO_MAIN_GUIDE_DONE): each set-up of the page nudges it with its own lift animation
     * and counts the guide as shown once more.
     */
    @JvmStatic
    fun setUpFloatingButton(button: View) {
        if (!Prefs.get(MyMemoDeliverySettingActivity.KEY_MY_MEMO_MAIN_GUIDE_DONE, false)) {
            button.startAnimation(AnimationUtils.loadAnimation(button.context, R.anim.ani_floating_mother))
            val shown = Prefs.get(MyMemoDeliverySettingActivity.KEY_MY_MEMO_MAIN_GUIDE_COUNT, 0)
            Prefs.set(MyMemoDeliverySettingActivity.KEY_MY_MEMO_MAIN_GUIDE_COUNT, shown + 1)
        }
    }
}
