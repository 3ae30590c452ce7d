/*
 * Drives a step-by-step review screen: it keeps a list of date-based review types, loads one batch
 * of review items for the current type, and reports progress to the UI through a single event
 * flow. Progress is always visibleStartIndex + loopStudyCount measured against totalItemCount. The
 * current type is done once that sum reaches the total, and the model then moves to the next entry
 * of mTypeList. Callers start with loadTypeList or loadIntervalList. They then report study with
 * addSingleStudyCount or clearCovers and advance with moveToNext. StudyReviewManager stores all
 * counts and review marks.
 */
package lib.lannovik.delivery.review.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import lib.lannovik.data.user.ReviewItem
import unnamed.AccountUtils
import unnamed.Analytics
import unnamed.CategoryRepository2
import unnamed.Logger2
import unnamed.ReviewItemHolder
import unnamed.ReviewTypes.DateItem
import unnamed.ReviewTypes.DateType
import unnamed.AppSettings
import unnamed.StudyReviewManager

class ReviewViewModel : ViewModel() {
    /**
     * Review types to walk through, each paired with a flag saying it was chosen automatically;
     * the flag only decides whether updateType logs an analytics event. In daily mode the list
     * holds at most one entry.
     */
    private val mTypeList: MutableList<Pair<DateItem, Boolean>> = mutableListOf()
    /**
     * Index of the current entry in mTypeList; nextTypeList is the only place that moves it
     * forward.
     */
    var reviewIndex: Int = 0
    var totalItemCount: Int = 0
    /**
     * Rows already counted for the current date item when it was loaded; it becomes the base of
     * the progress sum.
     */
    var visibleStartIndex: Int = 0
    /**
     * Items studied since the indexes were last reset. addRemainCount and addSingleStudyCount
     * raise it, and switchWordMean lowers it.
     */
    var loopStudyCount: Int = 0
    /**
     * Unlike loopStudyCount, it is not reset by initIndexes or by either load method in this
     * class.
     */
    var screenStudyCount: Int = 0
    var currentSessionCnt: Int = 0
    /**
     * Offset into the interval item sequence; it grows by each interval batch size and is zeroed
     * only by loadTypeList.
     */
    var intervalRepeatCount: Int = 0
    private var mReviewHolders: MutableList<ReviewItemHolder> = mutableListOf()
    /**
     * Formats review times as year-month-day plus 24-hour hours and minutes, for the time text in
     * updateList.
     */
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm")

    sealed class FlowEvent {
        class MoveEvent(val type: Int, totalCount: Int = 0, val isFinish: Boolean = false, val isEndOfReview: Boolean = false) : FlowEvent()
        class ErrorEvent(message: String) : FlowEvent()
        class ProgressChanged(val count: Int, val totalCount: Int) : FlowEvent()
        class ListUpdated(val reviewHolderItems: List<ReviewItemHolder>) : FlowEvent()
        class ScreenCountChanged(val screenCount: Int) : FlowEvent()
        class TypeChanged(val dateReview: DateItem, val position: Int) : FlowEvent()
        class StateChanged(val uiState: UiState) : FlowEvent()
    }

    /**
     * Created without replay, so a collector that subscribes late does not receive events sent
     * before it subscribed.
     */
    internal val _flowEvent: MutableSharedFlow<FlowEvent> = MutableSharedFlow()
    val flowEvent: SharedFlow<FlowEvent> = _flowEvent.asSharedFlow()
    /**
     * Hands each event to SendEventSuspend in a newly launched coroutine on viewModelScope, so the
     * caller never waits for delivery.
     */
    private fun sendEvent(event: FlowEvent) {
        viewModelScope.launch(block = SendEventSuspend(event, this))
    }

    enum class UiState {
        STATE_NOT_INIT,         // 초기 화면. 노출 X
        STATE_EMPTY,            // 학습 데이터 X
        STATE_INTERVAL_EMPTY,   // 인터벌 학습 데이터 X
        STATE_COMPLETE,         // 유형별 리뷰 완료
        STATE_LIST,             // 아이템 리스트 (초기 로딩)
        STATE_PROGRESS_SHOW,    // 로딩 상태
        STATE_PROGRESS_HIDE,    // 로딩 완료
        STATE_LIST_REFRESH,     // 아이템 리스트 (이어서 로딩)
        /**
         * STATE_NEXT is sent once no holder on screen is still covered, and STATE_DONE once
         * progress equals the total exactly.
         */
        STATE_NEXT,
        STATE_DONE
    }

