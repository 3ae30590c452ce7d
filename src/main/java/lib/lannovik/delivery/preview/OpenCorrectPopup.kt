/*
 * After a correct match, updates the item's views and starts the content popup activity through
 * activityResultForCorrect, so the result comes back to that launcher's callback. The extras carry
 * the matched item's id, an icon, a stage string and the category text.
 */
package lib.lannovik.delivery.preview

import android.content.Intent
import android.os.Bundle
import android.view.View
import lib.lannovik.R
import lib.lannovik.databinding.ItemMatchingGameBinding
import lib.lannovik.editedlist.ContentPopupActivity_

suspend fun OpenCorrectPopup(
    activity: PreviewMatchingActivity,
    binding: ItemMatchingGameBinding,
    event: PreviewViewModel.PreviewEvent,
) {

    // Shown only when the activity's flag is set; otherwise its visibility is left unchanged.
    if (activity.isUserOnVisibleMylistBtn) {
        binding.layoutMylistBtnMother.visibility =
            View.VISIBLE
    }
    binding.lottieMatchContent.visibility = View.GONE

    // The id is the tag on the matched content text; this throws if event is not a MatchedEvent or
    // the tag is not an Int.
    val itemId = activity.inflateviewList[(event as PreviewViewModel.PreviewEvent.MatchedEvent).contentIndex].textMatchContent.tag  as Int

    Bundle().also {

        it.putInt("item_id", itemId)
        it.putInt("icon", R.drawable.menu_bookmark_icon)
        it.putString("stage", "preview_game_correct")
        it.putString("extra_text",
            binding.textMatchContentCategory.text.toString())

        Intent(activity, ContentPopupActivity_::class.java).also { intent ->
            intent.putExtras(it)
            activity.activityResultForCorrect.launch(intent)
        }
    }
}
