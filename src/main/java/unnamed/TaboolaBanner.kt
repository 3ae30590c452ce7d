/*
 * Shows one Taboola native recommendation in an inflated banner layout. bindActivity runs the base
 * binding and then initTaboola, which reads the publisher and API keys and initializes the SDK;
 * until then attachView returns null. attachView inflates the banner once and asynchronously
 * fetches one recommendation for the list-item placement. On success renderItem copies the first
 * item's title, branding, description and thumbnail into the layout, and then the banner is
 * announced and added to the root view. Taps on the texts go to the Taboola item views; a title
 * tap also releases the provider.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.tblnative.TBLNativeUnit
import com.taboola.android.tblnative.TBLPlacement
import com.taboola.android.tblnative.TBLRecommendationItem
import com.taboola.android.tblnative.TBLRecommendationRequestCallback
import com.taboola.android.tblnative.TBLRecommendationsResponse
import com.taboola.android.tblnative.TBLRequestData
import com.taboola.android.tblnative.TBLTextView
import lib.page.core.BaseActivity2
import lib.page.core.R

class TaboolaBanner(unit: String, model: AdConfig.AdKeySet) : AdProvider(unit, model) {

    /**
     * Both keys stay null until initTaboola reads them; buildNativeUnit passes them to every unit
     * it builds.
     */
    @JvmField
    var publisherKey: String? = null
    @JvmField
    var apiKey: String? = null
    /**
     * Assigned only by initTaboola, and it carries only the publisher key; buildNativeUnit makes
     * its own publisher info that adds the API key.
     */
    lateinit var publisherInfo: TBLPublisherInfo
    /**
     * The thumbnail currently in the content layout, kept so that the next render can remove it
     * before inserting a new one.
     */
    private var mThumbnailView: View? = null

    override fun attachView(rootView: ViewGroup?): View? {
        super.attachView(rootView)

        // Returns null and starts no fetch until initTaboola has run with a valid context, and
        // that happens only through bindActivity.
        if (!isSdkInitialized) {
            log("NOT init SDK")
            return null
        }

        // Inflated once and reused by later attachView calls; it has no parent until the fetch
        // callback adds it to the root view.
        if (this.mBannerView == null) {
            this.mBannerView = LayoutInflater.from(AppContext.getContext()).inflate(
                R.layout.view_native_taboola,
                null
            ) as RelativeLayout
        }
        val layoutTemplateHeadline = this.mBannerView!!.findViewById<TextView>(R.id.title)
        val layoutTemplateSubHeadline = this.mBannerView!!.findViewById<TextView>(R.id.branding)
        val layoutTemplateDescription = this.mBannerView!!.findViewById<TextView>(R.id.desc)
        val listItem =
            TaboolaConfig.createListItem()

        // A failed fetch is only logged: nothing is rendered, shown or attached.
        buildNativeUnit(listItem).fetchRecommendations(object : TBLRecommendationRequestCallback {
            override fun onRecommendationsFailed(throwable: Throwable?) {
                println("Taboola | onRecommendationsFailed: ${throwable?.message}")
                log(throwable?.message.toString())
            }

            override fun onRecommendationsFetched(response: TBLRecommendationsResponse?) {
                println("Taboola | onRecommendationsFetched")
                renderItem(
                    layoutTemplateHeadline,
                    layoutTemplateSubHeadline,
                    layoutTemplateDescription,
                    response,
                    listItem
                )
                // This call and the attach below run for every fetched response, whatever
                // renderItem found in it.
                notifyShow()
                // Here rootView is the attachView parameter. The banner view is added to it only
                // once, even across repeated fetches.
                if (rootView!!.indexOfChild(this@TaboolaBanner.mBannerView) == -1) {
                    addToContainer(rootView, this@TaboolaBanner.mBannerView!!)
                }

            }
        })

        return this.mBannerView
    }

    override fun bindActivity(activity: BaseActivity2?): AdProvider {
        return attachAndInit(activity)
    }

    override fun destroy() {
        super.destroy()
    }

    private fun renderItem(
        textViewHeadline: TextView, textViewSubHeadline: TextView, textViewDescription: TextView,
        response: TBLRecommendationsResponse?, props: TaboolaConfig.PageProperties
    ) {

        if(response == null) {
            println("Error: No recommendations returned from server.")
            return
        }

        // Fetch the placement
        val placements: Map<String, TBLPlacement?> = response.getPlacementsMap()
        // The map key is the placement name, which for ListItemProperties is "list_item", the same
        // name the unit was built with.
        val placement: TBLPlacement? = placements.get(props.placementName)

        // Fetch an item from the placement (Defaults to first item, but can be any item/index)
        var item: TBLRecommendationItem? = null
        if (placement != null) {
            val items = placement.items
            if (items != null) {
                // Only the first item is used; the request asks for a single recommendation
                // anyway.
                item = items.firstOrNull()
            }
        }

        if (item == null) {
            println("Error: No such item returned from server.")
            return
        }

        try {
            // Get the item views
            val applicationContext = checkNotNull(context).applicationContext
            val thumbnailView = item.getThumbnailView(applicationContext)
            val headlineView = item.getTitleView(applicationContext)
            val brandingView = item.getBrandingView(applicationContext)
            val descriptionView = item.getDescriptionView(applicationContext)

            // 配置廣告
            val contentLayout = mBannerView!!.findViewById<LinearLayout>(R.id.content_layout)
            // Removing the previous thumbnail keeps repeated fetches from stacking images; the new
            // one goes first, at index 0.
            mThumbnailView?.let { contentLayout.removeView(it) }
            contentLayout.addView(thumbnailView, 0)
            mThumbnailView = thumbnailView
            // Read after addView, which gives the view default layout params if it had none; the
            // thumbnail fills the row height, and adjustViewBounds keeps its aspect ratio.
            val thumbnailViewParams = thumbnailView.layoutParams
            thumbnailViewParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            thumbnailViewParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            thumbnailView.adjustViewBounds = true
            // Only the text is copied into the layout's own TextViews; taps on them are forwarded
            // to the Taboola views, which handle the click.
            textViewHeadline.text = headlineView.text
            if (brandingView != null) {
                textViewSubHeadline.visibility = View.VISIBLE
                textViewSubHeadline.setOnClickListener{ view -> onBrandingClick(brandingView, view) }
            } else {
                textViewSubHeadline.visibility = View.GONE
            }
            textViewSubHeadline.text = brandingView?.text
            if (descriptionView != null) {
                textViewDescription.visibility = View.VISIBLE
                textViewDescription.setOnClickListener { view -> onDescriptionClick(descriptionView, view) }
            } else {
                textViewDescription.visibility = View.GONE
            }
            textViewDescription.text = descriptionView?.text
            // Unlike the other texts, a title tap also releases this provider through
            // onTitleClick.
            textViewHeadline.setOnClickListener { view -> onTitleClick(headlineView, this, view) }
        } catch (e: IllegalStateException) {
            // 因為Taboola異步程式，Fragment可能已關閉，
            // 此時會擲回IllegalStateException，忽略這種情況。
            println("Fragment Context no longer valid, not rendering Taboola UI.")
        }
    }

    /**
     * Each call builds a new unit with the API key, one requested recommendation and a fresh
     * ItemClickListener; initTaboola must have set the keys first.
     */
    fun buildNativeUnit(props: TaboolaConfig.PageProperties): TBLNativeUnit {
        val nativePage = Taboola.getNativePage(
            props.pageType,
            props.pageUrl
        )
        val publisherInfo = TBLPublisherInfo(publisherKey).setApiKey(apiKey)
        val requestData = TBLRequestData().setRecCount(1)

        requestData.setAvailable(false)
        return nativePage.build(
                props.placementName,
                publisherInfo,
                requestData,
                ItemClickListener()
        )
    }

    fun initTaboola() {
        // If the context check fails, isSdkInitialized is left unchanged and attachView keeps
        // returning null.
        if (StringValidator.isValid(context)) {
            publisherKey = getAdKey("taboola_publisher_key")
            apiKey = getAdKey("taboola_api_key")
            // The SDK is initialized with the publisher key only; the API key is attached per unit
            // in buildNativeUnit.
            publisherInfo = TBLPublisherInfo(publisherKey)
            Taboola.init(publisherInfo)
            isSdkInitialized = true
        }
    }

    fun attachAndInit(activity: BaseActivity2?): TaboolaBanner {
        // The base bindActivity runs first, and initTaboola then checks the context.
        super.bindActivity(activity)
        initTaboola()
        return this
    }

    class TaboolaConfig {
        companion object {
            fun createListItem(): ListItemProperties {
                return ListItemProperties()
            }
        }


        abstract class PageProperties {
            private val defaultPlacementName = "Below Article Thumbnails"
            val pageType = "text"
            /**
             * Read from resources when the properties object is created, so AppContext must
             * already return a context by then.
             */
            val pageUrl: String = AppContext.getContext().resources.getString(R.string.google_url_2)
            abstract val placementName: String
        }

        class ListItemProperties : PageProperties() {
            private val layoutType = "list_item"
            /**
             * Always "list_item", which is used both to build the unit and to find its placement
             * in the response.
             */
            override val placementName: String
                get() = layoutType
        }
    }

    override fun getNetworkName(): String {
        return "taboola"
    }

    companion object {
        fun onBrandingClick(brandingView: TBLTextView?, view: View) {
            brandingView?.handleClick()
        }

        fun onDescriptionClick(descriptionView: TBLTextView?, view: View) {
            descriptionView?.handleClick()
        }

        /**
         * The dialog parameter is the banner itself; it is released right after the click is
         * handed to Taboola.
         */
        fun onTitleClick(headlineView: TBLTextView, dialog: TaboolaBanner, view: View) {
            headlineView.handleClick()
            dialog.release()
        }
    }
}
