// Stand-in for the internals of the Coupang ads SDK (a vendor SDK that no registry reachable here
// serves) that its renamed code in package unnamed reads: the partner ids, the product request, its
// result type, the tracker and the debug switch. The product request and the tracking calls go to
// the server of the app's http_server_url setting (this machine by default), never to a fixed host.
package unnamed

import com.google.gson.Gson
import com.telvilia.ads.view.banner.dto.BannerDto
import com.telvilia.ads.view.banner.dto.Product
import java.io.IOException
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/** The partner ids that each product request carries; the host sets them before a load. */
class AffiliateIds {
    var affiliateId: String = ""
    var subId: String = ""

    companion object {
        @JvmStatic
        val instance = AffiliateIds()
    }
}

/** The SDK's request settings. */
class Config {
    var dfa: String = ""

    companion object {
        @JvmStatic
        val instance = Config()
    }
}

object AdsConfig {
    @JvmField
    val debug = DebugMode()

    class DebugMode {
        var enabled = false
        fun isEnabled() = enabled
    }
}

/** A request's outcome: the data, or a failure with its message (no data, or an error). */
sealed class ApiResult<out T> {
    class Success<T>(val data: T) : ApiResult<T>()
    sealed class Failure(val message: String) : ApiResult<Nothing>()
    class Empty(message: String) : Failure(message)
    class Error(val exception: Exception) : Failure(exception.toString())
}

object ParameterTool {
    private val JSON = MediaType.parse("application/json; charset=utf-8")

    @JvmStatic
    fun toRequestBody(json: String): RequestBody = RequestBody.create(JSON, json)
}

/** The address of the SDK's server: the app's http_server_url setting. */
internal fun adsServerUrl(path: String): String = HttpClient.resolveUrl(path)

class AdsApi {
    private val client = OkHttpClient()

    /** Posts a product request; an answer other than 2xx throws. */
    suspend fun request(body: RequestBody): BannerDto? = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(adsServerUrl("/ads/banner")).post(body).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP " + response.code())
            }
            Gson().fromJson(response.body()?.string(), BannerDto::class.java)
        }
    }

    companion object {
        @JvmStatic
        val instance = AdsApi()
    }
}

object AdsTracker {
    private val client = OkHttpClient()

    /** Calls a tracking URL, on the SDK's server, without waiting for it; an empty URL is skipped. */
    @JvmStatic
    fun trackUrl(url: String) {
        if (url.isEmpty()) {
            return
        }
        val request = Request.Builder().url(adsServerUrl(url)).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger2.log("ADS_TRACKER", "track failed :: $url")
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }

    /** The address a click on [product] opens. */
    @JvmStatic
    fun buildClickUrl(product: Product?): String = product?.clickUrl ?: ""

    /** "12900" as "12,900"; a price that is not a number stays as it is. */
    @JvmStatic
    fun formatPrice(price: String): String {
        val value = price.toLongOrNull() ?: return price
        return DecimalFormat("#,###").format(value)
    }
}
