package unnamed

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A spinner over the screen while the settings reset or back up the study data; it can't be
 * cancelled by the user, the work that opened it closes it.
 */
class ProgressDialog(context: Context) : BaseDialog(context) {

    constructor() : this(Navigator.getCurrentActivity() ?: AppContext.getContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val frame = FrameLayout(context)
        val progress = ProgressBar(context)
        frame.addView(progress, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(frame)
    }
}
