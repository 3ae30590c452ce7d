// Stand-in for the internals of the Adlib SDK (a vendor SDK that no registry reachable here serves)
// that its renamed code in package unnamed calls: its HTTP request, logger, campaign store, file
// downloader, config, dialog and session managers, device ids and image loader (handed on to
// Glide). Every request and download fails at once, as with no network, through the SDK's own
// failure path (a null answer, or the failure message to the caller's handler); none reaches a
// network. With no config, no dialog or interstitial is enabled and ads are asked for at the default
// request address.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mocoplex.adlib.AdlibManagerCore
import java.io.File
import java.util.Date
import org.json.JSONObject

class HttpRequest(private val handler: Handler?) {
    enum class Method { GET, POST }

    /** Sends the request in the background; its failure comes to the handler as message 1. */
    fun execute(url: String, params: Uri.Builder?, method: Method) {
        handler?.let { Message.obtain(it, MESSAGE_FAILED, "network unavailable: $url").sendToTarget() }
    }

    companion object {
        const val MESSAGE_FAILED = 1

        /** Sends the request and waits for the answer's body: null, as no answer comes. */
        @JvmStatic
        fun send(url: String, params: Uri.Builder?, method: Method): String? {
            AdlibLogger.getInstance().log(HttpRequest::class.java, "network unavailable: $url")
            return null
        }
    }
}

class AdlibLogger private constructor() {
    fun log(source: Class<*>, message: String) {
        Log.d(TAG, "${source.simpleName}: $message")
    }

    fun info(source: Class<*>, message: String) {
        Log.i(TAG, "${source.simpleName}: $message")
    }

    fun debug(source: Class<*>, message: String) {
        Log.d(TAG, "${source.simpleName}: $message")
    }

    fun error(source: Class<*>, message: String) {
        Log.e(TAG, "${source.simpleName}: $message")
    }

    fun logException(source: Class<*>, e: Exception) {
        Log.e(TAG, source.simpleName, e)
    }

