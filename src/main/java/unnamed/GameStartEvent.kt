package unnamed

/** Posted when the user taps the matching-game button of the study page. */
class GameStartEvent(val isStart: Boolean)
