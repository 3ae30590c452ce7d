package unnamed

import lib.lannovik.learning.LearningFragment

/**
 * Presenter of the study page. start() runs on every resume and puts the page into the state of
 * its mode (the cover page adds the cover on top).
 */
class LearningPresenter(private val fragment: LearningFragment) {

    /** The page the presenter drives; LearningFragment and its cover variant implement it. */
    interface View

    fun start() {
        fragment.setModeState()
    }
}