    /**
     * Sets up the counters for a newly selected date item, so it must run before updateType and
     * updateList read them. If the stored rows already cover everything, for example 30 of 30, the
     * item is marked studied and the start goes back to 0, so the type is reviewed again from the
     * beginning.
     */
    private fun initIndexes(dateItem: DateItem) {
        visibleStartIndex = if (dateItem.dateId != null) {
            // The else branch never runs here, because this line is only reached when dateId is
            // not null.
            StudyReviewManager.countReviewRows(dateItem.dateId ?: 0)
        } else {
            0
        }

        totalItemCount = if (dateItem.type == DateType.study()) {
            StudyReviewManager.countStudiedItems()
        } else {
            StudyReviewManager.countReviewedItems(dateItem.date, dateItem.type)
        }

        if (visibleStartIndex >= totalItemCount) {
            StudyReviewManager.markDateItemStudied(dateItem)
            visibleStartIndex = 0
        }
        loopStudyCount = 0
    }

    /**
     * Returns -1 when reviewIndex points past the list, for example before any load.
     */
    val currentType: Int
        get() = mTypeList.getOrNull(reviewIndex)?.first?.type ?: -1

    /**
     * A type of zero or more loads just that type for today. A negative type picks the first
     * visible, unreviewed type from today to study that still has items. Both paths reset all
     * progress counters, including the interval offset.
     */
    fun loadTypeList(type: Int) {
        sendEvent(FlowEvent.StateChanged(UiState.STATE_PROGRESS_SHOW))
        Logger2.debug("[uit] simpleEvent updateTypeList, ${Thread.currentThread()}")
        // 1) 학습정보 만들기
        mTypeList.clear()
        if (type >= 0) {
            // 1-1) 지정된 유형
            val dateItem = StudyReviewManager.getDateItemForToday(type)
            mTypeList.add(Pair(dateItem, false))
        } else {
            // 1-2) Daily - StudyInfoManager 기준으로 동적 생성.
            for (i in DateType.today()..DateType.study()) {
                val info = AppSettings.getReviewItem(i)
                if (info != null && info.isShow) {
                    val item = StudyReviewManager.getDateItem(info.dateStr, i)
                    if (item.reviewed != 1) {
                        // Fetches the batch only to test for emptiness. The chosen item is fetched
                        // again below with offset 0.
                        if (getNextReviewItems(item).isNotEmpty()) {
                            Logger2.info("[uit] Daily dateItem :: $item")
                            mTypeList.add(Pair(item, true))
                            break
                        }
                    }
                }
            }
            Logger2.verbose("[uit] Daily TypeList Size :: ${mTypeList.size}")
        }

        // 2) 초기 진행상황 -> 0
        reviewIndex = 0
        visibleStartIndex = 0
        loopStudyCount = 0
        intervalRepeatCount = 0
        // Order matters here: initIndexes fixes totalItemCount before updateType puts it into
        // TypeChanged. Holders built by updateList take their progress value from the indexes just
        // set.
        mTypeList.getOrNull(reviewIndex)?.let { (item, auto) ->
            initIndexes(item)
            updateType(item, auto)
            val items = getNextReviewItems(item, 0)
            updateList(items, item)
        } ?: sendEvent(FlowEvent.ErrorEvent("TypeList Not Exist"))
    }

