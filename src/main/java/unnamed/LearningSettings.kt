package unnamed

import lib.lannovik.learning.LearningFragment

/** The study settings of the study page; bound to its page by LearningFragmentHelper. */
open class LearningSettings {

    var fragment: LearningFragment? = null
        private set

    fun initialize(fragment: LearningFragment) {
        this.fragment = fragment
    }
}
