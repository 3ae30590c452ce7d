package unnamed

/**
 * 게임용 데이터.
 */
data class MatchingGameData(
    val mainContent: String,
    val meaning: String,
    val item_id: Int
)
