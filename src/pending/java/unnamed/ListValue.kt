package unnamed

class ListValue(
    value: List<TypedValue<*>>,
    private val computeType: UnaryFunction<in ModuleInfo, out AbstractKotlinType>
) :
    TypedValue<List<TypedValue<*>>>(value) {

    override fun getType(module: ModuleInfo): AbstractKotlinType {
        val type = this.computeType.invoke(module)
        // Sanity checks on the computed type; their results are not used
        if (!BuiltInTypes.isArrayType(type) && !BuiltInTypes.isPrimitiveArrayType(type)) {
            BuiltInTypes.isUnsignedArrayType(type)
        }
        return type
    }

}
