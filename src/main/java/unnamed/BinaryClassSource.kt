package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader as BinaryHeader
import kotlin.reflect.jvm.internal.impl.name.ClassId as WordDetail
import kotlin.reflect.jvm.internal.impl.name.Name as WordSentences
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as ValueInfo

/**
 * Source of one compiled class that visitors walk; the nested visitors return child visitors, and
 * a null return skips that part.
 */
interface BinaryClassSource {
    val className: WordDetail

    val location: String?

    val header: BinaryHeader?

    fun writeClass(visitor: ClassVisitor?, contents: ByteArray?)

    fun writeFile(visitor: MemberVisitor?, contents: ByteArray?)


    interface ClassVisitor {
        fun visitField(
            name: WordSentences?,
            descriptor: String?,
            value: Any?
        ): MemberVisitor?

        fun visitMethod(
            name: WordSentences?,
            descriptor: String?
        ): MethodVisitor?
    }

    interface MethodVisitor : MemberVisitor {
        fun visitCodeAt(
            code: Int,
            containingMethodDescription: WordDetail,
            containingMethod: SourceElement?
        ): CodeVisitor?
    }

    interface MemberVisitor {
        fun visitCode(
            containingMethodDescription: WordDetail,
            containingClass: SourceElement?
        ): CodeVisitor?

        fun visitEnd()
    }


    interface CodeVisitor {
        fun visitAnnotation(desc: WordSentences?, data: ValueInfo?)
        fun visitBranch(desc: WordSentences?, text: WordDetail?): CodeVisitor?
        fun visitConstant(desc: WordSentences?, baseSource: Any?)

        fun visitEnd()

        fun visitLocal(desc: WordSentences?, decl: WordDetail?, typeDescriptor: WordSentences?)

        fun visitSwitch(code: WordSentences?): InstructionVisitor?
    }


    interface InstructionVisitor {
        fun visitAnnotation(data: ValueInfo?)

        fun visitCall(desc: WordDetail, rOwner: WordSentences?)
        fun visitEnd()
        fun visitJump(desc: WordDetail): CodeVisitor?

        fun visitValue(value: Any?)
    }


}