    /**
     * Called again for each further interval batch. Progress carries over while
     * intervalRepeatCount is above zero. The total is recomputed as items already fetched plus
     * those countItemsForWatch reports from that offset. Example: offset 10 and a count of 15 give
     * a total of 25; a batch of 5 then moves the offset to 15.
     */
    fun loadIntervalList(fromAuto: Boolean = false) {
        sendEvent(FlowEvent.StateChanged(UiState.STATE_PROGRESS_SHOW))
        Logger2.debug("[uit] simpleEvent updateTypeList, ${Thread.currentThread()}")
        // 1) 학습정보 만들기
        mTypeList.clear()
        val item = StudyReviewManager.getDateItemForToday(DateType.interval())
        mTypeList.add(Pair(item, fromAuto))
        if (intervalRepeatCount == 0) {
            visibleStartIndex = 0
            loopStudyCount = 0
        }
        totalItemCount = intervalRepeatCount + StudyReviewManager.countItemsForWatch(intervalRepeatCount)
        mTypeList.getOrNull(0)?.let { (item, auto) ->
            val items = getNextReviewItems(item, intervalRepeatCount)
            intervalRepeatCount += items.size
            updateType(item, auto)
            updateList(items, item)
        } ?: sendEvent(FlowEvent.ErrorEvent("TypeList Not Exist"))
    }

    /**
     * Only the interval type uses repeatCount. The study type and date types always fetch from
     * their own start.
     */
    fun getNextReviewItems(dateItem: DateItem, repeatCount: Int = 0): List<ReviewItem.Item> {
        return when {
            dateItem.type == DateType.study() -> {
                StudyReviewManager.getStudyReviewItems(dateItem)
            }
            dateItem.type == DateType.interval() -> {
                StudyReviewManager.getReviewItemsForDate(dateItem, repeatCount)
            }
            else -> {
                StudyReviewManager.getReviewItemsByDateItem(dateItem)
            }
        }
    }

    /**
     * Advances after the user finishes a screen. If the current type is complete, it is marked
     * reviewed and the next type is loaded. Otherwise doLoad either fetches the next batch of the
     * same type or skips to the next type. A MoveEvent with isFinish true tells the UI that no
     * type remains.
     */
    suspend fun moveToNext(doLoad: Boolean = true) {
        // 현재 단계(유형) 정보 가져오기
        val pair: Pair<DateItem, Boolean>? = mTypeList.getOrNull(reviewIndex)
        val dateItem: DateItem? = pair?.first
        // The current pair is missing only when reviewIndex is past the end. dateItem is then
        // null, so the MoveEvent type always falls back to 1 in this branch.
        if (pair == null || dateItem == null) {
            // 다음 유형 설정
            if (nextTypeList()) {
                sendEvent(FlowEvent.MoveEvent(dateItem?.type ?: 1))
            } else {
                sendEvent(FlowEvent.MoveEvent(dateItem?.type ?: 1, 0, true))
            }
            return
        }

        val type = dateItem.type
        // Captured before nextTypeList, because initIndexes there overwrites totalItemCount with
        // the next type's total.
        val totalCount = totalItemCount
        // 현재 단계(유형) 완료 상태 진입
        if (visibleStartIndex + loopStudyCount >= totalCount) {
            sendEvent(FlowEvent.StateChanged(UiState.STATE_PROGRESS_SHOW))

            completeReview()

            // When a next type exists, it is loaded before the MoveEvent is sent, so that event
            // carries the finished type and its total.
            val hasNext = nextTypeList()
            sendEvent(FlowEvent.MoveEvent(type, totalCount, isFinish = !hasNext, isEndOfReview = true))
            return
        }

        if (doLoad) {
            // 리스트 갱신
            sendEvent(FlowEvent.StateChanged(UiState.STATE_PROGRESS_SHOW))
            val items = getNextReviewItems(dateItem, intervalRepeatCount)
            // The interval offset moves past this batch, so the next call continues after it.
            if (dateItem.type == DateType.interval()) {
                intervalRepeatCount += items.size
            }
            updateList(items, dateItem)
        } else {
            // 다음 유형 설정
            if (nextTypeList()) {
                sendEvent(FlowEvent.MoveEvent(type))
            } else {
                sendEvent(FlowEvent.MoveEvent(type, 0, true))
            }
        }
    }

