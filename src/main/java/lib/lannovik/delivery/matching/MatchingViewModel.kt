/*
 * Runs a word-to-meaning matching game over the items returned by
 * StudyReviewManager.getMonthAgoItems. getRandomData looks each item up in CategoryRepository2,
 * puts the results in content, puts a ListCopies copy in shuffledMainContent and clears the
 * selection; init runs it once and starts solveCount at 0. The screen passes each button press to
 * userDoingSelectBtn, which updates the shared selection fields and solved-index lists and reports
 * the outcome as an Event on flowEvent. This class only ever clears the two selected-word fields,
 * so callers must set them before the press that completes a pair.
 */
package lib.lannovik.delivery.matching

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.Logger2
import unnamed.CategoryRepository2
import unnamed.ListCopies
import unnamed.MatchingGameData
import unnamed.Navigator
import unnamed.StudyReviewManager

class MatchingViewModel : ViewModel() {
    private val _content = MutableLiveData<ArrayList<MatchingGameData>>()

    private val _shuffledMainContent = MutableLiveData<List<MatchingGameData>>()

    private val _solveCount = MutableLiveData<Int>()


    /**
     * Outcomes of a button press, sent to the screen through flowEvent.
     */
    sealed class Event {
        class MatchedEvent(val SelectContentBtnNum: Int, val SelectMeanBtnNum: Int) : Event()
        class MismatchedEvent(val contentIndex: Int, val meanIndex: Int) : Event()
        // selectedBtnNum is the selection held before the press, and btnNum is the button just
        // pressed; reset is true when the same button was pressed again and its selection was
        // cleared.
        class ContentSelectEvent(val selectedBtnNum: Int?, val btnNum: Int, val reset: Boolean) : Event()

        class MeanSelectEvent(val selectedBtnNum: Int?, val btnNum: Int, val reset: Boolean) : Event()
    }

    /**
     * It has no replay or buffer, so emit waits for the collectors, and an event sent while
     * nothing is collecting is lost.
     */
    private val _flowEvent = MutableSharedFlow<Event>()

    val flowEvent: SharedFlow<Event> get() = _flowEvent



    /**
     * Takes the characters at index 2 and 3 of packageString, so a string shorter than 4
     * characters throws.
     */
    val bigLanguage :Boolean get() {
        var language = Navigator.getConstants().packageString.substring(2,4)


        when(language) {
            "jp","ch","th","tw","he","ar" -> return true
        }

        return false
    }

    val content: LiveData<ArrayList<MatchingGameData>> get() = _content

    val shuffledMainContent: LiveData<List<MatchingGameData>> get() = _shuffledMainContent

    val solveCount: LiveData<Int> get() = _solveCount

    var nowSelectContentIndex: Int? = null
    var nowSelectMeanIndex: Int? = null

    var nowSelectContentWord: String? = null
    var nowSelectMeanWord: String? = null



    var solvedIndexList = ArrayList<Int>()
    var solvedMeanIndexList = ArrayList<Int>()

    /**
     * Entries whose ids find no item, or whose item is null, are skipped, so content may be
     * shorter than the history or empty.
     */
    fun getRandomData(){
        Logger2.debug("JDOE", "MatchingViewModel init")
        val monthAgoList = StudyReviewManager.getMonthAgoItems()
        val contentList = ArrayList<MatchingGameData>()
        if(monthAgoList != null) {
            for (item in monthAgoList) {
                Logger2.debug("JDOE", "history item categoryid item_id-> ${item}")

                // The pair's first value is passed as the category id and the second as the item
                // id. toInt throws if either is not an integer.
                val foundWord =
                    CategoryRepository2.findItemByIds(item.first.toInt(), item.second.toInt())

                if (foundWord != null) {
                    val item2 = foundWord.item

                    if (item2 != null) {
                        val content = item2.word
                        val mean = item2.meaningFirstLine
                        val contentItem = MatchingGameData(content, mean, item2.itemId)
                        contentList += contentItem
                    }
                }
            }
        }

        val deepClonedList = ListCopies.copy(contentList)
        if(deepClonedList != null) {
            _shuffledMainContent.value = deepClonedList
        }

        // Starting a new round drops any half-made selection and the solved indices of the
        // previous round.
        nowSelectContentIndex = null
        nowSelectMeanIndex = null
        nowSelectContentWord = null
        nowSelectMeanWord = null

        solvedIndexList = ArrayList<Int>()
        solvedMeanIndexList = ArrayList<Int>()

        _content.value = contentList
    }

