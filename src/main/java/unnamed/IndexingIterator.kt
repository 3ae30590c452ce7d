package unnamed

import kotlin.jvm.internal.markers.KMappedMarker

/**
 * An iterator that preserves the original indices of the elements.
 * Read-only wrapper that throws UnsupportedOperationException on remove().
 */
class IndexingIterator<T>(val iterator: Iterator<T>) : Iterator<IndexedValue<T>>, KMappedMarker {
    var index = 0
    
    override fun hasNext(): Boolean = iterator.hasNext()
    
    override fun next(): IndexedValue<T> {
        // Post-increment gives the first element index 0. A negative value means the counter has
        // wrapped.
        val index = this.index++
        // The counter wrapped past Int.MAX_VALUE
        if (index < 0) throwIndexOverflow()
        return IndexedValue(index, iterator.next())
    }
}
