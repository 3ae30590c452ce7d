package unnamed

import android.content.Context

/** Makes a new LearningTracker for each call (one per page). */
object LearningTrackerFactory {

    @JvmStatic
    fun getInstance_(context: Context): LearningTracker = LearningTracker()
}
