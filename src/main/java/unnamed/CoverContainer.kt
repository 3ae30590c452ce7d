package unnamed

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import lib.lannovik.R

/**
 * The study page's views in cover mode: the cover hides the card below its main text until the
 * cover navigator's answer control takes it away.
 */
open class CoverContainer : LearningContainer() {

    /** The cover page's own prev/next bar and its first-use guide (bound by LearningView2). */
    lateinit var coverNavigator: LinearLayout
    lateinit var imageTriangle: ImageView
    lateinit var bgCoverGuide: RelativeLayout

    /** Keeps the cover's top at the end of the card's main part after each layout of the page. */
    private val coverPlacer = ViewTreeObserver.OnGlobalLayoutListener {
        val params = coverLayout.layoutParams as ViewGroup.MarginLayoutParams
        val top = fragment.getMainContentHeight()
        if (params.topMargin != top) {
            params.topMargin = top
            coverLayout.layoutParams = params
        }
    }

    fun showCover() {
        setCoverVisible(true)
        ThemeHelper.styleBubbleView(imageTriangle, bgCoverGuide)
        bgCoverGuide.findViewById<TextView>(R.id.text_cover_guide).setTextColor(ThemeHelper.getTextColorStateList())
        coverLayout.viewTreeObserver.removeOnGlobalLayoutListener(coverPlacer)
        coverLayout.viewTreeObserver.addOnGlobalLayoutListener(coverPlacer)
    }
}
