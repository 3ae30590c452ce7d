package unnamed

import android.content.res.ColorStateList
import android.widget.RadioButton

object RadioStyleHelper {

    /**
     * Gives the button a text colour for each state: disabled, checked, pressed, and normal
     * otherwise.
     */
    @JvmStatic
    fun applyStyle(button: RadioButton, normalColor: Int, pressedColor: Int, checkedColor: Int, disabledColor: Int) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val colors = intArrayOf(disabledColor, checkedColor, pressedColor, normalColor)
        button.setTextColor(ColorStateList(states, colors))
    }
}
