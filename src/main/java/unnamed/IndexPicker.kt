package unnamed

/**
 * Picks distinct random indexes from 0 until count (the blanks of an ordering quiz). The same as
 * OrderingQuizBase's inner IndexPicker, usable without a quiz.
 */
class IndexPicker(count: Int) {
    val indexes: MutableList<Int> = MutableList(count) { it }

    /** Shuffles the index list in place and returns its first count entries. */
    fun pick(count: Int): List<Int> {
        indexes.shuffle()
        return indexes.take(count)
    }
}
