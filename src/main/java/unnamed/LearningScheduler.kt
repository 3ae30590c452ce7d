package unnamed

import lib.lannovik.learning.LearningFragment

/** The study scheduler of the study page; bound to its page by LearningFragmentHelper. */
open class LearningScheduler {

    var fragment: LearningFragment? = null
        private set

    fun initialize(fragment: LearningFragment) {
        this.fragment = fragment
    }
}