    companion object {
        private const val TAG = "Adlib"
        private val instance = AdlibLogger()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The campaign dialogs that the SDK has downloaded, by key. */
class AdlibCampaignManager private constructor() {
    private fun prefs(context: Context) = context.getSharedPreferences("adlib_campaigns", Context.MODE_PRIVATE)

    fun getDialog(context: Context, key: String): String? = prefs(context).getString(key, null)

    fun saveDialog(context: Context, key: String, dialog: String) {
        prefs(context).edit().putString(key, dialog).apply()
    }

    fun onCampaignLoaded(context: Context, key: String) {
        AdlibLogger.getInstance().log(AdlibCampaignManager::class.java, "campaign loaded: $key")
    }

    companion object {
        private val instance = AdlibCampaignManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Downloads a file; its end comes to the handler: 4 when done, -4 when it failed. */
class FileDownloader {
    fun download(url: String, path: String, handler: Handler) {
        Message.obtain(handler, DOWNLOAD_FAILED, url).sendToTarget()
    }

    companion object {
        const val DOWNLOAD_FAILED = -4
    }
}

/** The SDK's hosts. */
object DefaultUrls {
    @JvmField
    val CONFIG_URL = "https://adhost.example/adlib/config"

    /** Where ads are asked for until a config gives the address. */
    @JvmField
    val REQUEST_URL = "https://adhost.example/adlib/ad"

    /** Seconds a request waits after its 1st, 2nd and 3rd network error in a row. */
    @JvmField
    val intervals = intArrayOf(60, 180, 300)
}

/** The settings that the SDK's config brings, section by section. */
class AdlibConfig {
    @JvmField var updateDate: Long = 0
    @JvmField var commonConfig: JSONObject? = null
    @JvmField var configUrl: String? = null
    @JvmField var clickUrl: String? = null
    @JvmField var adDate: String? = null
    @JvmField var smartConfig: JSONObject? = null
    @JvmField var requestUrl: String? = null
    @JvmField var demoUrl: String? = null
    @JvmField var bannerTime = 0
    @JvmField var halfTime = 0
    @JvmField var preloadInterval = 0
    @JvmField var preloadCheck = 0
    @JvmField var preloadDisplay = 0
    @JvmField var scheduleConfig: JSONObject? = null
    @JvmField var interstitialUse = 0
    @JvmField var bannerUse = 0
    @JvmField var halfUse = 0
    @JvmField var interstitialDailyFreq = false

    /** Where the next config is asked for: the config's own URL, or "" when it gives none. */
    fun buildRequestUrl(): String = configUrl ?: ""
}

/** What the SDK's interstitial manager offers its settings. */
interface AdCore {
    fun showEligibleDialog(context: Context, key: String): Boolean
    fun canShowToday(): Boolean
    fun reportDailyLimit()
    fun showInterstitial(key: String): Boolean
}

/** The SDK's start and end dialogs, enabled by its config; with none, no dialog is enabled. */
class DialogManager private constructor() {
    private var handler: Handler? = null
    private val enabledKeys = HashSet<String>()

    fun registerHandler(handler: Handler) {
        this.handler = handler
    }

    fun isEnabled(key: String): Boolean = key in enabledKeys

    fun prepare() {
        enabledKeys.clear()
    }

    fun release() {
        handler = null
        enabledKeys.clear()
    }

    companion object {
        private val instance = DialogManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The SDK's ad sessions. */
class SessionManager private constructor() {
    fun release() {
        AdlibLogger.getInstance().log(SessionManager::class.java, "sessions released")
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Shows the next interstitial of the schedule; with no config none is scheduled. */
class AdlibNextInterstitialTask(private val context: Context, private val core: AdlibManagerCore,
                                private val logDisplay: Boolean, private val logClick: Boolean) {
    fun show(key: String) {
        AdlibLogger.getInstance().log(AdlibNextInterstitialTask::class.java, "no interstitial scheduled for $key")
    }
}

/** The device's own id, the fallback for the advertising id. */
class DeviceInfoProvider private constructor() {
    private var deviceId: String? = null

    fun load(context: Context) {
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getDeviceId(): String? = deviceId

    companion object {
        private val instance = DeviceInfoProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The advertising id; Google Play services is not here, so there is none. */
class AdvertisingIdProvider private constructor() {
    fun getAdvertisingId(context: Context): String? = null

    companion object {
        private val instance = AdvertisingIdProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}

object ImageCacheDirProvider {
    @JvmStatic
    fun getCacheDirectory(context: Context): File = File(context.cacheDir, "adlib-images").apply { mkdirs() }
}

class ImageDiskCache(val directory: File)

class ImageLoaderOptions private constructor(val cacheInMemory: Boolean, val cacheOnDisk: Boolean) {
    class ImageLoaderOptionsBuilder {
        private var cacheInMemory = false
        private var cacheOnDisk = false

        fun cacheInMemory(value: Boolean) = apply { cacheInMemory = value }
        fun cacheOnDisk(value: Boolean) = apply { cacheOnDisk = value }
        fun build() = ImageLoaderOptions(cacheInMemory, cacheOnDisk)
    }
}

class ImageLoaderConfig private constructor(val context: Context, val options: ImageLoaderOptions?,
                                            val diskCache: ImageDiskCache?) {
    class ImageLoaderConfigBuilder(private val context: Context) {
        private var options: ImageLoaderOptions? = null
        private var diskCache: ImageDiskCache? = null

        fun defaultOptions(options: ImageLoaderOptions) = apply { this.options = options }
        fun diskCache(diskCache: ImageDiskCache) = apply { this.diskCache = diskCache }
        fun build() = ImageLoaderConfig(context, options, diskCache)
    }
}

/** Hears how an image load ended. */
interface ImageLoadListener {
    fun onLoadingComplete(url: String, view: View, image: Drawable)
    fun onLoadingFailed(url: String, view: View)
}

/** The SDK's image loader, handed on to Glide. */
class AdImageLoader private constructor() {
    private var config: ImageLoaderConfig? = null

    fun isInitialized(): Boolean = config != null

    fun init(config: ImageLoaderConfig) {
        this.config = config
    }

    fun displayImage(url: String, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun displayImage(url: String, imageView: ImageView, listener: ImageLoadListener) {
        Glide.with(imageView).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>,
                                      isFirstResource: Boolean): Boolean {
                listener.onLoadingFailed(url, imageView)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                         dataSource: DataSource, isFirstResource: Boolean): Boolean {
                listener.onLoadingComplete(url, imageView, resource)
                return false
            }
        }).into(imageView)
    }

    fun cancelDisplay(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
    }

    companion object {
        private val instance = AdImageLoader()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** What came of the last request with the same parameters, and how long it stands. */
class RequestRecord {
    @JvmField var hasData = false
    @JvmField var result = 0
    @JvmField var time: Date = Date()

    /** Seconds for which the result answers a repeated request. */
    @JvmField var lifetime = 60

    /** Seconds for which a result with data stands. */
    @JvmField var dataLifetime = 60

    /** Which of DefaultUrls.intervals a network error waits for. */
    @JvmField var intervalIndex = 0
}
