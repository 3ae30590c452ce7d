package unnamed

/**
 * The extra-content cipher's entry point. It decrypts nothing; callers fall back on failure.
 */
class Decryptor {
    @Throws(Exception::class)
    fun decryptBytes(code: String?): ByteArray {
        throw Exception("Decryptor: no cipher")
    }
}
