/*
 * A WorkManager job that initializes the app and then calls the navigator's periodic hook. On the
 * first run, while a preference flag is unset, it also sets analytics user properties from the
 * review settings, the enable state of each category and whether learned statistics are empty.
 * Later runs skip that block and go straight to Navigator.onPeriodicWork.
 */
package lib.lannovik.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.Analytics
import unnamed.AppInitializer
import unnamed.AppSettings
import unnamed.CategoryRepository
import unnamed.Logger2
import unnamed.Navigator
import unnamed.Prefs

class PeriodWorker(val appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Logger2.debug("PeriodWork Start")
        AppInitializer.initialize(Navigator.getNavigator().getAppId())

        // The flag is set before any property is sent, so the block never repeats on a later run,
        // even if it fails midway.
        if (!Prefs.get("SUBMIT_DELIVERY_TOGGLE_DONE3", false)) {
            Prefs.set("SUBMIT_DELIVERY_TOGGLE_DONE3", true)
            Analytics.setProperty("delivery_count_today_0523", (AppSettings.isReviewToday()))
            Analytics.setProperty("delivery_count_yesterday_0523", (AppSettings.isReviewYesterday()))
            Analytics.setProperty("delivery_count_week_0523", (AppSettings.isReviewWeek()))
            Analytics.setProperty("delivery_count_month_0523", (AppSettings.isReviewMonth()))
            Analytics.setProperty("delivery_count_study_0523", (AppSettings.isReviewStudy()))
            Analytics.setProperty("delivery_count_interval_0523", (AppSettings.isReviewInterval()))
            CategoryRepository.getInstance().allRecords.forEach {
                val key: String? = it["category_code"]
                if (key != null) {
                    // The property is true only when enable parses to an integer above zero. For
                    // example, "1" gives true, while "yes" or a missing value becomes 0 and gives
                    // false.
                    Analytics.setProperty("delivery_count_" + key + "_0523", (it["enable"].toString().toIntOrNull() ?: 0) > 0)
                }
            }
            Analytics.setProperty("delivery_count_report_0523", (Prefs.get("KEY_STATISTICS_LEARNED", "").isEmpty()))
        }

        Navigator.onPeriodicWork()
        return Result.success()
    }
}
