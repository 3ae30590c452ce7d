/*
 * Declares a metadata finder that looks up class data by Java class or by class id. A result is
 * either binary-class data or raw file bytes.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.KotlinMetadataFinder

interface KotlinClassLookup : KotlinMetadataFinder {
    fun findClassData(schemaType: JavaClass): ClassData?

    fun findPackageData(wordDetail: ClassId): ClassData?

    sealed class ClassData {

        // The safe cast fails for FileBytesData, so this returns null for it.
        fun toBinaryClass(): BinaryClassSource? = (this as? KotlinClassData)?.kotlinJvmBinaryClass

        class KotlinClassData(val kotlinJvmBinaryClass: BinaryClassSource, bytes: ByteArray? = null) :
            ClassData()

        class FileBytesData : ClassData() {
            /**
             * Must be assigned before it is read, or the lateinit access throws.
             */
            lateinit var data: ByteArray
        }

    }
}
