package unnamed

/** Analytics events of the study page. */
object LearningLogger {

    @JvmStatic
    fun logShowCover() {
        Analytics.logEvent("learning_show_cover")
    }
}
