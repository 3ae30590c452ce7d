package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as CompilerModule
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as TypedConstant
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ResolvedType

class BooleanValue(value: Boolean) : TypedConstant<Boolean>(value) {
    /**
     * The constant's type is the module's built-in boolean type, whatever value it holds.
     */
    override fun getType(module: CompilerModule): ResolvedType = module.builtIns.booleanType
}
