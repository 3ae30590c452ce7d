package unnamed

/**
 * Posted on EventBus.getDefault() when a matching game is done; type names the game
 * ("prev_match" for the preview game), so the main screen can play that game icon's nudge.
 */
class MatchEvent(val type: String)
