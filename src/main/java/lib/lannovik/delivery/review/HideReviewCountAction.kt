package lib.lannovik.delivery.review

import unnamed.DimenConverter

class HideReviewCountAction(val activity: ReviewActivity) : () -> Unit {
    override fun invoke() {
        // Hides the review count container through DimenConverter.
        DimenConverter.hide(activity.binding.containerReviewCount)
    }
}
