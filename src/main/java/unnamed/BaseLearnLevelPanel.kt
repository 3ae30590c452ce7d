package unnamed

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The learn-level buttons as LearnLevelPanel2 binds them: the full row (icon and text per level)
 * and, where the layout has it, the simple row of one image button per level, which marks the
 * same levels. The buttons show the level of the item set with setItem.
 */
open class BaseLearnLevelPanel : LearnLevelButtons() {

    @JvmField var iconUnknown: ImageView? = null
    @JvmField var textUnknown: TextView? = null
    @JvmField var iconUncertain: ImageView? = null
    @JvmField var textUncertain: TextView? = null
    @JvmField var iconLearned: ImageView? = null
    @JvmField var textLearned: TextView? = null
    @JvmField var layoutSimpleLearnLevelButtons: LinearLayout? = null
    @JvmField var buttonSimpleUnknown: ImageButton? = null
    @JvmField var buttonSimpleUncertain: ImageButton? = null
    @JvmField var buttonSimpleLearned: ImageButton? = null

    open fun onUnknownClicked(view: View) = onClickUnknown(view)

    open fun onUncertainClicked(view: View) = onClickUncertain(view)

    open fun onLearnedClicked(view: View) = onClickLearned(view)

    open fun onSimpleUnknownClicked(view: View) = onClickUnknown(view)

    open fun onSimpleUncertainClicked(view: View) = onClickUncertain(view)

    open fun onSimpleLearnedClicked(view: View) = onClickLearned(view)

    /** Runs once the views are bound: the buttons show the item's level. */
    open fun initViews() {
        updateButtons()
    }

    /** The simple row's buttons follow the full row's. */
    override fun updateButtons() {
        super.updateButtons()
        buttonSimpleUnknown?.isSelected = buttonUnknown?.isSelected == true
        buttonSimpleUncertain?.isSelected = buttonUncertain?.isSelected == true
        buttonSimpleLearned?.isSelected = buttonLearned?.isSelected == true
    }

    open fun refreshOnUiThread() = updateButtons()

    open fun setVisible(visible: Boolean) {
        learnLevelButtons?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the simple row (true) or the full one. */
    open fun updateOnUiThread(simple: Boolean) {
        layoutSimpleLearnLevelButtons?.visibility = if (simple) View.VISIBLE else View.GONE
        learnLevelButtons?.visibility = if (simple) View.GONE else View.VISIBLE
    }

    /** The item's level is read again and the buttons redrawn on the main thread. */
    open fun loadInBackground() = refreshOnUiThread()

    open fun updateInBackground() = refreshOnUiThread()
}
