package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as PrimitiveKind

sealed class PrimitiveOrArrayType {
    /**
     * Every variant formats through TypeFormatter, so toString stays consistent across the
     * hierarchy.
     */
    override fun toString(): String = TypeFormatter.format(this)

    class PrimitiveType(val type: PrimitiveKind) : PrimitiveOrArrayType()

    class ObjectType(val internalName: String) : PrimitiveOrArrayType()

    class ArrayType(val elementType: PrimitiveOrArrayType) : PrimitiveOrArrayType()

    companion object {
        // The getters return shared single instances, so primitives of one kind can be compared by
        // identity; ObjectType and ArrayType are created anew each time.
        fun getBooleanType() = BOOLEAN
        fun getCharType() = CHAR
        fun getByteType() = BYTE
        fun getShortType() = SHORT
        fun getIntType() = INT
        fun getFloatType() = FLOAT
        fun getLongType() = LONG
        fun getDoubleType() = DOUBLE

        // These are declared after the getters but initialised when the companion is created, so
        // the getters never see null.
        private val BOOLEAN = PrimitiveType(PrimitiveKind.BOOLEAN)
        private val CHAR = PrimitiveType(PrimitiveKind.CHAR)
        private val BYTE = PrimitiveType(PrimitiveKind.BYTE)
        private val SHORT = PrimitiveType(PrimitiveKind.SHORT)
        private val INT = PrimitiveType(PrimitiveKind.INT)
        private val FLOAT = PrimitiveType(PrimitiveKind.FLOAT)
        private val LONG = PrimitiveType(PrimitiveKind.LONG)
        private val DOUBLE = PrimitiveType(PrimitiveKind.DOUBLE)
    }
}
