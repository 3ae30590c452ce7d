/*
 * Maps every UserContent, whatever its content, to layout_user_delivery.
 */
package lib.lannovik.userdelivery

import lib.lannovik.R
import unnamed.UserContent

object UserDeliveryLayoutProvider : (UserContent) -> Int {
    override fun invoke(content: UserContent): Int {
        return R.layout.layout_user_delivery
    }
}
