package unnamed

/**
 * Where the study page takes its items from: the selected categories (category progress ACTIVE,
 * the HOLDER mode that CategoryPagerPresenter.navigate reads) or the learn-level list (INACTIVE).
 * shared is the one instance.
 */
class SourceModeManager private constructor() {

    /**
     * Back to the category source, the default: both progress rows get ACTIVE (the status is
     * mirrored by StudyInfoStore), the selections and indexes stay, and StudyReviewManager
     * reloads its study state so the mode it reports follows.
     */
    fun reset() {
        StudyReviewManager.database.studyInfoStore.updateCategoryProgress(
            ReviewContract.ActiveFlags.HOLDER.ACTIVE, null, -1, -1
        )
        StudyReviewManager.loadStudyState()
    }

    companion object {
        @JvmField
        val shared = SourceModeManager()
    }
}
