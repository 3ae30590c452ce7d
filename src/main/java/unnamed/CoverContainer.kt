package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

/** The study page's views in cover mode: the cover hides the card until it is tapped. */
open class CoverContainer : LearningContainer() {

    /** The cover page's own prev/next bar and its first-use guide (bound by LearningView2). */
    lateinit var coverNavigator: LinearLayout
    lateinit var imageTriangle: ImageView
    lateinit var bgCoverGuide: RelativeLayout

    fun showCover() {
        setCoverVisible(true)
    }
}
