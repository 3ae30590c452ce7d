package unnamed

import android.content.Context

/** Makes a new LearningProgress for each call (one per page). */
object LearningProgressFactory {

    @JvmStatic
    fun getInstance_(context: Context): LearningProgress = LearningProgress()
}
