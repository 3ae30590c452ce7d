/*
 * Declares a visitor API for walking a compiled class, identified by its ClassId, optional
 * location and Kotlin header. writeClass feeds a ClassVisitor: its visitField yields a
 * MemberVisitor and its visitMethod yields a MethodVisitor. writeFile feeds a MemberVisitor
 * directly. Member visitors open CodeVisitors, which can nest through visitBranch or hand off to
 * an InstructionVisitor through visitSwitch, and InstructionVisitor.visitJump leads back to a
 * CodeVisitor. Every visitor-returning method is nullable, so an implementation may return null
 * for any part.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

interface BinaryClassSource {
    val className: ClassId

    val location: String?

    val header: KotlinClassHeader?

    fun writeClass(visitor: ClassVisitor?, contents: ByteArray?)

    fun writeFile(visitor: MemberVisitor?, contents: ByteArray?)


    interface ClassVisitor {
        fun visitField(
            name: Name?,
            descriptor: String?,
            value: Any?
        ): MemberVisitor?

        fun visitMethod(
            name: Name?,
            descriptor: String?
        ): MethodVisitor?
    }

    /**
     * Adds visitCodeAt, which also takes an Int code, on top of the MemberVisitor calls.
     */
    interface MethodVisitor : MemberVisitor {
        fun visitCodeAt(
            code: Int,
            containingMethodDescription: ClassId,
            containingMethod: SourceElement?
        ): CodeVisitor?
    }

    interface MemberVisitor {
        fun visitCode(
            containingMethodDescription: ClassId,
            containingClass: SourceElement?
        ): CodeVisitor?

        fun visitEnd()
    }


    interface CodeVisitor {
        fun visitAnnotation(desc: Name?, data: ClassLiteralValue?)
        fun visitBranch(desc: Name?, text: ClassId?): CodeVisitor?
        fun visitConstant(desc: Name?, baseSource: Any?)

        fun visitEnd()

        fun visitLocal(desc: Name?, decl: ClassId?, typeDescriptor: Name?)

        fun visitSwitch(code: Name?): InstructionVisitor?
    }


    interface InstructionVisitor {
        fun visitAnnotation(data: ClassLiteralValue?)

        fun visitCall(desc: ClassId, rOwner: Name?)
        fun visitEnd()
        fun visitJump(desc: ClassId): CodeVisitor?

        fun visitValue(value: Any?)
    }


}
