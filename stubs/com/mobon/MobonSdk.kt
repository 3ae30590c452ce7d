// Stand-in for the Mobon SDK's internals (a vendor SDK that no registry reachable here serves) that
// its renamed code in package unnamed calls: its log, its preference store, the ad request and its
// callback type. A request fails at once with a network error, through the SDK's own callback
// (BannerAdCallback); none reaches a network.
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.httpmodule.Call
import com.httpmodule.Callback
import java.io.IOException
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
