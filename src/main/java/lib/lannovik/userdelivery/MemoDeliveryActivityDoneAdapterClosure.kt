/*
 * Tells DiffUtil how to compare UserContent entries: items match by equals, and contents match
 * when both toString results are identical. Each comparison is logged.
 */
package lib.lannovik.userdelivery

import androidx.recyclerview.widget.DiffUtil
import unnamed.Logger2
import unnamed.UserContent

class MemoDeliveryActivityDoneAdapterClosure : DiffUtil.ItemCallback<UserContent>() {
    override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
        Logger2.debug("old : $oldItem")
        Logger2.debug("new : $newItem")
        // Equal contents means the two strings match exactly, character for character.
        return oldItem.toString() == newItem.toString()
    }

    override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
        Logger2.log("areItemsTheSame old : ${oldItem}")
        Logger2.log("areItemsTheSame new : ${newItem}")
        return oldItem == newItem
    }
}
