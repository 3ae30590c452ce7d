/*
 * Medium rectangle banner layout. It inflates ads_view_banner_medium_rectangle and assigns its
 * child views by id to the base class's abstract properties. It keeps the base binding unchanged,
 * so the price visibility always stays as defined in the layout.
 */
package com.telvilia.ads.view.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.telvilia.ads.R
import com.telvilia.ads.view.image.RoundImageView
import com.telvilia.ads.view.rating.StarRating

/**
 * "MEDIUM RECTANGLE"
 */
class RectangleBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdsBaseBannerView(context, attrs, defStyleAttr) {

    override var productImageView: RoundImageView? = null
    override var productTitle: TextView? = null
    override var price: TextView? = null
    override var deliver: ImageView? = null
    override var free: TextView? = null
    override var ratingView: StarRating? = null

    /**
     * These lookups run after the properties are initialized to null. Any id absent from the
     * layout leaves that property null, and the base binding then skips that view.
     */
    init {
        inflate(context, R.layout.ads_view_banner_medium_rectangle, this)
        productImageView = findViewById(R.id.img_product)
        ratingView = findViewById(R.id.star_rating_view)
        productTitle = findViewById(R.id.tv_title)
        deliver = findViewById(R.id.img_deliver)
        price = findViewById(R.id.tv_sale_price)
        free = findViewById(R.id.tv_free)
    }

}
