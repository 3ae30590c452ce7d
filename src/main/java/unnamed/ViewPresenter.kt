/*
 * Base presenter that keeps one optional view and reloads study state through StudyReviewManager
 * on refresh.
 */
package unnamed

open class ViewPresenter {
    var view: View2? = null

    open fun attachView(view: View2) {
        this.view = view
    }

    open fun refresh() {
        StudyReviewManager.loadStudyState()
    }

    interface View2

}
