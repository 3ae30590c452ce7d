/*
 * Models a JVM type as a closed hierarchy: a primitive wrapping a JvmPrimitiveType, an object
 * named by its internal name, or an array whose element can be any of these, so nested arrays form
 * chains of ArrayType. toString hands formatting to TypeFormatter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

sealed class PrimitiveOrArrayType {
    override fun toString(): String = TypeFormatter.format(this)

    class PrimitiveType(val type: JvmPrimitiveType) : PrimitiveOrArrayType()

    class ObjectType(val internalName: String) : PrimitiveOrArrayType()

    class ArrayType(val elementType: PrimitiveOrArrayType) : PrimitiveOrArrayType()

    companion object {
        fun getBooleanType() = BOOLEAN
        fun getCharType() = CHAR
        fun getByteType() = BYTE
        fun getShortType() = SHORT
        fun getIntType() = INT
        fun getFloatType() = FLOAT
        fun getLongType() = LONG
        fun getDoubleType() = DOUBLE

        // Each primitive is one shared instance, so every getter returns the same object on each
        // call.
        private val BOOLEAN = PrimitiveType(JvmPrimitiveType.BOOLEAN)
        private val CHAR = PrimitiveType(JvmPrimitiveType.CHAR)
        private val BYTE = PrimitiveType(JvmPrimitiveType.BYTE)
        private val SHORT = PrimitiveType(JvmPrimitiveType.SHORT)
        private val INT = PrimitiveType(JvmPrimitiveType.INT)
        private val FLOAT = PrimitiveType(JvmPrimitiveType.FLOAT)
        private val LONG = PrimitiveType(JvmPrimitiveType.LONG)
        private val DOUBLE = PrimitiveType(JvmPrimitiveType.DOUBLE)
    }
}
