/*
 * Combines word-source and Java type-parameter-owner roles with a mutable item list.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner

interface ContentGroup : WordSource, JavaTypeParameterListOwner {
  val items: MutableList<ContentItem>
}
