/*
 * Adds one to a content item's emotion count, saves it in the background, and swaps the changed
 * item into the view model's current list.
 */
package lib.lannovik.userdelivery

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.UserContent

class PlusEmotionItemJob(private val userContent: UserContent, private val viewModel: UserContentViewModel) : suspend (CoroutineScope) -> Unit {
    /** Run as a launch block (the view model passes it as block =). */
    override suspend fun invoke(scope: CoroutineScope) = perform()

    suspend fun perform() {
        // temp is userContent itself, since apply returns its receiver; the IO save is launched
        // without being awaited, so the list below may update before it finishes.
        val temp = userContent.apply {
            emotionCount += 1
            // 사용자 콘텐츠 갯수 업데이트
            viewModel.viewModelScope.launch(DispatcherProvider.io()) {
                UpdateUserContentAction(userContent, viewModel).perform()
            }
        }

        viewModel._userItems.value?.let {
            val list = it.toMutableList().apply {
                this.forEachIndexed { index, item ->
                    if (item.id == temp.id) this[index] = temp
                }
            }
            viewModel.updateList(list)
        }
    }
}
