/*
 * Makes every item's content and meaning buttons clickable again. It then restores the default
 * background and text color on each side whose index is not yet solved. The content and meaning
 * sides are checked against separate solved lists, so an item can be reset on one side only.
 */
package lib.lannovik.delivery.preview

import kotlinx.coroutines.CoroutineScope
import lib.lannovik.R

class RefreshUnsolvedItems(
    private val activity: PreviewMatchingActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        activity.inflateviewList.forEach {
            it.btnMatchContent.isClickable = true
            it.btnMatchMean.isClickable = true
        }

        // For example, with four items and solvedIndexList [0, 2], the content sides of items 1
        // and 3 are reset.
        activity.inflateviewList.forEachIndexed { index, it ->
            if (activity.viewModel.solvedIndexList.indexOf(index) == -1) {
                it.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                it.textMatchContent.setTextColor(activity.resources.getColor(
                    R.color.match_content_color,
                    null))
            }
        }

        activity.inflateviewList.forEachIndexed { index, it ->
            if (activity.viewModel.solvedMeanIndexList.indexOf(index) == -1) {
                it.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                it.textMatchMean.setTextColor(activity.resources.getColor(
                    R.color.white,
                    null))
            }
        }
    }
}
