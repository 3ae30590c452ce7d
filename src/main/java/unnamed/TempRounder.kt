package unnamed

/** Rounds a temperature to the whole degree shown on screen (20.5 -> 21, 20.4 -> 20). */
object TempRounder {
    @JvmStatic
    fun roundTemp(value: Double): Int = Math.round(value).toInt()
}
