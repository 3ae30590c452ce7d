/*
 * Holds the user-content list for one screen and sends load, delete and update requests to the
 * repository on the IO dispatcher. Lists reach observers through _userItems via postValue, because
 * every write happens off the main thread. One-shot notifications (item click, edit, state change)
 * go through a SharedFlow with no replay, so only collectors active when they are emitted receive
 * them. The action objects get the view model itself so they can reach repository and updateList.
 */
package lib.lannovik.userdelivery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger2
import unnamed.Prefs
import unnamed.UserContent
import unnamed.UserRepository

class UserContentViewModel(val repository: UserRepository) : ViewModel() {

    internal val _userItems: MutableLiveData<List<UserContent>> = MutableLiveData()

    /**
     * Returns the same mutable LiveData, so outside callers can also write to it.
     */
    val userItem: MutableLiveData<List<UserContent>> get() = _userItems

    private val _flowEvent = MutableSharedFlow<UiEvent>()

    val flowEvent = _flowEvent.asSharedFlow()

    /**
     * Set by the unordered loadItems and by loadDeliveryItems, but not by the ordered loadItems
     * overload.
     */
    var type: String = "goal"

    /**
     * Written only inside the IO coroutines of the ordered loadItems and loadDeliveryItems, just
     * before the matching UiStateEvent is emitted.
     */
    var uiState: UiState = UiState.STATE_LIST

    fun loadItems(type: String, all: Boolean = false) {
        this.type = type
        viewModelScope.launch(Dispatchers.IO) {
            _userItems.postValue(
                repository.loadItems(type, all)
            )
        }
    }

    /**
     * The state event is emitted before the query runs, so collectors learn the list mode before
     * the new list is posted.
     */
    fun loadItems(type: String, all: Boolean = false, order: UserRepository.Order) {
        viewModelScope.launch(Dispatchers.IO) {
            uiState = if (all) UiState.STATE_ALL_LIST else UiState.STATE_LIST
            _flowEvent.emit(UiEvent.UiStateEvent(uiState))
            _userItems.postValue(
                repository.loadItems(type, all, order)
            )
        }
    }

    fun loadDeliveryItems(type: String) {
        this.type = type
        viewModelScope.launch(Dispatchers.IO) {
            uiState = UiState.STATE_DELIVERY
            _flowEvent.emit(UiEvent.UiStateEvent(uiState))
            // The item count comes from Prefs and falls back to the default when the key has no
            // value.
            _userItems.postValue(
                repository.loadDeliveryItems(
                    type,
                    Prefs[MyMemoDeliverySettingActivity.KEY_MY_DELIVERY_COUNT, MyMemoDeliverySettingActivity.MY_DELIVERY_COUNT_DEFAULT],
                )
            )
        }
    }

    /**
     * Switches to IO for the count and resumes the caller with the result.
     */
    suspend fun getAllItemCount(type: String) = withContext(Dispatchers.IO) {
        repository.getItemCount(type)
    }

    /**
     * Runs in the caller's coroutine context and returns the id the repository reports.
     */
    suspend fun insertUserContent(userContent: UserContent): Long {
        val id = repository.insert(userContent)
        Logger2.debug("InsertedId : $id")
        return id
    }

    fun onDeleteItem(userContent: UserContent) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.delete(userContent)
            // Removes the item from a copy of the current list using UserContent equality; if no
            // list has been set, nothing is posted.
            _userItems.value?.toMutableList()?.apply {
                remove(userContent)
                updateList(this)
            }
        }
    }

    fun deleteAllItem() {
        viewModelScope.launch(Dispatchers.IO) {
            // Deletes only the items currently held, not every item of the type; if no list was
            // ever set, nothing is deleted.
            _userItems.value?.let { list ->
                repository.deleteAll(list)
                _userItems.postValue(listOf())
            }
        }
    }

    fun onUpdateUse(userContent: UserContent, use: Boolean = true) {
        // The action object serves as the coroutine body and receives the launched scope.
        viewModelScope.launch(
            Dispatchers.IO,
            block = UpdateUseAction(
                userContent,
                this@UserContentViewModel,
                use,
            )
        )
    }

    fun updateUserContent(userContent: UserContent) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = UpdateUserContentAction(
                userContent,
                this@UserContentViewModel,
            )
        )
    }

    fun refreshDeliveryItem(idList: ArrayList<Int>) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = RefreshDeliveryItemsAction(
                idList,
                this@UserContentViewModel
            )
        )
    }

    fun onEditItem(userContent: UserContent) {
        Logger2.info("onEditItem : $userContent")
        // Emits on the default viewModelScope dispatcher; if no collector is active, the event is
        // lost.
        viewModelScope.launch {
            _flowEvent.emit(
                UiEvent.EditItemEvent(
                    userContent
                )
            )
        }
    }

    fun onPlusEmotionItem(userContent: UserContent) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = PlusEmotionItemJob(
                userContent,
                this@UserContentViewModel
            )
        )
    }

    fun onItemClick(userContent: UserContent) {
        Logger2.info("onItemClick : $userContent")
        viewModelScope.launch {
            _flowEvent.emit(
                UiEvent.ItemClickEvent(
                    userContent
                )
            )
        }
    }

    fun updateList(newList: List<UserContent>?) {
        // A null argument leaves the current list unchanged.
        newList?.let { _userItems.postValue(it) }
    }


    sealed class UiEvent {
        class ItemClickEvent(val userContent: UserContent) : UiEvent()

        class EditItemEvent(val userContent: UserContent) : UiEvent()

        class UiStateEvent(val uiState: UiState) : UiEvent()
    }

    enum class UiState {
        STATE_LIST,
        STATE_ALL_LIST,
        STATE_DELIVERY
        ;
    }

    var isEditMode = false
}
