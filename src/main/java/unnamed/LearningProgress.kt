package unnamed

import lib.lannovik.learning.LearningFragment

/** The study progress of the study page; bound to its page by LearningFragmentHelper. */
open class LearningProgress {

    var fragment: LearningFragment? = null
        private set

    fun initialize(fragment: LearningFragment) {
        this.fragment = fragment
    }
}
