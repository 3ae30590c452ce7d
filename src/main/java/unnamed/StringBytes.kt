package unnamed

object StringBytes {
    @JvmStatic
    fun concatToBytes(strings: Array<String>): ByteArray {
        // The array has one byte per char, so its size is the sum of the string lengths; strings
        // made of surrogate pairs become two bytes per pair.
        val result = ByteArray(strings.sumOf { it.length })
        var count = 0
        for (element in strings) {
            for (c in element) {
                // only the low 8 bits of each char are kept
                result[count++] = c.code.toByte()
            }
        }
        return result
    }
}
