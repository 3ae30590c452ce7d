// Stand-in for the Mobon SDK's internals (a vendor SDK that no registry reachable here serves) that
// its renamed code in package unnamed calls: its log, its preference store, the ad request and its
// callback type, the mediation adapter, the event and size types, the page builder and the helpers.
// A request fails at once with a network error, through the SDK's own callback (BannerAdCallback);
// a mediation adapter has no fill; none reaches a network.
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.httpmodule.Call
import com.httpmodule.Callback
import java.io.IOException
import java.text.DecimalFormat
import org.json.JSONArray
import org.json.JSONObject

object AdLog {
    private const val TAG = "MobonSDK"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logTagged(tag: String, message: String) {
        Log.i(TAG, "$tag :: $message")
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        Log.e(TAG, "$tag :: $message")
    }
}

/** The SDK's own preferences. */
object PreferenceStore {
    private fun prefs(context: Context) = context.getSharedPreferences("mobon_sdk", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String): String = prefs(context).getString(key, "") ?: ""

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    /** How far the screen behind an interstitial is dimmed, 0 to 1. */
    @JvmStatic
    fun getDimAmount(context: Context): Float = prefs(context).getFloat("Key.DIM_AMOUNT", 0.7f)
}

object AdTypes {
    /** What the user did with an ad. */
    enum class AdEvent { ADCLICK, CLOSE }

    /** The interstitial's size. */
    enum class AdSize2 { FULL, SMALL, SHORTCUT }
}

object AdSettings {
    /** Whether an answer naming a mediation adapter loads through that adapter. */
    @JvmField
    var mediationEnabled = true
}

/** What the host of an interstitial hears. */
interface AdListener2 {
    fun onLoadedAdInfo(isLoaded: Boolean, message: String)
    fun onOpened()
    fun onClosed()
    fun onClickEvent(event: AdTypes.AdEvent)
}

/** A mediation adapter's loaded ad. */
class AdResponse(private val adapterName: String, private val unitId: String, private val content: String?) {
    fun getAdapterName(): String = adapterName
    fun getUnitId(): String = unitId
    fun hasContent(): Boolean = !content.isNullOrEmpty()
    fun isEmpty(): Boolean = !hasContent()

    /** Shows the mediated network's ad; that network is not served here. */
    fun show() {}
}

interface InterstitialAdListener {
    fun onAdLoaded(adResponse: AdResponse)
    fun onAdData(data: String, adResponse: AdResponse)
    fun onAdFailedToLoad(message: String)
    fun onAdCancel()
    fun onAppFinish()
    fun onAdImpression()
    fun onAdClicked()
    fun onAdClosed()
}

/** The mediation adapter that an answer names: its networks are not served, so it has no fill. */
class InterstitialAd(private val context: Context, private val adJson: JSONObject, private val popupType: String) {
    fun loadAd(listener: InterstitialAdListener) {
        Handler(Looper.getMainLooper()).post { listener.onAdFailedToLoad("No fill") }
    }

    fun isReady(): Boolean = false
    fun hasAd(): Boolean = false
    fun getType(): String = adJson.optString("type")
}

object UrlConfig {
    @JvmField
    val PROTOCOL = "https://"

    @JvmField
    val baseUrl = PROTOCOL
}

/** The SDK's configuration, which its server sends at start; here none comes. */
object ConfigHolder {
    @JvmStatic
    fun getConfig(context: Context): JSONObject? {
        val config = PreferenceStore.getString(context, "Key.SDK_CONFIG")
        return if (config.isEmpty()) null else JSONObject(config)
    }
}

/** The page that shows a web ad of a unit and size in the interstitial's web view. */
object HtmlBuilder {
    @JvmStatic
    fun buildHtml(context: Context, adData: String, size: String): String =
        page("<div data-ad=\"" + adData + "\" data-size=\"" + size + "\"></div>")

    @JvmStatic
    fun buildSplitHtml(context: Context, adData: String, parts: Array<String>): String =
        page(parts.joinToString("") { "<div data-ad=\"" + adData + "\" data-part=\"" + it + "\"></div>" })

    private fun page(body: String) =
        "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>$body</body></html>"
}

/** Reports a click on an ad to the SDK's server. */
class ClickTracker(private val context: Context) {
    fun track(url: String, data: String) {
        ApiRequestFactory.create(context, url, mapOf("data" to data)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AdLog.logError("CLICK_TRACK ERROR", e.toString())
            }

            override fun onResponse(call: Call, response: com.httpmodule.MobonResponse) {
                response.close()
            }
        })
    }
}

object AdUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isAppInstalled(packageName: String, context: Context): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Opens [url] in a browser. */
    @JvmStatic
    fun openLink(context: Context, url: String?, inApp: Boolean) {
        if (url.isNullOrEmpty()) {
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            AdLog.logError("OPEN_LINK ERROR", e.toString())
        }
    }

    /** Reports that an ad was seen. */
    @JvmStatic
    fun sendViewLog(context: Context, url: String, key: String, dspId: String, count: Int) {
        ClickTracker(context).track(url, "$key|$dspId|$count")
    }

    @JvmStatic
    fun shareAd(context: Context, siteName: String, imageUrl: String, link: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, siteName).putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(send, siteName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The bitmap's average colour as 0xRRGGBB. */
    @JvmStatic
    fun getBitmapColor(bitmap: Bitmap): Int = Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0) and 0xFFFFFF

    /** Whether the interstitial's screen can show it. */
    @JvmStatic
    fun canShow(context: Context): Boolean = MobonAdManager.isActivityVisible(context)
}

/** The answer to an ad request: the ad's JSON, or the failure's message. */
interface AdCallback {
    fun onResult(isSuccess: Boolean, result: JSONObject?, errorMessage: String?)
}

/** Makes the SDK's HTTP calls: each call fails with a network error, on a worker thread. */
object ApiRequestFactory {
    @JvmStatic
    fun create(context: Context, url: String, params: Map<String, String>?): Call = object : Call {
        override fun enqueue(callback: Callback) {
            val call = this
            Thread { callback.onFailure(call, IOException("network unavailable: $url")) }.start()
        }
    }
}

/** Answers a failed request with the mediation list stored for its unit. */
class MediationInfoRunnable(private val request: BannerAdCallback, private val mediationList: String) : Runnable {
    override fun run() {
        request.callback?.onResult(true, JSONObject().put("mediation", JSONArray(mediationList)), "")
    }
}

object MobonAdManager {
    private const val AD_URL = "/mobile/banner"

    /** The request parameters that every ad request carries. */
    @JvmStatic
    fun createParams(context: Context): MutableMap<String, String> =
        hashMapOf("pkg" to context.packageName, "sdkv" to "1")

    /** Asks for an ad of [unitId]; the answer comes to [callback] on the main thread. */
    @JvmStatic
    fun requestAd(context: Context, unitId: String, params: Map<String, String>, cacheEnabled: Boolean,
                  timeout: Int, preload: Boolean, callback: AdCallback?) {
        ApiRequestFactory.create(context, AD_URL, params)
            .enqueue(BannerAdCallback(context, unitId, cacheEnabled, 1, preload, callback))
    }

    /** The bacon ad that the SDK holds; none is held here. */
    @JvmStatic
    fun fetchBaconAd(context: Context): String = PreferenceStore.getString(context, "Key.BACON_AD_DATA")

    @JvmStatic
    fun isActivityVisible(context: Context): Boolean =
        context is Activity && !context.isFinishing && !context.isDestroyed

    /** The value of [key] in [url]'s query, or "". */
    @JvmStatic
    fun extractParam(url: String, key: String): String = Uri.parse(url).getQueryParameter(key) ?: ""

    @JvmStatic
    fun getDominantColor(bitmap: Bitmap): Int = AdUtils.getBitmapColor(bitmap)

    /** "12900" as "12,900"; a price that is not a number stays as it is. */
    @JvmStatic
    fun formatPrice(price: String): String {
        val value = price.toLongOrNull() ?: return price
        return DecimalFormat("#,###").format(value)
    }

    @JvmStatic
    fun saveSiteCode(context: Context, siteCode: String) {
        PreferenceStore.putString(context, "Key.SITE_CODE", siteCode)
    }

    /** Hands an answer's ad to [callback]; an answer without ads is "No fill". */
    @JvmStatic
    fun handleResponse(context: Context, json: String, placementId: String, cacheEnabled: Boolean, adCount: Int,
                       preload: Boolean, callback: AdCallback?) {
        val result = try {
            JSONObject(json)
        } catch (e: Exception) {
            null
        }
        val ads = result?.optJSONArray("client")
        Handler(Looper.getMainLooper()).post {
            if (ads == null || ads.length() == 0) {
                callback?.onResult(false, null, "No fill")
            } else {
                if (cacheEnabled) {
                    PreferenceStore.putString(context, "Key.BANNER_CACHE_DATA$placementId", json)
                }
                callback?.onResult(true, result, "")
            }
        }
    }
}
