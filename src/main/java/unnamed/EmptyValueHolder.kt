package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as CallableEntry

/**
 * Shared marker key; being an anonymous object, it equals only itself.
 */
val EMPTY: CallableEntry.UserDataKey<Any> = object : CallableEntry.UserDataKey<Any> {}
