package unnamed

/**
 * One review group's figures for a date: its type code (ReviewTypes.DateType), the review rows
 * already checked, the items to review and the group's session count.
 */
data class ReviewSummary(
    val type: Int,
    val checkedCount: Int,
    val itemCount: Int,
    val sessionCount: Int
)
