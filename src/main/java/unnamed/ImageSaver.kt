package unnamed

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import lib.lannovik.R

/**
 * Saves a captured card (the delivery cards' download button) to the device's pictures, and shares
 * one (their share button) through the system share sheet. The first commit called these in
 * several spellings (save/saveImage/saveBitmapToGallery, share/shareImage/shareLinkKakao); the
 * callers use saveBitmap and shareBitmap. No Kakao SDK is served, so the Kakao share goes through
 * the share sheet too.
 */
object ImageSaver {

    /**
     * Writes the bitmap as a PNG into the pictures collection (Pictures/ from Android 10 on) and
     * returns its content Uri, or null when it could not be written.
     */
    @JvmStatic
    fun saveBitmap(view: View, bitmap: Bitmap): Uri? {
        val resolver = view.context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "delivery_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val uri = try {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            Logger2.error(e)
            null
        } ?: return null
        return try {
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val done = ContentValues()
                done.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, done, null, null)
            }
            Logger2.log("ImageSaver", "saved $uri")
            uri
        } catch (e: Exception) {
            Logger2.error(e)
            resolver.delete(uri, null, null)
            null
        }
    }

    /** Saves the bitmap (as [saveBitmap]) and offers it to the apps that take an image. */
    @JvmStatic
    fun shareBitmap(view: View, bitmap: Bitmap) {
        val uri = saveBitmap(view, bitmap) ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        view.context.startActivity(
            Intent.createChooser(intent, view.context.getString(R.string.select_app_for_share))
        )
    }
}
