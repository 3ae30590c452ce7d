package unnamed

import android.content.Context

/** Makes a new LearningContainer for each call (one per page). */
object LearningContainerFactory {

    @JvmStatic
    fun getInstance_(context: Context): LearningContainer = LearningView.create(context)
}
