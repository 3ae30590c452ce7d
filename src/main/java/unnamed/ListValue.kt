package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as ModuleInfo
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as TypedValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.jvm.functions.Function1 as UnaryFunction

class ListValue(
    value: List<TypedValue<*>>,
    private val computeType: UnaryFunction<in ModuleInfo, out AbstractKotlinType>
) :
    TypedValue<List<TypedValue<*>>>(value) {

    override fun getType(module: ModuleInfo): AbstractKotlinType {
        val type = this.computeType.invoke(module)
        // Sanity checks on the computed type; their results are not used
        if (!KotlinBuiltIns.isArray(type) && !KotlinBuiltIns.isPrimitiveArray(type)) {
            KotlinBuiltIns.isUnsignedArrayType(type)
        }
        return type
    }

}
