// Stand-in for the Coupang ads SDK's star rating view (com.telvilia.ads.view.rating, a vendor SDK
// that no registry reachable here serves): a small rating bar and the number of ratings, shown only
// for a product that has ratings.
package com.telvilia.ads.view.rating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

class StarRating @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val stars = RatingBar(context, null, android.R.attr.ratingBarStyleSmall).apply {
        numStars = 5
        stepSize = 0.5f
        setIsIndicator(true)
    }
    private val count = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(stars)
        addView(count)
    }

    fun setStarRatingAutoVisible(ratingCount: Int?, ratingAverage: Double?) {
        if (ratingCount == null || ratingCount <= 0) {
            visibility = View.GONE
            return
        }
        stars.rating = (ratingAverage ?: 0.0).toFloat()
        count.text = "($ratingCount)"
        visibility = View.VISIBLE
    }
}
