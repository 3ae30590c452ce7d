/*
 * Returns one fixed item layout for every UserContent, ignoring its contents.
 */
package lib.lannovik.userdelivery

import lib.lannovik.R
import unnamed.UserContent

object UserItemLayoutFunction : (UserContent) -> Int {
    override fun invoke(it: UserContent): Int {
        return R.layout.layout_user_item_lannovik
    }
}
