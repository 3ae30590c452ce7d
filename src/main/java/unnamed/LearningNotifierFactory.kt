package unnamed

import android.content.Context

/** Makes a new LearningNotifier for each call (one per page). */
object LearningNotifierFactory {

    @JvmStatic
    fun getInstance_(context: Context): LearningNotifier = LearningNotifier()
}
