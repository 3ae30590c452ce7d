package unnamed

/**
 * Stand-in for kotlin-stdlib's internal CollectionSystemProperties (R8 name jg3): [a] tells whether
 * set operations first copy an argument collection into a HashSet. Off, as in the stdlib by default.
 */
internal object jg3 {
    @JvmField
    val a: Boolean = false
}
