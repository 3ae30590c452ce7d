package unnamed

/**
 * Shared marker key; being an anonymous object, it equals only itself.
 */
val EMPTY: CallableEntry.DataKey<Any> = object : CallableEntry.DataKey<Any> {}
