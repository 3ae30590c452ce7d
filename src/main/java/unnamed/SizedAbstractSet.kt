package unnamed

/**
 * Skeletal implementation of AbstractSet whose size is supplied by subclasses.
 */
abstract class SizedAbstractSet<E> : java.util.AbstractSet<E>(), CollectionMarker {
    /**
     * Subclasses must supply size, because AbstractSet's size-based operations depend on it.
     */
    abstract override val size: Int
}
