/*
 * Converts T from names, strings and primitive payloads, serializes it, copies it, and supplies an
 * empty value.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

interface ValueConverter<T> {
    val empty: T
    fun fromName(name: String): T
    fun fromString(str: String): T
    fun fromPayload(payload: PrimitiveType): T
    fun serialize(value: T): String
    fun copyOf(original: T): T
}
