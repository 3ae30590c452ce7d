/*
 * Exposes a reflected Java field through the member interfaces, reading its generic type and enum
 * status from the Field on each access and always reporting it as not synthetic.
 */
package unnamed

import java.lang.reflect.Field

class JavaFieldMember(override val member: Field) : JavaMember(), MemberInfo<Field> {
    override val type: JavaType
        get() = JavaType.create(member.genericType)

    override val isEnumEntry: Boolean
        get() = member.isEnumConstant
    override val isSynthetic: Boolean
        get() = false
}
