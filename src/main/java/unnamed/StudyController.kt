package unnamed

import lib.lannovik.learning.LearningFragment

/** The study controller of the study page; bound to its page by LearningFragmentHelper. */
open class StudyController {

    var fragment: LearningFragment? = null
        private set

    fun initialize(fragment: LearningFragment) {
        this.fragment = fragment
    }
}
