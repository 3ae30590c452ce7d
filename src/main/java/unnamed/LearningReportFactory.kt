package unnamed

import android.content.Context

/** Makes a new LearningReport for each call (one per page). */
object LearningReportFactory {

    @JvmStatic
    fun getInstance_(context: Context): LearningReport = LearningReport()
}
