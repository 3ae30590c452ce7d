package lib.lannovik.delivery.review

import android.view.View

import kotlinx.coroutines.CoroutineScope

import unnamed.Logger2

class LoadDataIfEmptyCoroutine(
    val activity: ReviewActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.log("[uit] load Data")
        // Load only while the list is shown and has not been filled yet
        if (activity.binding.recyclerView.visibility == View.VISIBLE && activity.binding.recyclerView.adapter == null) {
            // A non-null adapter means data was already loaded, so this call is skipped.
            activity.loadData()
        }
    }
}
