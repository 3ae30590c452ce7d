/*
 * Loads and renders a single product banner ad, with the layout-specific child views supplied by
 * subclasses. loadAdData validates the parameters and starts a coroutine that requests banner data
 * from the repository and fires the loading impression. If the view is still attached, it reports
 * onAdLoaded and posts bindData to the main thread. updateUiWithData fills the child views from a
 * Product, chooses the delivery badge from originalData and installs the click listener. The
 * tracking overrides send URLs from originalData through AdsTracker, passing an empty string when
 * a URL is missing.
 */
package com.telvilia.ads.view.banner

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telvilia.ads.R
import com.telvilia.ads.view.banner.dto.Product
import com.telvilia.ads.view.base.AdsBaseView
import com.telvilia.ads.view.image.RoundImageView
import com.telvilia.ads.view.rating.StarRating
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AdsConfig
import unnamed.AdsRepositoryImpl
import unnamed.ApiResult
import unnamed.AdsTracker

/**
 * Banner 类型广告视图的基类。
 */
abstract class AdsBaseBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdsBaseView<Product>(context, attrs, defStyleAttr) {

    // === Banner 视图属性 ===

    /** Banner 商品图片视图 */
    abstract val productImageView: RoundImageView?
    /** Banner 商品标题 */
    abstract val productTitle: TextView?
    /** Banner 商品价格 */
    abstract val price: TextView?
    /** 配送标志 */
    abstract val deliver: ImageView?
    /** 免费配送标签 */
    abstract val free: TextView?
    /** 商品评级视图 */
    abstract val ratingView: StarRating?

    /**
     * 加载广告内容。
     *
     * @param widgetId 广告位 ID
     * @param affiliatePage 联盟页面
     * @param affiliatePlacement 联盟广告位
     */
    override fun loadAdData(widgetId: Long, affiliatePage: String?, affiliatePlacement: String?) {
        // Nothing is requested when the parameter check returns false.
        if (!checkAdParameters(widgetId.toString())) return
        loadData(widgetId.toString(), affiliatePage, affiliatePlacement)
    }

    private fun checkAdParameters(widgetId: String): Boolean {
        // An empty id is rejected only while debug mode is enabled; otherwise the decision falls
        // through to checkBaseParameters.
        if (widgetId.isEmpty() && AdsConfig.debug.isEnabled()) {
            onAdFailedToLoad("widgetId id is not set")
            return false
        }
        return checkBaseParameters()
    }

    private fun loadData(widgetId: String, affiliatePage: String? = null, affiliatePlacement: String? = null) {
        // The request runs in a coroutine that is not tied to the view's lifecycle, so the result
        // is handled on a background dispatcher.
        GlobalScope.launch {
            val result = AdsRepositoryImpl().requestBannerData(widgetId, affiliatePage, affiliatePlacement)
            if (result is ApiResult.Success) {
                // The loading impression is sent as soon as data arrives, before the attach check,
                // so it is counted even if the view was removed in the meantime.
                sendLoadImpressionEvent(result.data.loadingImpressionUrl ?: "")
                // This prevents binding into a view that left the window during the request; in
                // that case the load is reported as failed instead.
                if (isAttachedToWindow) {
                    onAdLoaded()
                    // bindData touches views, so it is switched to the main dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        bindData(result.data)
                    }
                } else {
                    onAdFailedToLoad("This banner view  has been detached")
                }
            } else if (result is ApiResult.Failure) {
                onAdFailedToLoad(result.message)
            } else {
                // Any other ApiResult variant is reported using its toString text.
                onAdFailedToLoad(result.toString())
            }
        }
    }

    /**
     * 发送广告框架的 SDK 加载曝光事件。
     *
     * @param url 曝光 URL
     */
    override fun sendLoadImpressionEvent(url: String) = AdsTracker.trackUrl(url)

    /**
     * 发送 Banner 展示事件。
     */
    override fun sendBaseImpressionEvent() = AdsTracker.trackUrl(originalData?.baseImpressionUrl ?: "")

    /**
     * 发送 Banner 展示事件。
     */
    override fun sendImpressionEvent() = AdsTracker.trackUrl(originalData?.impressionUrl ?: "")

    /**
     * 发送 Banner 点击事件。
     */
    override fun sendClickEvent() {
        // A click launches an ACTION_VIEW intent only when clickUrl is non-null and non-empty. For
        // example, a null clickUrl gives length 0, and nothing is launched. The URI itself comes
        // from AdsTracker.buildClickUrl rather than from clickUrl directly.
        originalData?.let {
            if ((it.clickUrl?.length ?: 0) > 0) {
                context.startActivity(
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(AdsTracker.buildClickUrl(originalData))
                    }
                )
            }
        }
    }

    override fun updateUiWithData(data: Product) {
        // The view is made visible on every bind.
        visibility = View.VISIBLE
        productImageView?.let {
            // Glide loads the main image asynchronously and shows the placeholder until the image
            // is ready.
            Glide.with(context)
                .load(data.imageMainPath)
                .placeholder(R.drawable.ic_placeholder_live)
                .into(it)
        }
        productTitle?.text = data.title
        ratingView?.setStarRatingAutoVisible(data.ratingCount, data.ratingAverage)
        // A missing price is passed to formatPrice as an empty string, and the result is suffixed
        // with 원.
        price?.let { it.text = "${AdsTracker.formatPrice(data.price ?: "")}원" }
        // The badge is read from originalData, not from the data argument.
        initRocketBadge()

        setOnClickBannerView()
    }

    private fun initRocketBadge() {
        // ROCKET shows the rocket image and hides the free label. Both free variants show only the
        // free label. Any other value, including null, hides both.
        when (originalData?.rocketBadge) {
            "ROCKET" -> {
                deliver?.background = resources.getDrawable(R.drawable.ic_ads_rocket)
                deliver?.visibility = View.VISIBLE
                free?.visibility = View.GONE
            }

            "CONDITIONAL_FREE", "FREE" -> {
                deliver?.visibility = View.GONE
                free?.visibility = View.VISIBLE
            }

            else -> {
                deliver?.visibility = View.GONE
                free?.visibility = View.GONE
            }
        }
    }

    private fun setOnClickBannerView() {
        // Each bind replaces the previous listener. The click tracking is sent before onAdClicked
        // is notified.
        setOnClickListener {
            sendClickEvent()
            onAdClicked()
        }
    }
}
