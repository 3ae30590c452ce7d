/*
 * Logs each Taboola item click with its organic flag and then leaves the handling to the base
 * listener.
 */
package unnamed

import com.taboola.android.listeners.TBLNativeListener

class ItemClickListener : TBLNativeListener() {
    override fun onItemClick(
        placementName: String?,
        itemId: String?,
        clickUrl: String?,
        isOrganic: Boolean,
        customData: String?
    ): Boolean {
        println("Taboola | onItemClick | isOrganic = $isOrganic")
        // The base result is returned unchanged.
        return super.onItemClick(placementName, itemId, clickUrl, isOrganic, customData)
    }
}
