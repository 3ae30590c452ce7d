package unnamed

import lib.lannovik.learning.LearningFragment

/**
 * Fills the study page's collaborator fields: the container comes from the LearningFragmentHelper,
 * the rest are made for the page here. Plain code in place of a Dagger component.
 */
class LearningComponent private constructor(private val helper: LearningFragmentHelper) {

    class Builder {
        private var helper: LearningFragmentHelper? = null

        fun learningFragmentHelper(helper: LearningFragmentHelper): Builder {
            this.helper = helper
            return this
        }

        fun build(): LearningComponent {
            return LearningComponent(checkNotNull(helper) { "LearningFragmentHelper must be set" })
        }
    }

    fun inject(fragment: LearningFragment) {
        injectCollaborators(fragment, helper.createLearningView(helper.getAppContext2()))
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        /** Also used by DaggerCoverComponent, which hands in the cover container. */
        internal fun injectCollaborators(fragment: LearningFragment, container: LearningContainer) {
            fragment.mContainer = container
            fragment.mPresenter = LearningPresenter(fragment)
            fragment.mNavigator = LearningNavigator(fragment)
            fragment.mItemContoller = LearningItemController()
            fragment.mLearnLevelButtons = LearnLevelButtonsBinder.getInstance(fragment.requireContext(), fragment).also { it.init(fragment.requireActivity()) }
            fragment.mActionBar = LearningActionBar(fragment)
            fragment.mWordSub = WordSub(fragment)
            fragment.mWordImageSub = WordImageSub(fragment)
            fragment.mTalkSub = TalkSub(fragment)
            fragment.mPatternSub = PatternSub(fragment)
        }
    }
}
