/*
 * Wraps a Byte as a ConstantValue whose type is the byte type from the given module's built-ins.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ByteConstant(value: Byte) :
    ConstantValue<Byte>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.builtIns.byteType
    }

    /**
     * Renders the value as Kotlin source text: 5 gives "5.toByte()" and -1 gives "-1.toByte()".
     */
    override fun toString(): String {
        return value.toInt().toString() + ".toByte()"
    }
}
