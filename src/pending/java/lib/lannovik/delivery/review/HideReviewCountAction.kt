package lib.lannovik.delivery.review

import unnamed.DimensionUtils

class HideReviewCountAction(val activity: ReviewActivity) : () -> Unit {
    override fun invoke() {
        // Hides the review count container through DimensionUtils.
        DimensionUtils.hide(activity.binding.containerReviewCount)
    }
}
