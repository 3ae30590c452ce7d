/*
 * Returns a collection form of an iterable. Sets pass through unchanged, other collections become
 * a hash set only when jg3.a is set and the collection is an ArrayList of more than two elements,
 * and plain iterables are copied.
 */
package unnamed

internal fun <T> Iterable<T>.ensureCollection(source: Iterable<T>): Collection<T> {
    // Example: with jg3.a true, an ArrayList of 5 against a 3-element source becomes a HashSet,
    // but a 1-element source keeps the list.
    return when (this) {
        is Set<T> -> this
        is Collection<T> -> if (source is Collection<*> && source.size < 2) this else if (this.isLargeArrayList()) toHashSet() else this
        else -> if (jg3.a) toHashSet() else toList()
    }
}

internal fun <T> Collection<T>.isLargeArrayList(): Boolean {
    return jg3.a && this.size > 2 && this is ArrayList<*>
}
