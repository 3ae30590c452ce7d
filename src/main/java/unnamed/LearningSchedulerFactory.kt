package unnamed

import android.content.Context

/** Makes a new LearningScheduler for each call (one per page). */
object LearningSchedulerFactory {

    @JvmStatic
    fun getInstance_(context: Context): LearningScheduler = LearningScheduler()
}
