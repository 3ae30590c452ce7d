/*
 * Declares a lookup contract over class ids and package names. findKotlinClass takes a Request
 * that bundles a ClassId with optional class-file bytes already read and an optional outer class.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Looks up Kotlin classes and the class names known in a package.
 */
interface KotlinClassFinder {
    /**
     * As a data class with a ByteArray property, equals and hashCode compare the byte array by
     * reference, not by its contents.
     */
    data class Request(
        val classId: ClassId,
        val previouslyFoundClassFileContent: ByteArray? = null,
        val outerClass: JavaClass? = null
    )

    fun findKotlinClass(request: Request): JavaClass?

    fun findClass(classId: FqName): JavaPackage

    fun knownClassNamesInPackage(packageFqName: FqName): Set<String>?
}
