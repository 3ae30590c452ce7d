package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument as ItemSource
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as CategoryGroup

interface ItemSourceProvider : ItemSource {
    /**
     * The category group that this item source belongs to.
     */
    val categoryGroup: CategoryGroup
}
