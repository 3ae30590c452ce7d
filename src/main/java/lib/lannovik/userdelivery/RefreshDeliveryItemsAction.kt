package lib.lannovik.userdelivery

import kotlinx.coroutines.CoroutineScope
import unnamed.UserContent

class RefreshDeliveryItemsAction(private val items: ArrayList<Int>, private val viewModel: UserContentViewModel) : suspend (CoroutineScope) -> Unit {
    /** Run as a launch block (the view model passes it as block =). */
    override suspend fun invoke(scope: CoroutineScope) = perform()

    suspend fun perform() {
        val list = ArrayList<UserContent>()

        items.forEach { id ->
            val item = viewModel.repository.getUserContent(id)
            item?.let {
                list.add(item)
            }
        }
        // Ids with no stored content are skipped.
        viewModel.updateList(list)
    }
}
