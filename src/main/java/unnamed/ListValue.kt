/*
 * Holds a list of constant values whose Kotlin type is not fixed. Each getType call computes it
 * from the given module through the supplied function.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.jvm.functions.Function1

class ListValue(
    value: List<ConstantValue<*>>,
    private val computeType: Function1<in ModuleDescriptor, out KotlinType>
) :
    ConstantValue<List<ConstantValue<*>>>(value) {

    override fun getType(module: ModuleDescriptor): KotlinType {
        // The function runs again on every call and the result is not cached here.
        val type = this.computeType.invoke(module)
        // Sanity checks on the computed type; their results are not used
        if (!KotlinBuiltIns.isArray(type) && !KotlinBuiltIns.isPrimitiveArray(type)) {
            KotlinBuiltIns.isUnsignedArrayType(type)
        }
        return type
    }

}
