/*
 * Holds one shared user-data key object with no members, typed over Any.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

val EMPTY: CallableDescriptor.UserDataKey<Any> = object : CallableDescriptor.UserDataKey<Any> {}
