package unnamed

/**
 * The content cipher's entry point. It decrypts nothing: the content ships as plain text, and each
 * caller keeps the raw value when decrypt fails.
 */
class MCrypt {
    @Throws(Exception::class)
    fun decrypt(code: String?): ByteArray {
        throw Exception("MCrypt: no cipher")
    }
}
