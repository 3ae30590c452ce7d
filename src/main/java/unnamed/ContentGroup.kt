package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner as ContentSource

/**
 * Combines both source roles; items is mutable, so callers may change the list.
 */
interface ContentGroup : WordSource, ContentSource {
  val items: MutableList<ContentItem>
}
