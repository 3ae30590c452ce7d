package unnamed

import android.content.Context

/** Makes a new LearningTimer for each call (one per page). */
object LearningTimerFactory {

    @JvmStatic
    fun getInstance_(context: Context): LearningTimer = LearningTimer()
}
