package lib.lannovik.userdelivery

import kotlinx.coroutines.CoroutineScope
import unnamed.Logger2
import unnamed.UserContent

class UpdateUserContentAction(private val userContent: UserContent, private val viewModel: UserContentViewModel) : suspend (CoroutineScope) -> Unit {
    /** Run as a launch block (the view model passes it as block =). */
    override suspend fun invoke(scope: CoroutineScope) = perform()

    suspend fun perform() {
        Logger2.info("update User Content : ${userContent.id}")
        // The id is logged before saving, so a failed save still names the item.
        viewModel.repository.updateUserContent(userContent)
    }
}
