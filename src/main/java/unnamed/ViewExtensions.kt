package unnamed

import android.widget.RadioButton
import android.widget.TextView
import java.text.DecimalFormat

/** Sets the text view's font from an asset path or a family name (see FontHelper). */
fun TextView.applyFont(font: String) {
    FontHelper.setFont(this, font)
}

/** Sets the radio button's font from an asset path or a family name (see FontHelper). */
fun RadioButton.applyRadioFont(font: String) {
    FontHelper.setFont(this, font)
}

/** The number with grouping separators, e.g. 12345 gives "12,345". */
val Int.formatted: String
    get() = DecimalFormat("###,###").format(this)
