package unnamed

import android.util.Base64

/** Base64, the data encoding of the content's key and content_data columns. */
class ContentDecoder {
    fun decode(s: String?): ByteArray = Base64.decode(s, Base64.DEFAULT)
}
