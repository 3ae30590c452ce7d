package unnamed

/** One history row of a stage: the item shown and its word (CategoryList.getStageItems). */
class StageItem(val itemId: Int, val word: String?)
