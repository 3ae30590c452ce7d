package unnamed

/**
 * Posted when the user starts the example game of a word card. The item popup opens the game for
 * an event that is not cancelled; a card on the main screen posts it cancelled (the default), one
 * elsewhere posts ExampleQuizEvent(false).
 */
class ExampleQuizEvent @JvmOverloads constructor(private val cancelled: Boolean = true) {
    fun isCancelled(): Boolean = cancelled
}
