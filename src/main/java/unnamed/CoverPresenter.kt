package unnamed

/** Presenter of the cover page (study page with the answer hidden under a cover). */
class CoverPresenter(private val view: CoverView) {

    /** The page the presenter drives; CoverLearningFragment implements it. */
    interface CoverView
}
