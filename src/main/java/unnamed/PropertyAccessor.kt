package unnamed

import kotlin.jvm.functions.Function1
import kotlin.reflect.KProperty

/**
 * A property read from a receiver of type [T], giving a value of type [V].
 *
 * Parameters:
 *
 * param T the property owner's type
 * param V the property's type
 */
interface PropertyAccessor<T, V> : KProperty<V>, Function1<T, V> {
    /**
     * Represents the getter of this property.
     */
    override val getter: Getter<T, V>

    /**
     * Returns the value of the property.
     */
    fun get(receiver: T): V

    /**
     * The getter type of this property.
     */
    interface Getter<T, V> : KProperty.Getter<V>, Function1<T, V>
}
