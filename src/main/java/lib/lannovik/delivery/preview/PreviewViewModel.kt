/*
 * Drives a word-to-meaning matching preview. getPreviewMatchingData pulls a starting entry and up
 * to four following word entries from CategoryRepository2, and updatePreivewContent publishes them
 * both in order and shuffled while clearing selection and solved state. The screen then reports
 * taps through userDoingSelectBtn, which keeps the current content and meaning selections in the
 * nowSelect fields and answers with PreviewEvent values over a shared flow. A correct pair is
 * recorded in the solved index lists and raises solveCount. nowSelectContentWord and
 * nowSelectMeanWord must be set before both sides are chosen, because matching compares those two
 * strings and does nothing while either is null.
 */
package lib.lannovik.delivery.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import java.util.ArrayList

import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

import unnamed.Navigator
import unnamed.CategoryRepository2
import unnamed.ContentItem
import unnamed.Logger2

class PreviewViewModel : ViewModel()
{
    /**
     * Holds the entries in repository order, while shuffledMainContent holds the same entries in
     * random order, so the two published lists usually differ in order.
     */
    private val _content = MutableLiveData<ArrayList<ContentItem>>()
    private val _shuffledMainContent = MutableLiveData<List<ContentItem>>()
    private val _solveCount = MutableLiveData<Int>().apply {
        value = 0 // Initialize the count to 0
    }

    /**
     * No replay or buffer is configured, so an event emitted while nothing collects the flow is
     * never seen by later collectors.
     */
    private val _flowEvent: MutableSharedFlow<PreviewEvent> = MutableSharedFlow()

    var lastId = 0
    /**
     * Indices of matched content and meaning selections, in match order. updatePreivewContent
     * replaces both with empty lists.
     */
    var solvedIndexList = ArrayList<Int>()
    var solvedMeanIndexList = ArrayList<Int>()

    val solveCount: LiveData<Int> get() = _solveCount
    val shuffledMainContent: LiveData<List<ContentItem>> get() = _shuffledMainContent

    sealed class PreviewEvent{
        class MeanSelectedEvent(val previousSelectBtnNum: Int?, val btnNum: Int, val reset: Boolean): PreviewEvent()
        class ContentSelectedEvent(val previousSelectBtnNum: Int?, val btnNum: Int, val reset: Boolean):PreviewEvent()
        class MatchedEvent(val contentIndex: Int, val meanIndex: Int) : PreviewEvent()
        class MismatchedEvent(val contentIndex: Int, val meanIndex: Int) : PreviewEvent()
    }

    fun plusSolveCount(){
        // If the value were ever null the count would stay null, which is why it starts at 0.
        _solveCount.value = solveCount.value?.plus(1)
    }

    // The language code sits at characters 2..3 of the package string
    fun getBigLanguage():Boolean
    {
        // substring(2,4) throws if the package string is shorter than four characters.
        when(Navigator.getConstants().packageString.substring(2,4)){
            "he","tw","jp","ar","th","ch" ->{
                return true
            }
            else ->
                return false
        }
    }
    /**
     * Returns the repository's next item after the one with gameEndId, or null when no item has
     * that id, so callers can walk forward one entry at a time.
     */
    internal fun getCategoryItemAfterPreviewGame(gameEndId: Int): CategoryItem2?{
        Logger2.log("DEVTAG","gaemendid")
        val repo = CategoryRepository2
        val curItem = repo.findItemById(gameEndId)
        return if (curItem != null) {
            repo.getNextItem(curItem)
        } else {
            null
        }
    }
    val content: LiveData<ArrayList<ContentItem>> get() = _content

    val flowEvent: SharedFlow<PreviewEvent>
        get() = _flowEvent

    var nowSelectContentIndex: Int? = null
    var nowSelectMeanIndex: Int? = null
    var nowSelectContentWord: String? = null
    var nowSelectMeanWord: String? = null



    fun sendEvent(event: PreviewEvent) {
        // Each event is emitted in its own coroutine so the caller never suspends, since emit can
        // wait until every current collector has taken the event.
        viewModelScope.launch {
            _flowEvent.emit(event)
        }
    }

