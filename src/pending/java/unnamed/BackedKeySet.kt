/*
 * Presents the keys of a MapBuilder as a mutable set view: size, lookup, iteration and clearing go
 * straight to the backing map, so changes show on both sides. Adding throws
 * UnsupportedOperationException, while removal works through the map.
 */
package unnamed

/**
 * Set backed up by the provided [backing] map.
 */
internal class BackedKeySet<E>(private val backing: MapBuilder<E, *>) : AbstractMutableSet<E>() {
    override val size: Int get() = backing.size
    override fun clear() = backing.clear()
    override fun contains(element: E): Boolean = backing.containsKey(element)
    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    override fun add(element: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun remove(element: E): Boolean {
        // A non-negative result from removeKey counts as removed; any negative result reports
        // false.
        if (backing.removeKey(element) >= 0) {
            return true
        }

        return false
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // Mutability is checked first, before the inherited bulk removal walks the elements.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
