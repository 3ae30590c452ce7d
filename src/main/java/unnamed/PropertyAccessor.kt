package unnamed

import kotlin.jvm.functions.Function1 as UnaryFunction
import kotlin.reflect.KProperty as ReflectiveProperty

/**
 * A property read from a receiver of type [T], giving a value of type [V].
 *
 * Parameters:
 *
 * param T the property owner's type
 * param V the property's type
 */
interface PropertyAccessor<T, V> : ReflectiveProperty<V>, UnaryFunction<T, V> {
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
    interface Getter<T, V> : ReflectiveProperty.Getter<V>, UnaryFunction<T, V>
}
