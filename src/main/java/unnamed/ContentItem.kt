package unnamed

/**
 * One word of the preview matching game: its text, its meaning, its item id, and the two parts of
 * its caption; PreviewViewModel fills category with the item's position in its category and
 * subCategory with the category's title.
 */
data class ContentItem(
    val content: String,
    val mean: String,
    val itemId: Int,
    val category: Int,
    val subCategory: String
)
