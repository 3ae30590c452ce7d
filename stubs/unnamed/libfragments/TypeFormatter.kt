package unnamed

/**
 * Stand-in for kotlin-reflect's JvmTypeFactoryImpl.toString, which formats kotlin-reflect's own
 * JvmType and so cannot take a PrimitiveOrArrayType: the JVM descriptor of a type, such as "I",
 * "Ljava/lang/String;" or "[I".
 */
internal object TypeFormatter {
    fun format(type: PrimitiveOrArrayType): String = when (type) {
        is PrimitiveOrArrayType.ArrayType -> "[" + format(type.elementType)
        is PrimitiveOrArrayType.PrimitiveType -> type.type.desc
        is PrimitiveOrArrayType.ObjectType -> "L" + type.internalName + ";"
    }
}
