package unnamed

import kotlin.jvm.internal.markers.KMutableCollection as fl3

/**
 * Declares no members of its own beyond those it inherits.
 */
public interface CollectionMarker : fl3
