package unnamed

/** One row of the learning statistics word list: the word (title), its meaning and its item id. */
data class StatisticsItem(val id: Int, val title: String, val mean: String)
