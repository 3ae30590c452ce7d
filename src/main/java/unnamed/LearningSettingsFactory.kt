package unnamed

import android.content.Context

/** Makes a new LearningSettings for each call (one per page). */
object LearningSettingsFactory {

    @JvmStatic
    fun getInstance_(context: Context): LearningSettings = LearningSettings()
}
