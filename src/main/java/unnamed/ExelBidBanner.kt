/*
 * Shows an ExelBid native ad as a banner inside a host container. bindActivity calls
 * initWithActivity, which binds through the parent, reads the ad unit key and marks the SDK
 * initialized, and attachView builds nothing until that has happened. The first attachView
 * inflates the native layout, creates the ExelBidNative with a listener, binds its views, hides
 * the item and adds it to the container, while each later call only reloads the ad. The listener
 * reveals the view on load and forwards click and show events, and release and destroy tear the
 * native ad down only if it was created.
 */
package unnamed

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.onnuridmc.exelbid.ExelBidNative
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.NativeViewBinder
import com.onnuridmc.exelbid.common.OnAdNativeListener

import lib.page.core.BaseActivity2
import lib.page.core.R

class ExelBidBanner(unit: String, model: AdConfig.AdKeySet) : AdProvider(unit, model)
{
    private var mBannerKey: String = ""
    lateinit var mNativeAd: ExelBidNative
    private var mWrapper: ViewGroup? = null

    override fun attachView(container: ViewGroup?): View? {
        super.attachView(container)

        // Only initAdKey in this class sets isSdkInitialized, so calling attachView before
        // bindActivity returns null and creates no view.
        if (!isSdkInitialized) {
            log("NOT init SDK")
            return null
        }

        Log.i("PAGE_APP", "BannerExelBid try to attach()!!")

        // mBannerView guards the one-time setup, so once it is set later calls skip straight to
        // loadAd on the existing native ad.
        if (mBannerView == null) {
            this.mBannerKey = this.getAdKey("exelbid_adunit_id")
            Logger2.info("BannerExelBid mBannerKey   $mBannerKey")

            val itemView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.view_native_exelbid, null) as RelativeLayout
            val itemLay = itemView.findViewById<LinearLayout>(R.id.itemView)

            val mainImg = itemView.findViewById<ImageView>(R.id.main_image)
            this.mNativeAd = ExelBidNative(this.context, mBannerKey, object : OnAdNativeListener {
                override fun onFailed(error: ExelBidError?, statusCode: Int) {
                    setLoading(false)
                    log(java.lang.String.valueOf(error))
                    // A failed load hides the item but leaves it in the container for the next
                    // loadAd.
                    itemView.visibility = View.INVISIBLE
                }

                override fun onClick() {
                    Logger2.debug("BannerExelBid_N   onClick" + mainImg.width)
                    notifyClick()
                }

                override fun onLoaded() {
                    // Once the ad has loaded it is shown right away, and the hidden item is then
                    // made visible.
                    setLoading(false)
                    mNativeAd.show()
                    itemView.visibility = View.VISIBLE
                }

                override fun onShow() {
                    notifyShow()
                }
            })

            val nativeViewBinder = NativeViewBinder.Builder(itemLay).callToActionButtonId(R.id.button)
                    .titleTextViewId(R.id.title)
                    .textTextViewId(R.id.desc)
                    .adInfoImageId(R.id.info_img)
                    .mainImageId(R.id.main_image)
                    .iconImageId(R.id.imageView)
                    .build()

            this.mNativeAd.setNativeViewBinder(nativeViewBinder)

            // Stays hidden until the ad has loaded
            itemView.visibility = View.INVISIBLE
            mWrapper = container
            // The first attach needs a non-null container, because the !! throws otherwise.
            addToContainer(mWrapper!!, itemView)
            mBannerView = itemView

            this.mNativeAd.setAdUnitId(this.mBannerKey)
        }

        this.mNativeAd.loadAd()

        return mBannerView
    }

    override fun bindActivity(activity: BaseActivity2?): AdProvider {
        initWithActivity(activity)

        return this
    }

    override fun release() {
        // The isInitialized check lets release run before any attach without throwing.
        if( ::mNativeAd.isInitialized) {
            this.mNativeAd.onPause()
            this.mNativeAd.onDestroy()
        }
        super.release()
    }

    override fun destroy()
    {
        super.destroy()
        if( ::mNativeAd.isInitialized) {
            this.mNativeAd.onDestroy()
        }
    }

    fun initAdKey() {
        this.mBannerKey = this.getAdKey("exelbid_adunit_id")
        isSdkInitialized = true
    }

    fun initWithActivity(activity: BaseActivity2?) : ExelBidBanner {
        // Binds through the parent class first, then reads the ad key and marks the SDK ready.
        super.bindActivity(activity)
        initAdKey()

        return this
    }

    fun setLoading(bloading : Boolean) {}

    override fun getNetworkName(): String = "exelbid"
}
