// Stand-in for the Mobon SDK's image loader (a vendor SDK that no registry reachable here serves; its
// loader is a renamed fork of Glide): the request chain that its renamed interstitial calls, handed
// on to Glide, with the SDK's names for Glide's listener, target, data source and load error.
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Where a loaded image goes. */
class ImageTarget<T>(val target: Target<T>)

/** Where a loaded image came from. */
enum class ImageDataSource { LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE }

class ImageLoadException(cause: GlideException?) : Exception(cause?.message, cause)

/** Hears how a load ended; returning true means the callback has set the target itself. */
interface ImageLoadCallback<T> {
    fun onLoadFailed(e: ImageLoadException?, model: Any?, target: ImageTarget<T>, isFirstResource: Boolean): Boolean
    fun onResourceReady(resource: T, model: Any, target: ImageTarget<T>, dataSource: ImageDataSource,
                        isFirstResource: Boolean): Boolean
}

/** Rounds an image's corners by [radiusDp]. */
class RoundedCornersTransform(context: Context, radiusDp: Int) {
    val radiusPx: Int = AdUtils.dpToPx(context, radiusDp)
}

class ImageLoader private constructor(private val context: Context) {

    fun load(url: String?): ImageRequest = ImageRequest(Glide.with(context).load(url))

    fun loadResource(resourceId: Int): ImageRequest = ImageRequest(Glide.with(context).load(resourceId))

    class ImageRequest(private var builder: RequestBuilder<Drawable>) {
        fun transform(transform: RoundedCornersTransform): ImageRequest = apply {
            builder = builder.transform(RoundedCorners(transform.radiusPx))
        }

        fun fitCenter(): ImageRequest = apply { builder = builder.fitCenter() }

        fun dontAnimate(): ImageRequest = apply { builder = builder.dontAnimate() }

        fun crossFade(): ImageRequest = apply { builder = builder.transition(DrawableTransitionOptions.withCrossFade()) }

        fun listener(callback: ImageLoadCallback<Drawable>): ImageRequest = apply {
            builder = builder.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>,
                                          isFirstResource: Boolean): Boolean =
                    callback.onLoadFailed(ImageLoadException(e), model, ImageTarget(target), isFirstResource)

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                             dataSource: DataSource, isFirstResource: Boolean): Boolean =
                    callback.onResourceReady(resource, model, ImageTarget(target!!),
                        ImageDataSource.valueOf(dataSource.name), isFirstResource)
            })
        }

        fun into(view: ImageView) {
            builder.into(view)
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(context)
    }
}
