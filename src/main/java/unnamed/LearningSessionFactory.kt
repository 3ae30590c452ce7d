package unnamed

import android.content.Context

/** Makes a new LearningSession for each call (one per page). */
object LearningSessionFactory {

    @JvmStatic
    fun getInstance_(context: Context): LearningSession = LearningSession()
}
