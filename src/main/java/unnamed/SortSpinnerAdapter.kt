package unnamed

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The sort choices of the memo list ("near" first, then "far") in a spinner; the chosen position is
 * kept in Prefs under [Keys.sortKey].
 */
class SortSpinnerAdapter(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    object Keys {
        const val sortKey = "MY_DELIVERY_SORT_KEY"
    }
}
