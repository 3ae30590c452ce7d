package unnamed

/**
 * Asks the study page to play (type "match", "prev_match") or stop ("cancel") the nudge animation
 * of its game buttons.
 */
class NudgeEvent(private val type: String) {
    fun getType(): String = type
}
