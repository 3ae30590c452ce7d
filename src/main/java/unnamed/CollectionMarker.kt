/*
 * Public marker interface that adds nothing beyond Kotlin's mutable-collection marker.
 */
package unnamed

import kotlin.jvm.internal.markers.KMutableCollection

public interface CollectionMarker : KMutableCollection
