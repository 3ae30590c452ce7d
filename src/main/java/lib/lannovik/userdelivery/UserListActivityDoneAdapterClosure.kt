/*
 * Tells DiffUtil how to compare UserContent lists. Items match by equals, contents match when both
 * toString results are equal, and each check logs both items.
 */
package lib.lannovik.userdelivery

import androidx.recyclerview.widget.DiffUtil
import unnamed.Logger2
import unnamed.UserContent

class UserListActivityDoneAdapterClosure : DiffUtil.ItemCallback<UserContent>() {
    override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
        return (oldItem == newItem).also {
            Logger2.log("areItemsTheSame old : $oldItem")
            Logger2.log("areItemsTheSame new : $newItem")
        }
    }

    override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
        // Contents are judged by string form, so only what toString prints affects rebinding.
        return (oldItem.toString() == newItem.toString()).also {
            Logger2.debug("old : ${oldItem}")
            Logger2.debug("new : ${newItem}")
        }
    }

}