    /**
     * Returns true when the current type was completed or reloaded, and otherwise the result of
     * nextTypeList. On completion it sends STATE_COMPLETE and stays on the same type instead of
     * advancing.
     */
    suspend fun moveToNextOld(doLoad: Boolean = true): Boolean {
        sendEvent(FlowEvent.StateChanged(UiState.STATE_PROGRESS_SHOW))
        val (dateItem, _) = mTypeList.getOrNull(reviewIndex) ?: return nextTypeList()
        if (dateItem == null) {
            // 현재 단계(유형) 정상 진입 불가
            return nextTypeList()
        }
        // 현재 단계(유형) 완료 상태 진입
        if (visibleStartIndex + loopStudyCount >= totalItemCount) {
            sendEvent(FlowEvent.StateChanged(UiState.STATE_COMPLETE))

            completeReview()
            return true
        }

        if (doLoad) {
            // 리스트 갱신
            val items = getNextReviewItems(dateItem, intervalRepeatCount)
            if (dateItem.type == DateType.interval()) {
                intervalRepeatCount += items.size
            }
            updateList(items, dateItem)
            return true
        } else {
            // 다음 유형 설정
            return nextTypeList()
        }
    }

    /**
     * Returns false and changes nothing when no further type exists. Otherwise it advances
     * reviewIndex and loads the new type's first batch from offset 0.
     */
    suspend fun nextTypeList(): Boolean {
        val (item, auto) = mTypeList.getOrNull(reviewIndex + 1) ?: return false
        reviewIndex++
        initIndexes(item)
        updateType(item, auto)
        val items = getNextReviewItems(item, 0)
        updateList(items, item)
        sendEventCounts()
        return true
    }

    /**
     * A study-type item chosen automatically logs final_review_mylist_by_auto. An unknown type
     * yields final_review__by_auto, because getTypeString returns an empty string.
     */
    private fun updateType(dateReview: DateItem, fromAuto: Boolean = false) {
        if (fromAuto) {
            Analytics.logEvent("final_review_${getTypeString(dateReview.type)}_by_auto")
        }
        currentSessionCnt = dateReview.count
        // The second argument is the total item count for this type, not a list position.
        sendEvent(FlowEvent.TypeChanged(dateReview, totalItemCount))
    }

    /**
     * Sends ProgressChanged and ScreenCountChanged on every call, and the two state events only
     * when their conditions hold.
     */
    private fun sendEventCounts() {
        sendEvent(FlowEvent.ProgressChanged(visibleStartIndex + loopStudyCount, totalItemCount))
        sendEvent(FlowEvent.ScreenCountChanged(screenStudyCount))

        // This also fires when there are no holders at all, because the filtered size is then 0.
        if (remainCoverCount == 0) {
            sendEvent(FlowEvent.StateChanged(UiState.STATE_NEXT))
        }

        if (visibleStartIndex + loopStudyCount == totalItemCount) {
            sendEvent(FlowEvent.StateChanged(UiState.STATE_DONE))
        }
    }

    fun getTypeString(type: Int): String {
        return when (type) {
            DateType.today() -> "today"
            DateType.yesterday() -> "yesterday"
            DateType.week() -> "week"
            DateType.month() -> "month"
            DateType.study() -> "mylist"
            DateType.interval() -> "interval"
            else -> ""
        }
    }

    /**
     * Uncovers everything still covered on screen at once. Example: with 10 holders of which 3 are
     * already uncovered, both counters rise by 7 and those 7 holders are marked reviewed. When
     * nothing is covered, only the progress show and hide states are sent.
     */
    fun clearCovers() {
        sendEvent(FlowEvent.StateChanged(UiState.STATE_PROGRESS_SHOW))
        val remainCount = remainCoverCount
        val changed = if (remainCount > 0) {
            addRemainCount(remainCount)
            true
        } else {
            false
        }

        if (changed) {
            sendEvent(FlowEvent.StateChanged(UiState.STATE_LIST_REFRESH))
            sendEvent(FlowEvent.StateChanged(UiState.STATE_NEXT))
            sendEventCounts()
        }
        sendEvent(FlowEvent.StateChanged(UiState.STATE_PROGRESS_HIDE))
    }

