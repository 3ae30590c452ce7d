package unnamed

/**
 * An ItemSource that also supplies a word's sentences and detail.
 */
interface WordCardSource : ItemSource {
    val sentences: WordSentences
    val detail: WordDetail
}
