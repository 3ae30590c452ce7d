/*
 * Shows the review popup opened from a notification and titles it by the "noti_type" and
 * "noti_origin" intent extras. It logs an analytics event when it opens and when it closes, and
 * broadcasts that it was shown. Each callback reads the extras again, so the title and both events
 * use the same type.
 */
package lib.lannovik.editedlist

import android.content.Intent
import android.os.Bundle
import lib.lannovik.R
import unnamed.Analytics
import unnamed.AppContext
import unnamed.Logger2
import unnamed.ReviewTypes

open class ReviewPopupActivity : ContentPopupActivity() {

    init {
        action= "noti_popup"
    }

    /**
     * Maps a ReviewTypes.DateType value to the suffix used in analytics event names; any other
     * value, including the -1 default, gives an empty string.
     */
    fun getTypeString(type:Int):String {
        return when(type) {
            ReviewTypes.DateType.today()  -> "today"
            ReviewTypes.DateType.yesterday() ->  "yesterday"
            ReviewTypes.DateType.week()  ->  "week"
            ReviewTypes.DateType.month() -> "month"
            ReviewTypes.DateType.study() -> "mylist"
            ReviewTypes.DateType.interval() ->  "interval"
            else -> ""
        }

    }

    override fun initView() {
        super.initView()
        val showType = intent.getIntExtra("noti_type", -1)
        // Any type extra that is present relabels the close button as continue, even one that has
        // no matching title below.
        if(showType!=-1) {
            button_close.text = getString(R.string.txt_review_continue)
        }
        if(showType == ReviewTypes.DateType.today()) {
            title.text = getString(R.string.review_today_history)
        }  else if(showType == ReviewTypes.DateType.yesterday()) {
            title.text = getString(R.string.review_yesterday_history)
        } else if(showType == ReviewTypes.DateType.week()) {
            title.text = getString(R.string.review_week_history)
        } else if(showType == ReviewTypes.DateType.month()) {
            title.text = getString(R.string.review_month_history)
        } else if(showType == ReviewTypes.DateType.study()) {
            title.text = getString(R.string.review_study_history)
        } else if(showType == ReviewTypes.DateType.interval()) {
            title.text = getString(R.string.review_interval)
        }

        // This check runs after the date-type branch, so the unknown-uncertain title replaces any
        // date title whenever the flag is true.
        val isCertainItem = intent.getBooleanExtra("noti_origin", false)
        if(isCertainItem) {
            title.text = getString(R.string.dialog_category_toplevel_unknown_uncertain_title)
        }

    }

    override fun onClickClose() {
        super.onClickClose()

        val showType = intent.getIntExtra("noti_type", -1)

        var typeString = getTypeString(showType)
        val isCertainItem = intent.getBooleanExtra("noti_origin", false)
        if(isCertainItem) {
            typeString = "unknown_uncertain"
        }

        // For example, type week without the origin flag logs "noti_done_week", and with the flag
        // it logs "noti_done_unknown_uncertain".
        val closeAction = "noti_done_$typeString"
        Logger2.debug("closeAction : $closeAction")
        Analytics.logEvent(closeAction)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val showType = intent.getIntExtra("noti_type", -1)
        val typeString = getTypeString(showType)
        var fromString = typeString
        val isCertainItem = intent.getBooleanExtra("noti_origin", false)
        if(isCertainItem) {
            fromString = "unknown_uncertain"
        }

        Analytics.logEvent("noti_from_$fromString")
        // Tells receivers registered for AppContext.ACTION_POPUP_SHOWN that the popup has opened.
        val intent = Intent(AppContext.ACTION_POPUP_SHOWN)
        this.sendBroadcast(intent)
    }

}
