package unnamed

class BooleanValue(value: Boolean) : TypedConstant<Boolean>(value) {
    /**
     * The constant's type is the module's built-in boolean type, whatever value it holds.
     */
    override fun booleanType(module: CompilerModule): ResolvedType = module.builtIns.booleanType
}