    /**
     * Holders with isShow true are the covered ones that remainCoverCount counts. Clearing the
     * flag here is what brings that count to 0.
     */
    private fun addRemainCount(count: Int) {
        loopStudyCount += count
        screenStudyCount += count
        val holders = mReviewHolders.filter { it.isShow }
        holders.forEach { holder ->
            holder.isShow = false
            StudyReviewManager.updateReviewItem(holder.reviewItem, 1)
        }
        StudyReviewManager.addStudyCount(count)
        sendEventCounts()
    }

    /**
     * Counts one item even when position is out of range; only the StudyReviewManager update is
     * skipped then. It leaves the holder's isShow unchanged, so remainCoverCount is not affected
     * here.
     */
    fun addSingleStudyCount(position: Int) {
        loopStudyCount += 1
        screenStudyCount += 1
        mReviewHolders.getOrNull(position)?.let { holder ->
            StudyReviewManager.updateReviewItem(holder.reviewItem, 1)
        }
        StudyReviewManager.addStudyCount()

        // Example: a start of 18 with loopStudyCount now 2 and a total of 20 reaches the total, so
        // the date item is marked reviewed right away.
        val totalCount = visibleStartIndex + loopStudyCount
        if (totalCount >= totalItemCount) {
            completeReview()
        }

        sendEventCounts()
    }

    /**
     * Does nothing when reviewIndex is out of range.
     */
    fun completeReview() {
        val pair: Pair<DateItem, Boolean>? = mTypeList.getOrNull(reviewIndex)
        val dateItem: DateItem? = pair?.first
        dateItem?.let { StudyReviewManager.markDateItemReviewed(it) }
    }

    /**
     * Flips the stored review-mean setting and covers every holder again. Items uncovered on this
     * screen are taken back out of both counters. Example: with 10 holders and 4 still covered,
     * diff is 6, so both counters fall by 6.
     */
    fun switchWordMean() {
        if (AccountUtils.getReviewMean()) {
            AccountUtils.saveReviewMean(false)
        } else {
            AccountUtils.saveReviewMean(true)
        }
        val diff = mReviewHolders.size - remainCoverCount
        loopStudyCount -= diff
        screenStudyCount -= diff
        // Counts are sent while the old cover state still holds, before the holders are re-covered
        // below.
        sendEventCounts()
        mReviewHolders.forEach { it.isShow = true }
        sendEvent(FlowEvent.ListUpdated(mReviewHolders))
    }

    /**
     * Neither empty case replaces mReviewHolders, so the previous screen's holders stay in place.
     */
    fun updateList(items: List<ReviewItem.Item>, dateItem: DateItem) {
        if (items.isEmpty()) {
            val state = if (dateItem.type == DateType.interval()) {
                UiState.STATE_INTERVAL_EMPTY
            } else {
                UiState.STATE_EMPTY
            }
            sendEvent(FlowEvent.StateChanged(state))
            return
        }

        // Items not found by findItemById are skipped, so the list can be shorter than items.
        val mNewList = mutableListOf<ReviewItemHolder>()
        items.forEach { reviewItem ->
            CategoryRepository2.findItemById(reviewItem.itemId)?.let { dicItem ->
                val time = StudyReviewManager.getReviewTime(dicItem.itemId)
                // A stored time of 0 means there is no review time, and it shows as empty text.
                val timeStr = if (time == 0L) "" else format.format(Date(time))
                // Every holder starts covered and receives the same progress value taken at load
                // time.
                mNewList.add(
                    ReviewItemHolder(
                        reviewItem,
                        dicItem.item,
                        timeStr,
                        true,
                        visibleStartIndex + loopStudyCount
                    )
                )
            }
        }

        Logger2.info("updateList size :: ${mNewList.size}")

        // 리스트 빈 경우
        if (mNewList.size == 0) {
            // Reached when items existed but none resolved to a dictionary entry.
            sendEvent(FlowEvent.StateChanged(UiState.STATE_COMPLETE))
            return
        }

        // 아이템 갱신
        mReviewHolders = mNewList
        sendEvent(FlowEvent.ListUpdated(mNewList))
        sendEvent(FlowEvent.StateChanged(UiState.STATE_LIST))
        sendEventCounts()
    }

    /**
     * Number of holders still covered on the current screen.
     */
    val remainCoverCount: Int
        get() = mReviewHolders.filter { it.isShow }.size

}
