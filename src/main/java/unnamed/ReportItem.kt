/*
 * Holds an item id with its word and meaning, with a custom string form.
 */
package unnamed

data class ReportItem(
    val itemId: Int,
    val word: String,
    val mean: String
) {
    override fun toString(): String {
        return "itemReportRecycler(itemId=$itemId, word=$word, mean=$mean)"
    }
}
