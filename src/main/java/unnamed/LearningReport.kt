package unnamed

import lib.lannovik.learning.LearningFragment

/** The study report of the study page; bound to its page by LearningFragmentHelper. */
open class LearningReport {

    var fragment: LearningFragment? = null
        private set

    fun initialize(fragment: LearningFragment) {
        this.fragment = fragment
    }
}
