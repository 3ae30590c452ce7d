/*
 * Standard banner layout. It inflates ads_view_banner into itself, looks up the child views by id
 * and exposes them through the base class's abstract properties. After the base binding, it shows
 * the price when the rating, free label and delivery image are all hidden.
 */
package com.telvilia.ads.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvilia.ads.R
import com.telvilia.ads.view.banner.dto.Product
import com.telvilia.ads.view.image.RoundImageView
import com.telvilia.ads.view.rating.StarRating

class BannerView @JvmOverloads constructor(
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
     * The init block runs after the null property initializers, so these lookups are what the base
     * class uses when binding. Any id missing from the layout leaves its property null, and the
     * base skips that view.
     */
    init {
        inflate(context, R.layout.ads_view_banner, this)
        productImageView = findViewById(R.id.img_product)
        ratingView = findViewById(R.id.star_rating_view)
        productTitle = findViewById(R.id.tv_title)
        deliver = findViewById(R.id.img_deliver)
        free = findViewById(R.id.tv_free)
        price = findViewById(R.id.tv_sale_price)
    }

    override fun updateUiWithData(data: Product) {
        super.updateUiWithData(data)
        // For example, a hidden rating combined with an unknown badge leaves all three GONE, so
        // the price is made VISIBLE. If any of the views is null, its visibility reads as null
        // rather than GONE, and the price keeps its layout visibility.
        if (ratingView?.visibility == View.GONE && free?.visibility == View.GONE && deliver?.visibility == View.GONE) {
            price?.visibility = View.VISIBLE
        }
    }
}
