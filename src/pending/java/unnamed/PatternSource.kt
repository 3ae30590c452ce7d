package unnamed

/**
 * A category group that can also be a pattern. Title, summary, category and children may be null.
 */
interface PatternSource : CategoryGroup {
    fun getTitle(): String?
    fun getSummary(): String?
    fun getCategory(): PatternMeta?
    fun isPattern(): Boolean
    fun getChildren(): MutableList<CategoryGroup>?
}
