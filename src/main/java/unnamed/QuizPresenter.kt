package unnamed

/**
 * Presenter of the quiz page. resume() runs on every resume and puts the quiz bar into the state
 * of the stored difficulty and mode; pause() folds the memo menu the page leaves open.
 */
class QuizPresenter(private val screen: ProgressListener) {

    /** The page the presenter drives; QuizFragment implements it. */
    interface View

    fun resume() {
        screen.updateQuizTypeVisibility()
        screen.applyTheme()
    }

    fun pause() {
        screen.closeFabMenu()
    }
}
