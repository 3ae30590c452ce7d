/*
 * Holds the state for stepping through a list of delivery categories and their content items. The
 * current content table and a step number are exposed as LiveData, and one-off ad, finish and
 * error events go out through a shared flow. initOthers seeds the list and loads the first
 * category, and loadNextCategory advances through it until it emits a finish event. categoryDone
 * records a delivery time and requests an ad, while loadPrevIndex and loadNextIndex move within
 * the current category. All lookups read the "category_code" and "content_index" strings of the
 * current table.
 */
package lib.lannovik.delivery.others.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Hashtable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.DeliCategoryData
import unnamed.Logger2
import unnamed.StudyReviewManager
import unnamed.UnitRepository

class DeliveryOthersViewModel : ViewModel() {
    sealed class FlowEvent {
        class ShowAdEvent(val categoryCode: Int, val extra: String = "") : FlowEvent()
        class FinishEvent(val finishWithAd: Boolean, val categoryCode: Int): FlowEvent()
        class ErrorEvent(message: String): FlowEvent()
    }

    /**
     * With the default replay of zero, an event emitted while nothing is collecting is dropped,
     * not buffered.
     */
    private val _flowEvent = MutableSharedFlow<FlowEvent>()
    val flowEvent: SharedFlow<FlowEvent> get() = _flowEvent

    private val _content = MutableLiveData<Hashtable<String, String>>()
    val content: LiveData<Hashtable<String, String>> get() = _content

    private val _step = MutableLiveData<Int>()
    val step: LiveData<Int> get() = _step

    var mList :  MutableList<DeliCategoryData>  = mutableListOf()
    var currentIndex = 0


    /**
     * emit suspends, so it is launched in viewModelScope to let plain callers send events.
     */
    fun sendEvent(event: FlowEvent) {
        viewModelScope.launch {
            _flowEvent.emit(event)
        }
    }

    fun setStep(stepData: Int) {
        _step.value = stepData
    }

    fun onUnitChanged(unitId: Int) {
        UnitRepository.getInstance().getContentByUnit(unitId)?.let {
            _content.value = it
            // Makes the let block non-null, so the error branch runs only when the repository
            // lookup returns null. Previous content stays in place in that case.
            Unit
        } ?: run {
            sendEvent(FlowEvent.ErrorEvent("Error"))
        }
    }

    fun categoryDone() {
        val hasTable = content.value
        hasTable?.let {
            // If either key is missing or not numeric, no delivery time is saved, but the
            // analytics event is still logged.
            val categoryCode = it["category_code"]?.toIntOrNull()
            val contentIndex = it["content_index"]?.toIntOrNull()

            if (categoryCode != null && contentIndex != null) {
                // Saves the ID and category code of the item after the current one. When there is
                // none, the category's content from getCategoryContent is saved instead.
                val table = UnitRepository.getInstance().getNextContent(categoryCode, contentIndex)
                if (table != null) {
                    StudyReviewManager.saveDeliveryTime(table["ID"], table["category_code"])
                } else {
                    UnitRepository.getInstance().getCategoryContent(categoryCode)?.let { lastTable ->
                        StudyReviewManager.saveDeliveryTime(lastTable["ID"], lastTable["category_code"])
                    }
                }
            }

            // For category code 3 this logs "delivery_3_done".
            Analytics.logEvent("delivery_${categoryCode}_done")
        }
        content.value?.let {
            it["category_code"]?.toIntOrNull()?.let { code ->
                sendEvent(FlowEvent.ShowAdEvent(code))
            }
        }
    }

    fun requestAd() {
        content.value?.let {
            it["category_code"]?.toIntOrNull()?.let { code ->
                Logger2.debug("MoveCount : requestAd()")
                // The "move" extra sets this request apart from categoryDone's, which leaves extra
                // empty.
                sendEvent(FlowEvent.ShowAdEvent(code, "move"))
            }
        }
    }

    fun initOthers(list: List<DeliCategoryData>) {
        Logger2.log("JDI_0330","Delivery Init :: $list , size : ${list.size}")
        currentIndex = 0
        // The list is appended to, not replaced, so a second call starts again at index 0 on the
        // earlier entries.
        mList.addAll(list)
        // Passing false means the first load emits no ad event.
        loadNextCategory(false)
    }

    fun loadNextCategory(loadAd: Boolean = true) {
        Logger2.log("JDI_0330","LoadNext $loadAd")
        // Post-increment reads the item, then advances: index 0 loads the first item and leaves 1.
        // Past the end, getOrNull gives null and the finish branch runs.
        val itemData = mList?.getOrNull(currentIndex++)
        if (itemData != null) {
            // was previously delivered
            val lastId = StudyReviewManager.getCountForId(itemData.categoryCode)

            // A stored ID of 0 means none was recorded, so the category's default content is used.
            val table = if (lastId == 0) {
                UnitRepository.getInstance().getCategoryContent(itemData.categoryCode)
            } else {
                UnitRepository.getInstance().getContentById(lastId)
            }
            Logger2.log("JDI_0330","LoadNext pref::contentId : ${table?.get("ID")}")
            table?.let {
                if (loadAd) {
                    // The ad uses the category code of the content being replaced, so it must be
                    // read before the assignment below.
                    content.value?.let { hasTable ->
                        hasTable["category_code"]?.toIntOrNull()?.let { code ->
                            sendEvent(FlowEvent.ShowAdEvent(code))
                        }
                    }
                }
                _content.value = it
                // Returning skips the finish event. A null table falls through to finish even when
                // list items remain.
                return
            }
        }

        // If no content was ever loaded, no finish event is sent.
        content.value?.let {
            it["category_code"]?.toIntOrNull()?.let { categoryCode ->
                sendEvent(FlowEvent.FinishEvent(false, categoryCode))
            }
        }
    }

    fun loadPrevIndex() {
        content.value?.let {
            val categoryCode = it["category_code"]?.toIntOrNull()
            val contentIndex = it["content_index"]?.toIntOrNull()
            if (categoryCode != null && contentIndex != null) {
                // A null result, such as at the first item, leaves the current content unchanged.
                val table = UnitRepository.getInstance().getPrevContent(categoryCode, contentIndex)
                if (table != null) {
                    _content.value = table
                }
            }
        }
    }

    fun loadNextIndex() {
        content.value?.let {
            val categoryCode = it["category_code"]?.toIntOrNull()
            val contentIndex = it["content_index"]?.toIntOrNull()
            if (categoryCode != null && contentIndex != null) {
                // Like loadPrevIndex, a null result leaves the current content in place.
                val table = UnitRepository.getInstance().getNextContent(categoryCode, contentIndex)
                if (table != null) {
                    _content.value = table
                }
            }
        }
    }
}
