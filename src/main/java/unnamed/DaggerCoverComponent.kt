package unnamed

import lib.lannovik.learning.cover.CoverLearningFragment

/**
 * Fills the cover page's fields from a CoverModule: the study page's collaborators (as
 * LearningComponent does, but with the cover container) and the cover presenter, navigator and
 * container. Plain code in place of a generated Dagger component.
 */
class DaggerCoverComponent private constructor(private val module: CoverModule) {

    class Builder {
        private var coverModule: CoverModule? = null

        fun coverModule(module: CoverModule): Builder {
            coverModule = module
            return this
        }

        fun build(): DaggerCoverComponent {
            return DaggerCoverComponent(checkNotNull(coverModule) { "CoverModule must be set" })
        }
    }

    fun inject(fragment: CoverLearningFragment) {
        val container = module.provideCoverContainer()
        LearningComponent.injectCollaborators(fragment, container)
        fragment.mCoverPresenter = module.provideCoverPresenter()
        fragment.mCoverNavigator = module.provideCoverNavigator()
        fragment.mCoverContainer = container
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
