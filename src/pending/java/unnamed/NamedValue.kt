/*
 * Wraps a raw value, with an optional name, in the NamedValue subclass that fits the value's
 * runtime kind.
 */
package unnamed

import java.lang.annotation.Annotation

internal abstract class NamedValue(override val name: WordSentences?) : ItemSource {

    companion object ValueFactory {
        fun create(value: Any, name: WordSentences?): NamedValue {
            // The checks run in this order and the first match wins; any value matching none of
            // them becomes a ConstantValue.
            return when {
                isEnumClass(value.javaClass) -> EnumValue(name, value as Enum<*>)
                value is Annotation -> AnnotationValue(name, value)
                value is Array<*> -> ArrayValue(name, value)
                value is Class<*> -> ClassReferenceValue(name, value)
                else -> ConstantValue(name, value)
            }
        }
    }
}
