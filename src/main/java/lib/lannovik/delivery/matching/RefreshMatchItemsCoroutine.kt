/*
 * Suspend function object that resets the matching board: every content and meaning button becomes
 * clickable again, and each unsolved button gets the default background and text color back.
 * Solved state comes from two view model index lists, one per column, so each column is checked in
 * its own pass.
 */
package lib.lannovik.delivery.matching

import kotlinx.coroutines.CoroutineScope
import lib.lannovik.R

class RefreshMatchItemsCoroutine(private val activity: MatchingGameActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        for(view in activity.inflateviewList){
            view.btnMatchContent.isClickable=true
            view.btnMatchMean.isClickable=true
        }

        var index=0
        while(index<activity.inflateviewList.size){
            val item = activity.inflateviewList[index]
            // indexOf returning -1 means the row is unsolved; with solvedIndexList [0, 2] and four
            // rows, only rows 1 and 3 are restyled.
            if(activity.viewModel.solvedIndexList.indexOf(index)==-1) {
                item.btnMatchContent.setBackgroundResource(R.drawable.round_layout_quiz)
                item.textMatchContent.setTextColor(activity.resources.getColor(R.color.match_content_color,null))
            }

            index++
        }

        index=0
        while(index<activity.inflateviewList.size){
            val item = activity.inflateviewList[index]
            // The meaning column uses its own solved list, so a row can keep a solved meaning
            // while its content is reset.
            if(activity.viewModel.solvedMeanIndexList.indexOf(index)==-1) {
                item.btnMatchMean.setBackgroundResource(R.drawable.round_layout_quiz)
                item.textMatchMean.setTextColor(activity.resources.getColor(R.color.white,null))
            }
            index++
        }
    }

}
