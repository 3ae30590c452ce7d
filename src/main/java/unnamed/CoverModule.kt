package unnamed

import lib.lannovik.learning.cover.CoverLearningFragment

/**
 * Hands out the collaborators of the cover page (what a Dagger module would provide): the cover
 * presenter, navigator and container, and the study page's own collaborators through a
 * LearningFragmentHelper.
 */
class CoverModule(private val fragment: CoverLearningFragment) {

    fun provideFragment(): CoverLearningFragment = fragment

    fun provideHelper(): LearningFragmentHelper = LearningFragmentHelper(fragment)

    fun provideCoverPresenter(): CoverPresenter = CoverPresenter(fragment)

    fun provideCoverNavigator(): CoverNavigator = CoverNavigator(fragment)

    fun provideCoverContainer(): CoverContainer {
        val container: CoverContainer = LearningView2.create(fragment.requireContext())
        container.onAttach(fragment)
        return container
    }
}
