package unnamed

/**
 * The extra-content cipher's entry point. It decrypts nothing: content_data ships as Base64 of plain
 * text, so only that data encoding is undone (as Item2's ContentDecoder does for the same column).
 */
class Decryptor {
    @Throws(Exception::class)
    fun decryptBytes(code: String?): ByteArray = ContentDecoder().decode(code)
}
