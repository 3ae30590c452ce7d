package unnamed

/**
 * The quiz page's collaborators as one set: the quiz bar (secondaryListener), the navigator that
 * submits the answer (errorHandler) and the quiz block that asks (quizBlock). The quiz bar's
 * sound button turns the reading of each question on or off through setSoundOn.
 */
class PlayerComponents {
    @JvmField var secondaryListener: ProgressListener? = null
    @JvmField var errorHandler: ErrorHandler? = null
    @JvmField var quizBlock: QuizBlock? = null

    fun setSoundOn(on: Boolean) {
        quizBlock?.soundOn = on
        if (!on) SpeechPlayer.getInstance().stop()
    }
}
