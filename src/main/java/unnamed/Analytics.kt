/*
 * Sends analytics events and user properties to Firebase Analytics, and Firebase is only called
 * while AdController.enabled is true; each call fetches the FirebaseAnalytics instance from
 * AppContext. trackInstallAge measures the time since the package was first installed and logs one
 * event per age bucket. It stores the end of the last reported bucket in the "pref_gap"
 * preference, so each bucket is reported at most once. logEvent and logEventWithBundle attach an
 * IS_ANDROID_GO flag, while logSignedEvent and logFlagEvent attach a numeric VALUE parameter
 * instead.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {

    /**
     * Safe to call repeatedly, because a call only logs once the install age passes the stored
     * bucket end. For example, at age 4 days with 3 days stored, it logs install_day_3_to_week and
     * stores 7 days, so a call at day 5 returns early.
     */
    fun trackInstallAge(context: Context) {
        /**
         * 설치 후 24시간, 72시간, 1주일, 2주일, 3주일, 1개월
         */
        val firstTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        val nowTime = System.currentTimeMillis() - firstTime

        // The value is 0 before anything has been stored, so the first call that reaches a bucket
        // logs it.
        val target = Prefs.get("pref_gap", 0L)
        Logger2.info("installGap : " + nowTime + ", " + target)

        // 1개월 지나면 더이상 추적하지 않는다.
        if (target > nowTime) return
        // The over-month branch stores 4 weeks, which is 28 days, so every later call stops here.
        if (target >= 28 * DateUtils.DAY_IN_MILLIS) return

        // Ages under one day, and ages from three weeks up to four weeks, match no branch, so
        // nothing is logged and the stored value is kept.
        if (nowTime >= DateUtils.DAY_IN_MILLIS && nowTime < 3 * DateUtils.DAY_IN_MILLIS) {
            Logger2.info("install_day_1_to_3")
            Analytics.logEvent("install_day_1_to_3")
            // The preference moves forward even when logEvent sends nothing because analytics are
            // disabled.
            Prefs["pref_gap"] = 3 * DateUtils.DAY_IN_MILLIS
        } else if (nowTime >= 3 * DateUtils.DAY_IN_MILLIS && nowTime < DateUtils.WEEK_IN_MILLIS) {
            Logger2.info("install_day_3_to_week")
            Analytics.logEvent("install_day_3_to_week")
            Prefs["pref_gap"] = DateUtils.WEEK_IN_MILLIS
        } else if (nowTime >= DateUtils.WEEK_IN_MILLIS && nowTime < 2 * DateUtils.WEEK_IN_MILLIS) {
            Logger2.info("install_day_week_to_2week")
            Analytics.logEvent("install_day_week_to_2week")
            Prefs["pref_gap"] = 2 * DateUtils.WEEK_IN_MILLIS
        } else if (nowTime >= 2 * DateUtils.WEEK_IN_MILLIS && nowTime < 3 * DateUtils.WEEK_IN_MILLIS) {
            Logger2.info("install_day_2week_to_3week")
            Analytics.logEvent("install_day_2week_to_3week")
            Prefs["pref_gap"] = 3 * DateUtils.WEEK_IN_MILLIS
        } else if (nowTime >= 4 * DateUtils.WEEK_IN_MILLIS) {
            Logger2.info("install_day_over_month")
            Analytics.logEvent("install_day_over_month")
            Prefs["pref_gap"] = 4 * DateUtils.WEEK_IN_MILLIS
        }
    }


    @JvmStatic
    fun logSignedEvent(action: String, isPlus: Boolean) {
        // Unlike logEvent, the debug line is written even when analytics are disabled.
        Logger2.debug("DEVTAG_EVENT", "Add ACTION :: $action, isPlus : $isPlus")
        if (AdController.enabled) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getContext())
            val bundle = Bundle()
            // VALUE is 1 for plus and -1 otherwise, whereas logFlagEvent sends 0 for failure.
            bundle.putInt(FirebaseAnalytics.Param.VALUE, if (isPlus) 1 else -1)
            firebaseAnalytics.logEvent(action, bundle)
        }
    }

    @JvmStatic
    fun logFlagEvent(action: String, isSuccess: Boolean) {
        Logger2.debug("DEVTAG_EVENT", "Add ACTION :: $action, isPlus : $isSuccess")
        if (AdController.enabled) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getContext())
            val bundle = Bundle()
            bundle.putInt(FirebaseAnalytics.Param.VALUE, if (isSuccess) 1 else 0)
            firebaseAnalytics.logEvent(action, bundle)
        }
    }

    @JvmStatic
    fun logEvent(action: String) {
        if (AdController.enabled) {
            Logger2.debug("DEVTAG_EVENT", "ACTION :: $action")
            var firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getContext())
            var bundle = Bundle()
            bundle.putBoolean("IS_ANDROID_GO", PermissionHelper.isAndroidGo())
            firebaseAnalytics.logEvent(action, bundle)
        }
    }

    @JvmStatic
    fun logEventWithBundle(action: String, bundle: Bundle) {
        if (AdController.enabled) {
            Logger2.debug("DEVTAG_EVENT", "ACTION :: $action")
            var firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getContext())
            // The flag is written into the caller's own Bundle, so the caller sees it added
            // afterwards.
            bundle.putBoolean("IS_ANDROID_GO", PermissionHelper.isAndroidGo())
            firebaseAnalytics.logEvent(action, bundle)
        }
    }

    /** Sets a user property, as the periodic worker reports the delivery settings. */
    @JvmStatic
    fun setProperty(name: String, value: Boolean) {
        if (AdController.enabled) {
            // User property values are strings, so the Boolean is sent as "true" or "false".
            FirebaseAnalytics.getInstance(AppContext.getContext()).setUserProperty(name, value.toString())
        }
    }
}