    fun getPreviewMatchingData(curIddx : Int){

        // lastId advances only when a word entry is added, so it ends as the id of the last entry
        // collected.
        lastId = curIddx
        var crrItem :CategoryItem2?;
        val resultItemList= ArrayList<ContentItem>()
        crrItem = CategoryRepository2.findItemById(lastId)
        if(crrItem!=null){
            resultItemList.add(ContentItem(
                crrItem.item?.word?:"",
                crrItem.item?.meaningFirstLine?:"",
                crrItem.itemId,
                crrItem.displayPositionInCategory,
                crrItem.category?.title?:""
            ))
        }
        // If a lookup yields null or a non-word item, lastId stays put, so the remaining passes
        // repeat that same lookup. The list ends with 0 to 5 entries, and 0 when curIddx matches
        // no item.
        for(i in 1..4){
            crrItem = getCategoryItemAfterPreviewGame(lastId)
            if(crrItem != null && crrItem.item.itemKind == Item2.ItemKind.WORD){
                lastId = crrItem.itemId

                resultItemList.add(ContentItem(
                    crrItem.item?.word?:"",
                    crrItem.item?.meaningFirstLine?:"",
                    crrItem.itemId,
                    crrItem.displayPositionInCategory,
                    crrItem.category?.title?:""
                ))
            }
        }
        updatePreivewContent(resultItemList)
    }

    fun updatePreivewContent(items: ArrayList<ContentItem>) {
        // Copies the input so later changes to the caller's list do not reach content.
        val listNotShuffeld = items.toMutableList() as ArrayList<ContentItem>
        val shuffleItems = items.shuffled()
        _shuffledMainContent.value = shuffleItems
        _content.value = listNotShuffeld
        // Clearing the selection and the solved lists starts the new set of entries with nothing
        // selected or matched.
        nowSelectContentIndex = null
        nowSelectMeanIndex = null
        nowSelectContentWord = null
        nowSelectMeanWord = null
        solvedIndexList = ArrayList()
        solvedMeanIndexList = ArrayList()



    }
    fun resetSelectVariable(){
        nowSelectContentIndex = null
        nowSelectMeanIndex = null
        nowSelectContentWord = null
        nowSelectMeanWord = null

    }
    /**
     * Normally one argument is non-null: the index of the tapped content or meaning button. The
     * previous selections are captured first so events can tell the view which button to clear.
     */
    fun userDoingSelectBtn(isContentBtn:Int?,isMeanBtn: Int?) {
        val prevContentNum = nowSelectContentIndex
        val prevMeanNum = nowSelectMeanIndex
        if(isContentBtn != null){
            Logger2.log("DEVTAG", "isContentBtn ->$isContentBtn")
            nowSelectContentIndex = isContentBtn
        }
        if(isMeanBtn != null){
            Logger2.log("DEVTAG", "isMeanBtn ->$isMeanBtn")
            nowSelectMeanIndex = isMeanBtn
        }
        if (nowSelectMeanIndex != null && nowSelectContentIndex != null) {
            val contentWord = nowSelectContentWord
            val meanWord = nowSelectMeanWord
            if (contentWord != null && meanWord != null) {
                // On a match both indices are stored, a MatchedEvent is sent, the count rises and
                // the selection clears. On a mismatch both selections stay set.
                if (contentWord == meanWord) {

                    solvedIndexList.add(nowSelectContentIndex ?: 0)
                    solvedMeanIndexList.add(nowSelectMeanIndex ?: 0)

                    sendEvent(
                        PreviewEvent.MatchedEvent(
                            nowSelectContentIndex ?: 0,
                            nowSelectMeanIndex ?: 0
                        )
                    )
                    plusSolveCount()
                    resetSelectVariable()
                } else {
                    sendEvent(
                        PreviewEvent.MismatchedEvent(
                            nowSelectContentIndex ?: 0,
                            nowSelectMeanIndex ?: 0
                        )
                    )
                }
            }
        }
        else if (nowSelectMeanIndex != null && nowSelectContentIndex == null) {
            Logger2.log("DEVTAG", "sendEvent -> SelectMeanEvent")
            // Tapping the same meaning twice deselects it. With meaning 2 selected, tapping 2
            // sends (2, 2, reset=true) and clears the index, while tapping 3 instead sends (2, 3,
            // reset=false).
            if (prevMeanNum == nowSelectMeanIndex) {
                sendEvent(PreviewEvent.MeanSelectedEvent(prevMeanNum, isMeanBtn ?: 0, true))
                nowSelectMeanIndex = null
            } else {
                sendEvent(PreviewEvent.MeanSelectedEvent(prevMeanNum, isMeanBtn ?: 0, false))
            }
        }
        else if(nowSelectContentIndex != null && nowSelectMeanIndex == null) {
            // Same toggle rule as for meanings, applied to the content side.
            if(prevContentNum == nowSelectContentIndex){
            sendEvent(PreviewEvent.ContentSelectedEvent(prevContentNum, isContentBtn ?: 0, true))
            nowSelectContentIndex = null
        }else {
            sendEvent(PreviewEvent.ContentSelectedEvent(prevContentNum, isContentBtn ?: 0, false))
        }

        }

    }
}
