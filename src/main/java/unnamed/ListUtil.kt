package unnamed

object ListUtil {

    /**
     * Position of value in list, -1 when the list does not hold it (or value is null).
     */
    @JvmStatic
    fun indexOf(list: List<String>, value: String?): Int {
        if (value == null) return -1
        return list.indexOf(value)
    }
}