    /**
     * solveCount is set only here, so getRandomData called later keeps the count.
     */
    init {
        getRandomData()
        _solveCount.value = 0
        solvedIndexList = ArrayList<Int>()
        solvedMeanIndexList = ArrayList<Int>()
    }

    /**
     * If solveCount were null, it would stay null.
     */
    fun plusSolveCount(){
        _solveCount.value = solveCount.value?.plus(1)
    }



    fun resetSelectVariable(){
        nowSelectContentIndex = null
        nowSelectMeanIndex= null
        nowSelectContentWord= null
        nowSelectMeanWord = null
    }

    /**
     * The emit runs in its own coroutine, so two quick calls are not guaranteed to arrive in
     * order.
     */
    fun sendEvent(event: Event) {
        viewModelScope.launch {
            _flowEvent.emit(event)
        }
    }

    fun updateContent(list: ArrayList<MatchingGameData>) {
        // shuffledMainContent 도 바꿔줘야 한다
        val deepClonedList = ListCopies.copy(list)
        _shuffledMainContent.value = deepClonedList
        _content.value = list
    }

    /**
     * If both buttons are given, the mean button wins for selectedBtnNum. The indices from before
     * the press are kept so that a repeated press can be told apart from a new one.
     */
    fun userDoingSelectBtn(isContentBtn : Int?, isMeanBtn : Int?){
        val selectedContentIndex = nowSelectContentIndex
        val selectedMeanIndex = nowSelectMeanIndex
        // the button number just pressed, 0 when neither is given
        var selectedBtnNum = 0

        if(isContentBtn != null) {
            selectedBtnNum = isContentBtn
            Logger2.debug("JDOE", "isContentBtn ->${isContentBtn}")
            nowSelectContentIndex = isContentBtn
        }
        if(isMeanBtn != null) {
            selectedBtnNum = isMeanBtn
            Logger2.debug("JDOE", "isMeanBtn ->${isMeanBtn}")
            nowSelectMeanIndex = isMeanBtn
        }

        // While either word is null, having both indices set sends no event at all.
        if (nowSelectMeanIndex != null && nowSelectContentIndex != null && nowSelectContentWord != null && nowSelectMeanWord != null) {
            if (nowSelectContentWord == nowSelectMeanWord) {
                // MATCHED!
                solvedIndexList.add(nowSelectContentIndex ?: 0)
                // A match records both indices and clears the selection. A mismatch keeps it, so
                // the next press replaces one side.
                solvedMeanIndexList.add(nowSelectMeanIndex ?: 0)
                sendEvent(Event.MatchedEvent(nowSelectContentIndex ?: 0, nowSelectMeanIndex ?: 0))
                plusSolveCount()
                resetSelectVariable()
            } else {
                sendEvent(Event.MismatchedEvent(nowSelectContentIndex ?: 0, nowSelectMeanIndex ?: 0))
            }
        } else if (nowSelectMeanIndex != null && nowSelectContentIndex == null) {
            Logger2.debug("JDOE", "sendEvent -> SelectMeanEvent")
            // A repeat press toggles the selection off. Example: mean 3 is held and 3 is pressed
            // again, so the event is (3, 3, true) and it is cleared. Pressing 5 instead sends (3,
            // 5, false). A call with both arguments null also clears a held selection, with btnNum
            // 0.
            if(selectedMeanIndex == nowSelectMeanIndex){
                sendEvent(Event.MeanSelectEvent(selectedMeanIndex, selectedBtnNum, true))
                nowSelectMeanIndex = null
            } else {
                sendEvent(Event.MeanSelectEvent(selectedMeanIndex, selectedBtnNum, false))
            }
        } else if (nowSelectContentIndex != null && nowSelectMeanIndex == null) {
            // Same toggle rule as for mean buttons, applied to a content selection held alone.
            if(selectedContentIndex == nowSelectContentIndex){
                sendEvent(Event.ContentSelectEvent(selectedContentIndex, selectedBtnNum, true))
                nowSelectContentIndex = null
            } else {
                sendEvent(Event.ContentSelectEvent(selectedContentIndex, selectedBtnNum, false))
            }
        }
    }

}
