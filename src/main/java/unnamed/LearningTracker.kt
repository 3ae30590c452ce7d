package unnamed

import lib.lannovik.learning.LearningFragment

/** The study tracker of the study page; bound to its page by LearningFragmentHelper. */
open class LearningTracker {

    var fragment: LearningFragment? = null
        private set

    fun initialize(fragment: LearningFragment) {
        this.fragment = fragment
    }
}
