package unnamed

import android.content.Context

/** Makes a new StudyController for each call (one per page). */
object StudyControllerFactory {

    @JvmStatic
    fun getInstance_(context: Context): StudyController = StudyController()
}
