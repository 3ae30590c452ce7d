/*
 * Coroutine block that undoes the mismatch state. It makes every button clickable again, redraws
 * the hearts with the given count, and returns unsolved content and mean buttons to their default
 * background and text colour.
 */
package lib.lannovik.delivery.preview

import kotlinx.coroutines.CoroutineScope
import lib.lannovik.R

class ResetMatchingCoroutine(
    private val activity: PreviewMatchingActivity,
    private val count: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.inflateviewList.forEach {
            it.btnMatchContent.isClickable = true
            it.btnMatchMean.isClickable = true
        }
        activity.initHeart(count)
        // Restore the look of buttons that are not solved yet
        for (i in activity.inflateviewList.indices) {
            val word = activity.inflateviewList[i]
            // solvedIndexList holds the indices of solved content rows, and solved buttons keep
            // their matched look.
            if (activity.viewModel.solvedIndexList.indexOf(i) == -1) {
                word.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                word.textMatchContent.setTextColor(
                    activity.resources.getColor(R.color.match_content_color, null)
                )
            }
        }
        // Mean buttons are checked against their own list, because a matched pair's content and
        // mean can sit at different row indices.
        for (i in activity.inflateviewList.indices) {
            val word = activity.inflateviewList[i]
            if (activity.viewModel.solvedMeanIndexList.indexOf(i) == -1) {
                word.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                word.textMatchMean.setTextColor(
                    activity.resources.getColor(
                        R.color.white,
                        null
                    )
                )
            }
        }
    }
}
