package unnamed

/**
 * Combines both source roles; items is mutable, so callers may change the list.
 */
interface ContentGroup : WordSource, ContentSource {
  val items: MutableList<ContentItem>
}
